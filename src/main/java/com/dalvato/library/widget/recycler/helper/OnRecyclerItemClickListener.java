/*
 * Feeds every touch the RecyclerView passes to it into a gesture detector and turns single taps
 * and long presses into callbacks carrying the BaseViewHolder under the finger. It never
 * intercepts, so the RecyclerView and its children still get all events; subclasses supply
 * onItemClick and onLongClick.
 */
package com.dalvato.library.widget.recycler.helper;

import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvato.library.widget.recycler.multi.BaseViewHolder;

/**
 * RecyclerView条目的点击与长按(通过手势识别,不影响条目自身的点击事件),
 * 常与ItemTouchHelper配合,在长按时手动开始拖拽
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView mRecyclerView;
    private final GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                BaseViewHolder holder = findHolder(e);
                if (holder != null) {
                    onItemClick(holder);
                }
                // The tap counts as handled only when it landed on a BaseViewHolder.
                return holder != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Fires after the platform long-press timeout while the finger is still down.
                BaseViewHolder holder = findHolder(e);
                if (holder != null) {
                    onLongClick(holder);
                }
            }
        });
    }

    /**
     * Null for touches on empty space or on holders of other types, so neither callback fires
     * there.
     */
    private BaseViewHolder findHolder(MotionEvent e) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
        return holder instanceof BaseViewHolder ? (BaseViewHolder) holder : null;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Always false: the detector only observes, and the touch stream goes on to the
        // RecyclerView and its children as usual.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseViewHolder vh);

    public abstract void onLongClick(BaseViewHolder vh);
}
