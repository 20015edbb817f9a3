// Stand-in for SmartTable (com.bin.david.form, not served): one table column — a title and the bean
// field (by name) each row's cell reads; T is the type of the cell values.
package com.bin.david.form.data.column;

import android.graphics.Rect;

import com.bin.david.form.data.format.draw.FastTextDrawFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private boolean fixed;
    private FastTextDrawFormat<T> drawFormat = new FastTextDrawFormat<T>();
    /** The cell values, one per row, filled by the table before it measures. */
    private final List<T> datas = new ArrayList<T>();
    /** Bounds of the last tapped cell of this column, in the table view's coordinates. */
    private final Rect rect = new Rect();
    private Class<?> fieldOwner;
    private Field field;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /** A fixed column stays in view when the table scrolls sideways. */
    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public FastTextDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setDrawFormat(FastTextDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat == null ? new FastTextDrawFormat<T>() : drawFormat;
    }

    public Rect getRect() {
        return rect;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Reads this column's value from every row bean.
     */
    public void fillData(List<?> rows) {
        datas.clear();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            datas.add(getData(rows.get(i)));
        }
    }

    /**
     * The value of the field named fieldName (declared on the bean's class or a superclass), or
     * null when the bean has no such field.
     */
    @SuppressWarnings("unchecked")
    public T getData(Object row) {
        if (row == null) {
            return null;
        }
        if (fieldOwner != row.getClass()) {
            fieldOwner = row.getClass();
            field = null;
            for (Class<?> c = fieldOwner; c != null && field == null; c = c.getSuperclass()) {
                try {
                    // A dotted name such as child.name finds no field in this stub and gives null.
                    // SmartTable follows each part into the nested bean.
                    field = c.getDeclaredField(fieldName);
                    field.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        try {
            return field == null ? null : (T) field.get(row);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * The text of the cell in the given row; empty for a null value.
     */
    public String format(int position) {
        T value = position >= 0 && position < datas.size() ? datas.get(position) : null;
        return value == null ? "" : String.valueOf(value);
    }
}
