/*
 * Adapts a list of items into RecyclerView rows, with at most one header view before the data and
 * one footer view after it. getItemViewType and getItemCount split adapter positions into header,
 * data index and footer. onCreateViewHolder builds a holder for each type, and onBindViewHolder
 * passes data rows to the subclass's convert with the header offset removed. The adapter owns the
 * data list: setList, the add methods and the remove methods change it and send matching
 * notifications, adding the header count to data indexes. When attached to a GridLayoutManager, it
 * also decides how many columns each row spans.
 */
package com.dalvato.library.widget.recycler.multi;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvato.library.widget.recycler.CommonAdapterOperate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class BaseNormalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements CommonAdapterOperate<T> {

    /**
     * Both view types are reserved for the fixed rows. getListViewType must return other values,
     * or a data row would be created and bound as the header or footer.
     */
    public static final int HEADER_VIEW = 0x10000001;
    public static final int FOOTER_VIEW = 0x10000002;
    protected Context mContext;
    protected OnItemAdapterClickListener mOnItemAdapterClickListener;
    protected LayoutInflater mLayoutInflater;
    /**
     * Holds the adapter's own list of element references; setList copies into it rather than
     * keeping the caller's list.
     */
    protected List<T> mDataList;
    protected int mLayoutResId;
    private View mHeaderLayout;
    private View mFooterLayout;
    private boolean mIsShowHeader;
    private boolean mIsShowFooter;
    private SpanSizeLookup mSpanSizeLookup;

    public BaseNormalRecyclerViewAdapter(Context context, int layoutResId) {
        mLayoutResId = layoutResId;
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Leaves mLayoutResId at 0, the id that the default onCreateNormalHolder passes to the
     * inflater.
     */
    public BaseNormalRecyclerViewAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * 获取Context。
     *
     * @return Context
     */
    public Context getContext() {
        return mContext;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // The inflater is rebuilt from the parent's context on each call, so getItemView works
        // from onCreateNormalHolder even when no row was created before.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                // Header and footer holders wrap the single stored view and get no item click or
                // long-click handlers, unlike data rows.
                baseViewHolder = new BaseViewHolder(mHeaderLayout, mOnItemAdapterClickListener);
                break;
            case FOOTER_VIEW:
                baseViewHolder = new BaseViewHolder(mFooterLayout, mOnItemAdapterClickListener);
                break;
            default:
                baseViewHolder = onCreateNormalHolder(parent, viewType);
                baseViewHolder.addOnItemClick();
                baseViewHolder.addOnItemLongClick();
                break;
        }
        return baseViewHolder;
    }

    @NonNull
    protected BaseViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    public BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view, mOnItemAdapterClickListener);
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                convert(holder, position);
                break;
            default:
                // With a header shown, adapter position 1 is data index 0.
                int adjPosition = position - getHeaderLayoutCount();
                T t = null;
                // A position past the end of the data leaves t null rather than throwing, and
                // bindData still receives the data index and the list size.
                if (!mDataList.isEmpty() && adjPosition < mDataList.size()) {
                    t = mDataList.get(adjPosition);
                }
                holder.bindData(t, adjPosition, getList().size());
                // A reused row answers through the listener set last, not the one it was made with.
                holder.mOnItemAdapterClickListener = mOnItemAdapterClickListener;
                convert(holder, adjPosition, t);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with the header shown, 3 data items and the footer shown: position 0 is
        // HEADER_VIEW, positions 1 to 3 become getListViewType(0) to getListViewType(2), and
        // position 4 is FOOTER_VIEW.
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        } else {
            int adjPosition = position - headerCount;
            int adapterCount = mDataList.size();
            if (adjPosition < adapterCount) {
                return getListViewType(adjPosition);
            } else {
                adjPosition = adjPosition - adapterCount;
                int footerCount = getFooterLayoutCount();
                if (adjPosition < footerCount) {
                    return FOOTER_VIEW;
                } else {
                    // Only reached for a position beyond getItemCount; RecyclerView.Adapter's
                    // default returns 0.
                    return super.getItemViewType(position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Each fixed count is 0 or 1, so the total is the data size plus at most two.
        return getHeaderLayoutCount() + mDataList.size() + getFooterLayoutCount();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, so an item that moves gets a different id.
        return position;
    }

    /**
     * 如果条目不是Header或Footer类型，会调用该方法
     *
     * @param position 条目在数据列表中的位置
     * @return 条目类型
     */
    protected int getListViewType(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only here, on whatever layout manager the RecyclerView has at
        // attach time.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // With a span count of 3, the checks run in this order: header and footer take
                    // 3, and any row takes 3 while the list is empty. After that, an item
                    // implementing SpanSize gives its own count, then a set SpanSizeLookup gets
                    // the data index, and otherwise the row takes 1.
                    if (isFixedViewType(type)) {
                        return gridManager.getSpanCount();
                    } else {
                        if (getList().isEmpty()) {
                            return gridManager.getSpanCount();
                        }
                        final T t = getItem(position - getHeaderLayoutCount());
                        if (t instanceof SpanSize) {
                            return ((SpanSize) t).getSpanSize();
                        }
                        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                    }
                }
            });
        }
    }

    protected boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW;
    }

    public void moveDataItem(int fromPosition, int toPosition) {
        // The insertion index applies to the list after removal: moving 0 to 2 in [A, B, C, D]
        // gives [B, C, A, D].
        mDataList.add(toPosition, mDataList.remove(fromPosition));
        notifyItemMoved(fromPosition + getHeaderLayoutCount(), toPosition + getHeaderLayoutCount());
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    public int getHeaderLayoutCount() {
        // The header counts only when it is both set and shown; setShowHeader(false) hides it
        // without dropping the view.
        return mIsShowHeader && mHeaderLayout != null ? 1 : 0;
    }

    public int getFooterLayoutCount() {
        return mIsShowFooter && mFooterLayout != null ? 1 : 0;
    }

    public void setShowHeader(boolean showHeader) {
        this.mIsShowHeader = showHeader;
    }

    public void setShowFooter(boolean showFooter) {
        this.mIsShowFooter = showFooter;
    }

    public void setHeaderLayout(View headerLayout) {
        mHeaderLayout = headerLayout;
        setShowHeader(true);
    }

    public void setFooterLayout(View footerLayout) {
        // The footer stays hidden until setShowFooter(true) is also called.
        mFooterLayout = footerLayout;
    }

    public void setList(List<T> list) {
        // A null list leaves the data empty; the full refresh also rebinds the header and footer.
        mDataList.clear();
        if (list != null)
            mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list == null)
            return;
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range indexes are ignored.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        // Example: with 5 items, removing index 1 leaves a size of 4, so the 3 rows from index 1
        // onward are refreshed and rebind with their shifted indexes.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mDataList.size() - position);
    }

    public void removeItem(T t) {
        if (t == null) {
            return;
        }
        // Removes only the first equal element, and the full refresh is sent even when nothing
        // matched.
        mDataList.remove(t);
        notifyDataSetChanged();
    }

    public void removeItemChanged(T t) {
        if (t == null) {
            return;
        }
        // The index is read before removal; an absent item changes nothing.
        final int position = mDataList.indexOf(t);
        if (!mDataList.remove(t)) {
            return;
        }
        notifyItemRemoved(position + getHeaderLayoutCount());
        // The rows from the removed position to the end are refreshed so that later rows
        // rebind with their new indexes.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mDataList.size() - position);
    }

    public T getItem(int position) {
        // Takes a data index, not an adapter position, and throws for an index outside the list.
        return mDataList.get(position);
    }

    @Override
    public List<T> getList() {
        return mDataList;
    }

    /**
     * Called for the header and footer rows with their adapter position; the default binds
     * nothing.
     */
    protected void convert(BaseViewHolder<T> helper, int position) {
        // do nothing
    }

    /**
     * Called for each data row with its data index and item; the item is null when the index is
     * past the end of the list.
     */
    public abstract void convert(BaseViewHolder<T> helper, int position, T item);

    public void addItem(T t) {
        // Null items are not added.
        if (t != null) {
            mDataList.add(t);
            notifyDataSetChanged();
        }
    }

    public void addItem(T t, int index) {
        if (t != null) {
            mDataList.add(index, t);
            // The index is a data index, so the header count is added for notifyItemInserted.
            notifyItemInserted(index + getHeaderLayoutCount());
        }
    }

    /**
     * 集合中是否含有指定元素
     *
     * @param t 指定元素
     * @return 是否含有指定元素
     */
    public boolean contains(T t) {
        boolean result = false;
        try {
            // A null argument gives false without a lookup, and any exception from the list's
            // contains is printed and also gives false.
            if (t != null) {
                result = mDataList.contains(t);
            }
        } catch (Exception extra) {
            extra.printStackTrace();
        }
        return result;
    }

    /**
     * 得到指定元素的索引
     *
     * @param t 指定元素
     * @return 指定元素的索引
     */
    public int indexOf(T t) {
        int result = -1;
        try {
            // Likewise gives -1 for null or on an exception.
            if (t != null) {
                result = mDataList.indexOf(t);
            }
        } catch (Exception extra) {
            extra.printStackTrace();
        }
        return result;
    }

    public void setOnItemAdapterClickListener(OnItemAdapterClickListener<T> mOnItemAdapterClickListener) {
        // Holders created earlier also pick up this listener when next bound, since
        // onBindViewHolder copies it onto them.
        this.mOnItemAdapterClickListener = mOnItemAdapterClickListener;
    }

    public interface SpanSizeLookup {

        /**
         * Receives the data index, with the header offset already removed.
         */
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public interface SpanSize {

        /**
         * Implemented by items to set their own span, which takes precedence over a
         * SpanSizeLookup.
         */
        int getSpanSize();
    }
}
