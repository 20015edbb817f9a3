// Stand-in for SmartTable (com.bin.david.form, not served): the cell being drawn — its row bean,
// value, text and position.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    /** the row bean */
    public Object rowData;
    /** the cell's value read from the bean */
    public T data;
    /** the cell's text */
    public String value;
    public Column<T> column;
    public int row;
    public int col;

    public void set(Column<T> column, Object rowData, T data, String value, int col, int row) {
        this.column = column;
        this.rowData = rowData;
        this.data = data;
        this.value = value;
        this.col = col;
        this.row = row;
    }
}
