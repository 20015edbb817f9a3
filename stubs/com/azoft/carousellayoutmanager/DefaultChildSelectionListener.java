/*
 * Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager, Azoft), not served here:
 * a tap on the centre item is reported to the listener, a tap on another item scrolls it to the
 * centre.
 */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultChildSelectionListener {

    private final OnCenterItemClickListener mListener;
    private final RecyclerView mRecyclerView;
    private final CarouselLayoutManager mLayoutManager;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = mRecyclerView.getChildLayoutPosition(v);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == mLayoutManager.getCenterItemPosition()) {
                mListener.onCenterItemClicked(mRecyclerView, mLayoutManager, v);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    };

    private DefaultChildSelectionListener(OnCenterItemClickListener listener, RecyclerView recyclerView,
                                          CarouselLayoutManager layoutManager) {
        mListener = listener;
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public static DefaultChildSelectionListener initCenterItemListener(OnCenterItemClickListener listener,
                                                                       RecyclerView recyclerView,
                                                                       CarouselLayoutManager layoutManager) {
        return new DefaultChildSelectionListener(listener, recyclerView, layoutManager);
    }

    /** Told about a tap on the item in the centre. */
    public interface OnCenterItemClickListener {
        void onCenterItemClicked(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View v);
    }
}
