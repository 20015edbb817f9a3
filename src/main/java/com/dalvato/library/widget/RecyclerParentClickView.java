/*
 * A RecyclerView that turns each finished touch on it into a click on a parent view set through
 * setParentView.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerParentClickView extends RecyclerView {
    private View mParent;

    public RecyclerParentClickView(Context context) {
        this(context, null);
    }

    public RecyclerParentClickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerParentClickView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent click fires on every ACTION_UP, including the end of a scroll or
                // fling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mParent != null) {
                        mParent.performClick();
                    }
                }
                // Returning false leaves the event to RecyclerView's own handling, so scrolling
                // and item touches still work.
                return false;
            }
        });
    }

    /**
     * A null parent turns forwarding off.
     */
    public void setParentView(View parent) {
        mParent = parent;
    }
}
