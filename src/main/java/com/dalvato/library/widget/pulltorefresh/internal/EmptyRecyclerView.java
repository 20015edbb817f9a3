/*
 * Keeps a separate empty view in step with the adapter's item count. checkIfEmpty runs when the
 * adapter or empty view is set and when the observer sees a change, insert or remove, then shows
 * exactly one of the list and the empty view. bindEmptyClick reinstalls the empty view's click
 * handler when the view or callback changes, and the handler reads the callback at click time.
 */
package com.dalvato.library.widget.pulltorefresh.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可设置空页面的RecyclerView:adapter没有条目时隐藏列表、显示空页面,点击空页面回调{@link OnEmptyClickListener}
 */
public class EmptyRecyclerView extends RecyclerView {
    private View mEmptyView;
    private OnEmptyClickListener mOnEmptyClickListener;

    /**
     * Moves and per-item changes are not overridden; they never change the item count.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        this(context, null);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unhooks the old adapter first so it stops calling back into this view.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Also runs for a null adapter, where checkIfEmpty returns and visibility stays as it was.
        checkIfEmpty();
    }

    /**
     * 设置空页面(一般与本控件同级的布局)
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // The click handler reads mOnEmptyClickListener on each click, so the callback may be set
        // before or after the empty view.
        bindEmptyClick();
        checkIfEmpty();
    }

    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener) {
        mOnEmptyClickListener = onEmptyClickListener;
        bindEmptyClick();
    }

    private void bindEmptyClick() {
        if (mEmptyView == null) {
            return;
        }
        // Replaces any click listener already on the empty view.
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmptyClickListener != null) {
                    mOnEmptyClickListener.onEmptyClick();
                }
            }
        });
    }

    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        // Without an empty view or an adapter, visibility is left untouched.
        if (mEmptyView == null || adapter == null) {
            return;
        }
        boolean empty = adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        // Hiding the list itself also makes PullToRefreshEmptyRecyclerView refuse to start a pull
        // while it is empty.
        setVisibility(empty ? GONE : VISIBLE);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
