/*
 * Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager, Azoft), not served here:
 * when a scroll comes to rest, scrolls on so the nearest item sits exactly in the centre.
 */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private boolean mAutoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            mAutoSet = true;
            return;
        }
        CarouselLayoutManager manager = (CarouselLayoutManager) layoutManager;
        if (!mAutoSet && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int scrollNeeded = manager.getOffsetCenterView();
            if (scrollNeeded != 0) {
                if (manager.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
                    recyclerView.smoothScrollBy(scrollNeeded, 0);
                } else {
                    recyclerView.smoothScrollBy(0, scrollNeeded);
                }
            }
            mAutoSet = true;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mAutoSet = false;
        }
    }
}
