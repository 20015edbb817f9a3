/*
 * Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager, Azoft), a library not served
 * here: a RecyclerView layout manager that lays its items out in one row (or column) of equal cells
 * around the centre of the view, scrolls through them and reports which item is in the centre. Only
 * the members this project calls.
 */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Items drawn on each side of the centre one. */
    private static final int SIDE_ITEMS = 3;

    private final int mOrientation;
    private final List<OnCenterItemSelectionListener> mSelectionListeners = new ArrayList<>();
    private PostLayoutListener mPostLayoutListener;
    /** Scroll position in px: item i is centred when mOffset == i * mItemSize. */
    private int mOffset;
    private int mItemSize;
    private int mCenterPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation should be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        mSelectionListeners.add(listener);
    }

    public void removeOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        mSelectionListeners.remove(listener);
    }

    /** Adapter position of the item nearest the centre, or NO_POSITION when there are none. */
    public int getCenterItemPosition() {
        return mCenterPosition;
    }

    /** Scroll distance in px that brings the nearest item exactly to the centre. */
    public int getOffsetCenterView() {
        if (mItemSize <= 0 || getItemCount() == 0) {
            return 0;
        }
        return Math.round((float) mOffset / mItemSize) * mItemSize - mOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (state.getItemCount() - 1) * mItemSize);
        int target = Math.max(0, Math.min(max, mOffset + delta));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            mOffset = position * mItemSize;
            requestLayout();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= state.getItemCount()) {
            return;
        }
        int delta = position * mItemSize - mOffset;
        if (mOrientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            updateCenter(RecyclerView.NO_POSITION);
            return;
        }
        // Every cell takes the size of the first item.
        View sample = recycler.getViewForPosition(0);
        addView(sample);
        measureChildWithMargins(sample, 0, 0);
        int size = mOrientation == HORIZONTAL ? getDecoratedMeasuredWidth(sample) : getDecoratedMeasuredHeight(sample);
        removeAndRecycleView(sample, recycler);
        if (mItemSize > 0 && size > 0 && size != mItemSize) {
            mOffset = Math.round((float) mOffset / mItemSize) * size;
        }
        mItemSize = Math.max(1, size);
        mOffset = Math.max(0, Math.min(mOffset, (state.getItemCount() - 1) * mItemSize));
        fill(recycler, state);
    }

    /** Lays out the centre item and SIDE_ITEMS on each side of it, then lets the listener transform them. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0 || mItemSize <= 0) {
            return;
        }
        float centerFloat = (float) mOffset / mItemSize;
        int center = Math.round(centerFloat);
        int first = Math.max(0, center - SIDE_ITEMS);
        int last = Math.min(count - 1, center + SIDE_ITEMS);
        int mid = mOrientation == HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // The centre item is added last so it is drawn above its neighbours.
        List<Integer> order = new ArrayList<>();
        for (int d = SIDE_ITEMS; d > 0; d--) {
            if (center - d >= first) order.add(center - d);
            if (center + d <= last) order.add(center + d);
        }
        order.add(center);
        for (int position : order) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int start = mid + position * mItemSize - mOffset - mItemSize / 2;
            if (mOrientation == HORIZONTAL) {
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
                layoutDecorated(child, start, top, start + w, top + h);
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
                layoutDecorated(child, left, start, left + w, start + h);
            }
            if (mPostLayoutListener != null) {
                mPostLayoutListener.transformChild(child, position - centerFloat, mOrientation);
            }
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
        updateCenter(center);
    }

    private void updateCenter(int center) {
        if (center != mCenterPosition) {
            mCenterPosition = center;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(mSelectionListeners)) {
                listener.onCenterItemChanged(center);
            }
        }
    }

    /** Told the adapter position of the new centre item whenever it changes. */
    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /**
     * Transforms a child after layout; itemPositionToCenterDiff is how many cells the child is away
     * from the centre (negative before it).
     */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
