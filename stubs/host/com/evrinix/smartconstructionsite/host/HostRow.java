// The host's part for running the app under Robolectric: a finger on a row of a list that sits inside a
// container. The host command `row <id> <n>` taps row n (adapter position) of the first list found in
// the shown view <id> (itself or inside it): the app's pull-to-refresh lists (CommonRecyclerView,
// PullToRefreshEmptyRecyclerView) hold their RecyclerView without an id of its own.
package com.evrinix.smartconstructionsite.host;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public class HostRow {

    /** Runs "<id> <n>"; answers the line the host prints. */
    public static String command(HostDriver host, String args) {
        String[] parts = args.trim().split("\\s+");
        if (parts.length != 2) {
            throw new IllegalArgumentException("usage: row <id> <n>");
        }
        int n = Integer.parseInt(parts[1]);
        View container = host.find(parts[0]);
        if (container == null) {
            return "row: no " + parts[0];
        }
        RecyclerView list = firstList(container);
        if (list == null) {
            throw new IllegalArgumentException("row: no list inside " + parts[0]);
        }
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (n < 0 || n >= count) {
            throw new IllegalArgumentException("row: " + parts[0] + " has " + count + " rows, no row " + n);
        }
        HostDriver.layoutWindow(list.getRootView());
        list.scrollToPosition(n);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        if (holder == null) {
            throw new IllegalArgumentException("row: row " + n + " of " + parts[0] + " is not laid out");
        }
        holder.itemView.performClick();
        return "row: " + parts[0] + " " + n;
    }

    /** The view itself when it is a list, else the first shown list inside it, nearest first. */
    private static RecyclerView firstList(View root) {
        Deque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView && v.isShown()) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return null;
    }
}
