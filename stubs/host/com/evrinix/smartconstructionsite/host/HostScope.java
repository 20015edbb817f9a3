// The host's part for running the app under Robolectric: a finger aimed inside one part of the screen.
// The host command `in <parentId> click <id>` / `in <parentId> item <id> <n>` taps the view <id> (or row n
// of the list <id>) that sits inside the shown view <parentId>, for screens that repeat an id in several
// cards (the home screen's cards each hold a recycler_view_gl). `in <tableId> row <n>` taps the first cell
// of row n of a SmartTable (a finger on the drawn grid: a touch down and up at the cell's place).
package com.evrinix.smartconstructionsite.host;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class HostScope {

    /** Runs "<parentId> click <id>", "<parentId> item <id> <n>" or "<tableId> row <n>"; answers the line the host prints. */
    public static String command(HostDriver host, String args) {
        String[] parts = args.trim().split("\\s+");
        if (parts.length == 3 && "row".equals(parts[1])) {
            View table = host.find(parts[0]);
            if (!(table instanceof SmartTable)) {
                throw new IllegalArgumentException("in: " + parts[0] + " is not a table");
            }
            tapRow((SmartTable<?>) table, Integer.parseInt(parts[2]));
            return "in " + parts[0] + ": tapped row " + parts[2];
        }
        boolean click = parts.length == 3 && "click".equals(parts[1]);
        boolean item = parts.length == 4 && "item".equals(parts[1]);
        if (!click && !item) {
            throw new IllegalArgumentException("usage: in <parentId> click <id> | in <parentId> item <id> <n>");
        }
        View parent = host.find(parts[0]);
        if (parent == null) {
            return "in: no " + parts[0];
        }
        Integer id = host.idOf(parts[2]);
        View view = id == null ? null : parent.findViewById(id);
        if (view == null || !view.isShown()) {
            throw new IllegalArgumentException("in: no shown view " + parts[2] + " inside " + parts[0]);
        }
        if (click) {
            view.performClick();
            return "in " + parts[0] + ": clicked " + parts[2];
        }
        if (!(view instanceof RecyclerView)) {
            throw new IllegalArgumentException("in: " + parts[2] + " is not a list");
        }
        RecyclerView list = (RecyclerView) view;
        int n = Integer.parseInt(parts[3]);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        if (n < 0 || n >= count) {
            throw new IllegalArgumentException("in: " + parts[2] + " has " + count + " rows, no row " + n);
        }
        HostDriver.layoutWindow(list.getRootView());
        list.scrollToPosition(n);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        if (holder == null) {
            throw new IllegalArgumentException("in: row " + n + " of " + parts[2] + " is not laid out");
        }
        holder.itemView.performClick();
        return "in " + parts[0] + ": tapped row " + n + " of " + parts[2];
    }

    /**
     * Taps the middle of the first cell of content row n: the rows lie under the column titles,
     * each as high as its tallest cell (the formats measure them).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void tapRow(SmartTable<?> table, int n) {
        TableData<?> data = table.getTableData();
        int rows = data == null ? 0 : data.getT().size();
        if (n < 0 || n >= rows) {
            throw new IllegalArgumentException("in: the table has " + rows + " rows, no row " + n);
        }
        HostDriver.layoutWindow(table.getRootView());
        TableConfig config = table.getConfig();
        List<Column> columns = data.getColumns();
        int y = table.getPaddingTop() - table.getScrollY();
        if (config.isShowColumnTitle() && !columns.isEmpty()) {
            y += data.getTitleDrawFormat().measureHeight(config);
        }
        int height = 0;
        for (int r = 0; r <= n; r++) {
            y += height;
            height = 0;
            for (Column column : columns) {
                height = Math.max(height, column.getDrawFormat().measureHeight(column, r, config));
            }
        }
        float x = table.getPaddingLeft() + 2 - table.getScrollX();
        float cy = y + height / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, cy, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, cy, 0);
        table.dispatchTouchEvent(down);
        table.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
