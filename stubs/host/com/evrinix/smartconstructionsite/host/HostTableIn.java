// The host's part for running the app under Robolectric: reading one of several tables off the screen.
// Screens with two CommonSmartTable cards hold two SmartTables of the same id (table); the host command
// `tablein <parentId>` prints the table inside the shown view <parentId> as `table` prints one: the
// column titles, then each row's cells, as drawn.
package com.evrinix.smartconstructionsite.host;

import android.view.View;
import android.view.ViewGroup;

import com.bin.david.form.core.SmartTable;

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
        return HostTable.print("table in " + parentId.trim(), table);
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
