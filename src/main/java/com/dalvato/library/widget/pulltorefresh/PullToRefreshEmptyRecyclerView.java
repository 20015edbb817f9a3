/*
 * Supplies an EmptyRecyclerView as the refreshable child and tells the base class from the list's
 * scroll position whether a pull may begin.
 */
package com.dalvato.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvato.library.widget.pulltorefresh.internal.EmptyRecyclerView;

/**
 * 可下拉刷新/上拉加载的{@link EmptyRecyclerView}
 */
public class PullToRefreshEmptyRecyclerView extends PullToRefreshBase<EmptyRecyclerView> {

    public PullToRefreshEmptyRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected EmptyRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        EmptyRecyclerView recyclerView = new EmptyRecyclerView(context);
        // Turns off the list's own edge glow, since pulls past the edge are shown by the header
        // and footer.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        EmptyRecyclerView view = getRefreshableView();
        // canScrollVertically(-1) false means the list is at its top; a hidden list, as while its
        // empty view shows, never starts a pull.
        return view.getVisibility() == VISIBLE && !view.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        EmptyRecyclerView view = getRefreshableView();
        // Same check at the bottom, using direction 1.
        return view.getVisibility() == VISIBLE && !view.canScrollVertically(1);
    }
}
