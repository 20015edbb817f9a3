// The host's part for running the app under Robolectric: reading one of several tables off the screen.
// Screens with two CommonSmartTable cards hold two SmartTables of the same id (table); the host command
// `tablein <parentId>` prints the table inside the shown view <parentId> as `table` prints one: the
// column titles, then each row's cells, as drawn.
package com.evrinix.smartconstructionsite.host;

import android.view.View;
import android.view.ViewGroup;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class HostTableIn {

    /** The lines the host prints for `tablein <parentId>`. */
    public static String command(HostDriver host, String parentId) {
        View parent = host.find(parentId.trim());
        if (parent == null) {
            return "";
        }
        SmartTable<?> table = firstTable(parent);
        if (table == null) {
            throw new IllegalArgumentException("tablein: no table inside " + parentId.trim());
        }
        TableData<?> data = table.getTableData();
        StringBuilder sb = new StringBuilder("table in ").append(parentId.trim()).append(":\n");
        if (data == null || data.getColumns() == null) {
            return sb.append("  (empty)\n").toString();
        }
        List<Column> columns = data.getColumns();
        sb.append(" ");
        for (Column column : columns) {
            column.fillData(data.getT());
            sb.append(" | ").append(column.getColumnName());
        }
        sb.append('\n');
        int rows = data.getT() == null ? 0 : data.getT().size();
        for (int r = 0; r < rows; r++) {
            sb.append("  ").append(r);
            for (Column column : columns) {
                sb.append(" | ").append(column.format(r));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private static SmartTable<?> firstTable(View view) {
        if (view instanceof SmartTable) {
            return (SmartTable<?>) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmartTable<?> found = firstTable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
