// Stand-in for SmartTable (com.bin.david.form, not served): what a table shows — its name, its
// columns and its row beans — plus the column title format and the row click listener.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.title.TitleDrawFormat;

import java.util.ArrayList;
import java.util.List;

public class TableData<T> {
    private final String tableName;
    private final List<Column> columns;
    private List<T> t;
    private TitleDrawFormat titleDrawFormat = new TitleDrawFormat();
    private OnRowClickListener<T> onRowClickListener;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.columns = columns == null ? new ArrayList<Column>() : columns;
        setT(t);
    }

    public String getTableName() {
        return tableName;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** The rows; a modifiable list, clearing it empties the table on the next notifyDataChanged. */
    public List<T> getT() {
        return t;
    }

    /** Replaces the rows with a copy of the given list. */
    public void setT(List<T> t) {
        this.t = t == null ? new ArrayList<T>() : new ArrayList<T>(t);
    }

    public TitleDrawFormat getTitleDrawFormat() {
        return titleDrawFormat;
    }

    public void setTitleDrawFormat(TitleDrawFormat titleDrawFormat) {
        this.titleDrawFormat = titleDrawFormat == null ? new TitleDrawFormat() : titleDrawFormat;
    }

    public OnRowClickListener<T> getOnRowClickListener() {
        return onRowClickListener;
    }

    public void setOnRowClickListener(OnRowClickListener<T> onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    /**
     * Called when a content cell is tapped.
     */
    public interface OnRowClickListener<T> {
        void onClick(Column column, T t, int col, int row);
    }
}
