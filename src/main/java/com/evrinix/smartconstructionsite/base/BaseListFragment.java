/*
 * Fragment counterpart of BaseListActivity. initView builds the recycler view and the adapter,
 * attaches an optional header and always starts the first load. Each pull-to-refresh resets mPage
 * before httpRequest runs. Unlike the activity, it always requires typed item layouts and a view
 * holder built by the subclass, and its adapter is protected so that subclasses can reach it
 * directly.
 */
package com.evrinix.smartconstructionsite.base;

import android.view.View;

import butterknife.BindView;

import com.dalvato.library.base.BaseStackFragment;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.pulltorefresh.internal.EmptyRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public abstract class BaseListFragment<T extends MultiItem> extends BaseStackFragment implements CommonRecyclerView.OnRefreshListener, OnItemAdapterClickListener<T> {

    protected BaseMultiRecyclerViewAdapter<T> mBaseMultiRecyclerViewAdapter;
    @BindView(R.id.common_recycler_view)
    protected CommonRecyclerView mCommonRecyclerView;
    @BindView(R.id.title_bar)
    protected TitleBar mTitleBar;
    protected int mPage = AppConfig.DEFAULT_PAGE;

    /**
     * Left empty because loading starts from initView, not from the first time the fragment
     * becomes visible.
     */
    @Override
    protected void onFirstVisibleToUserToSetData() {

    }

    @Override
    protected void onVisibleToUser(boolean firstVisibleToUser, boolean notice) {

    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        initViews();
        initRecyclerView();
        initLoading();
    }

    /**
     * Unlike the activity, there is no isFirstRefresh switch, so every instance loads on creation.
     */
    private void initLoading() {
        mCommonRecyclerView.firstLoading();
    }

    protected abstract void initViews();

    protected abstract View getHeader();

    private void initRecyclerView() {
        mCommonRecyclerView.setOnRefreshListener(this);
        mCommonRecyclerView.setOnReloadClickListener(new EmptyRecyclerView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                mCommonRecyclerView.firstReFreshing();
            }
        });
        // The adapter is created first and the header second, because setHeaderLayout needs the
        // adapter; notifyDataSetChanged then shows the header.
        setAdapter();
        View headerView = getHeader();
        if (headerView != null) {
            mBaseMultiRecyclerViewAdapter.setHeaderLayout(headerView);
            mBaseMultiRecyclerViewAdapter.notifyDataSetChanged();
        }
        mCommonRecyclerView.setAutoLoadMore(true);
    }

    @Override
    public void onRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView, CommonRecyclerView.RefreshType refreshType) {
        // Only ON_REFRESH resets the page; a load-more keeps the value the subclass last set.
        if (CommonRecyclerView.RefreshType.ON_REFRESH == refreshType)
            mPage = AppConfig.DEFAULT_PAGE;
        httpRequest(refreshType);
    }

    public abstract void httpRequest(CommonRecyclerView.RefreshType refreshType);

    abstract protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<T> baseMultiRecyclerViewAdapter);

    /**
     * Called from the adapter's createMultiViewHolder with a null first argument; it must return
     * the holder for the given viewType.
     */
    abstract protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View convertView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener);

    private void setAdapter() {
        mBaseMultiRecyclerViewAdapter = new BaseMultiRecyclerViewAdapter<T>(mActivity) {
            @Override
            public void convert(BaseViewHolder<T> holder, int position, T item) {
                holder.convert(position, item);
            }

            @Override
            protected BaseViewHolder createMultiViewHolder(View convertView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
                return BaseListFragment.this.getMultiViewHolder(null, convertView, viewType, onItemAdapterClickListener);
            }
        };
        // Item layouts are always registered and checked; the single-layout fallback of the
        // activity does not exist here.
        addItemTypeLayouts(mBaseMultiRecyclerViewAdapter);
        mBaseMultiRecyclerViewAdapter.checkItemTypeLayouts();
        mBaseMultiRecyclerViewAdapter.setOnItemAdapterClickListener(this);
        // initAdapter runs before the adapter is attached to the recycler view, so the subclass's
        // adjustments apply before the first bind.
        initAdapter();
        mCommonRecyclerView.setAdapter(mBaseMultiRecyclerViewAdapter);
    }

    abstract protected void initAdapter();
}
