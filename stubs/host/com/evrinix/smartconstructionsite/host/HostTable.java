// The host's part for running the app under Robolectric: reading a table off the screen. A SmartTable
// draws its cells on a canvas, so `screen` (which lists the text views) cannot show them; the host
// command `table <id>` prints the shown table <id> as the eye reads it: the column titles, then each
// row's cells, as drawn.
package com.evrinix.smartconstructionsite.host;

import android.view.View;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class HostTable {

    /** The lines the host prints for `table <id>`. */
    public static String command(HostDriver host, String id) {
        View view = host.find(id.trim());
        if (view == null) {
            return "";
        }
        if (!(view instanceof SmartTable)) {
            throw new IllegalArgumentException("table: " + id.trim() + " is not a table");
        }
        return print("table " + id.trim(), (SmartTable<?>) view);
    }

    /** The title line, then the table's column titles and each row's cells, as drawn. */
    static String print(String title, SmartTable<?> table) {
        TableData<?> data = table.getTableData();
        StringBuilder sb = new StringBuilder(title).append(":\n");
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
}
