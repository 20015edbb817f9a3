/*
 * Holds one row's data, its data index and adapter position at bind time, and a per-id cache of
 * child views. The adapter calls bindData and then convert; the click helpers install listeners
 * that read the bound item at click time and compute the current data index through
 * getDataPosition. Clicks go to the listener from the constructor; long clicks go to a separately
 * set listener, which also decides whether the row is long-clickable.
 */
package com.dalvato.library.widget.recycler.multi;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表通用ViewHolder:缓存子控件,保存绑定的数据与位置,分发条目/子控件点击与长按事件。
 * 子类重写{@link #convert(int, Object)}完成数据绑定。
 */
@SuppressWarnings({"unchecked", "unused"})
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected View mConvertView;
    protected OnItemAdapterClickListener mOnItemAdapterClickListener;
    private OnItemAdapterLongClickListener mOnItemAdapterLongClickListener;
    // Only views that were found are cached, so a missing id is searched again on each call.
    private final SparseArray<View> mViews = new SparseArray<>();
    private T mT;
    /**
     * 绑定时的数据索引,以及当时的adapter位置,用于在条目移动后换算当前数据索引
     */
    private int mPosition = RecyclerView.NO_POSITION;
    private int mBindAdapterPosition = RecyclerView.NO_POSITION;
    private int mCount;

    public BaseViewHolder(View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(itemView);
        mConvertView = itemView;
        mContext = itemView.getContext();
        mOnItemAdapterClickListener = onItemAdapterClickListener;
    }

    /**
     * 由adapter在convert之前调用,保存该条目的数据
     *
     * @param t        数据,可能为null
     * @param position 数据在列表中的索引
     * @param count    列表数据总数
     */
    public void bindData(T t, int position, int count) {
        mT = t;
        mPosition = position;
        mCount = count;
        // getAdapterPosition can be NO_POSITION during binding; the layout position is used then
        // and may itself be NO_POSITION.
        mBindAdapterPosition = getAdapterPosition();
        if (mBindAdapterPosition == RecyclerView.NO_POSITION) {
            mBindAdapterPosition = getLayoutPosition();
        }
    }

    /**
     * 绑定数据,子类重写
     */
    public void convert(int position, T t) {
        // do nothing
    }

    public T getT() {
        return mT;
    }

    /**
     * @return 绑定时列表数据的总数
     */
    public int getSize() {
        return mCount;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 根据id获取子控件(带缓存)
     */
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }

    public BaseViewHolder<T> setText(@IdRes int viewId, CharSequence text) {
        // An id not present in this row gives null here and a NullPointerException on setText.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * @param visible true显示,false为GONE
     */
    public BaseViewHolder<T> setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 子控件点击,回调{@link OnItemAdapterClickListener#onItemChildClick}
     */
    public BaseViewHolder<T> addOnClick(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            // Ids missing from the row are skipped, unlike in setText and setVisible.
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemAdapterClickListener != null) {
                        // Item and index are read at click time, not when the listener is
                        // installed, so a recycled holder that is rebound reports its new data.
                        mOnItemAdapterClickListener.onItemChildClick(v, getDataPosition(), mT);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 整个条目点击,回调{@link OnItemAdapterClickListener#onItemClick}
     */
    public void addOnItemClick() {
        // Replaces any click listener already on the row view.
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemAdapterClickListener != null) {
                    mOnItemAdapterClickListener.onItemClick(v, getDataPosition(), mT);
                }
            }
        });
    }

    /**
     * 整个条目长按,回调{@link OnItemAdapterLongClickListener#onItemLongClick};未设置监听时不消费长按
     */
    public void addOnItemLongClick() {
        // The handler reads the long-click listener at press time, so
        // setOnItemAdapterLongClickListener may be called before or after this method.
        mConvertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemAdapterLongClickListener != null) {
                    mOnItemAdapterLongClickListener.onItemLongClick(v, getDataPosition(), mT);
                    return true;
                }
                return false;
            }
        });
        // 仅在设置了长按监听时可长按,避免影响拖拽等长按手势
        mConvertView.setLongClickable(mOnItemAdapterLongClickListener != null);
    }

    public void setOnItemAdapterLongClickListener(OnItemAdapterLongClickListener onItemAdapterLongClickListener) {
        mOnItemAdapterLongClickListener = onItemAdapterLongClickListener;
        // setOnLongClickListener turns long-clicking on, which is why addOnItemLongClick resets
        // it; setting or clearing the listener later keeps it in step as well.
        mConvertView.setLongClickable(onItemAdapterLongClickListener != null);
    }

    /**
     * 当前数据索引:绑定时的索引加上之后的位置移动(拖拽等未重新绑定的情况)
     */
    private int getDataPosition() {
        // Example: bound as data index 5 at adapter position 7; a drag moves the row to position
        // 9, so the result is 5 + (9 - 7) = 7.
        int adapterPosition = getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && mBindAdapterPosition != RecyclerView.NO_POSITION) {
            return mPosition + (adapterPosition - mBindAdapterPosition);
        }
        // When either position is unknown, the bind-time index is returned unchanged.
        return mPosition;
    }
}
