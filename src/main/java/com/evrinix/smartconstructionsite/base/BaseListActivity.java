/*
 * Abstract base for activities that show one paged list in a pull-to-refresh recycler view.
 * initView runs initViews, initRecyclerView and initLoading in that order. Subclasses supply the
 * item layouts, the view holders, an optional header and the request in httpRequest. Every
 * pull-to-refresh resets mPage before httpRequest runs, and a click on the empty view restarts the
 * first refresh.
 */
package com.evrinix.smartconstructionsite.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dalvato.library.base.BaseActivity;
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

public abstract class BaseListActivity<T extends MultiItem> extends BaseActivity implements CommonRecyclerView.OnRefreshListener, OnItemAdapterClickListener<T> {

    private BaseMultiRecyclerViewAdapter<T> mBaseMultiRecyclerViewAdapter;
    @BindView(R.id.common_recycler_view)
    protected CommonRecyclerView mCommonRecyclerView;
    @BindView(R.id.title_bar)
    protected TitleBar mTitleBar;
    /**
     * Page counter for httpRequest. It is reset to AppConfig.DEFAULT_PAGE only on a
     * pull-to-refresh, so load-more calls keep whatever value the subclass left.
     */
    protected int mPage = AppConfig.DEFAULT_PAGE;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        initViews();
        initRecyclerView();
        initLoading();
    }

    protected abstract void initViews();

    protected abstract View getHeader();


    protected abstract void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<T> baseMultiRecyclerViewAdapter);

    /**
     * Returns null by default. The adapter's createMultiViewHolder forwards here with a null first
     * argument, so subclasses override this method to build the holder for each viewType.
     */
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View convertView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        return null;
    }

    /**
     * Hook called from the adapter's initHolder; it does nothing by default.
     */
    protected void initHolder(ViewGroup parent, int viewType, BaseViewHolder baseViewHolder) {

    }

    /**
     * Returning false skips addItemTypeLayouts and checkItemTypeLayouts and gives the adapter the
     * single item_add_info layout instead.
     */
    public boolean isCheckItemType() {
        return true;
    }

    protected void initRecyclerView() {
        mCommonRecyclerView.setOnRefreshListener(this);
        mCommonRecyclerView.setOnReloadClickListener(new EmptyRecyclerView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                mCommonRecyclerView.firstReFreshing();
            }
        });
        // The adapter must exist before the header is attached; notifyDataSetChanged then redraws
        // the list with the header in place.
        setAdapter();
        View headerView = getHeader();
        if (headerView != null) {
            mBaseMultiRecyclerViewAdapter.setHeaderLayout(headerView);
            mBaseMultiRecyclerViewAdapter.notifyDataSetChanged();
        }
        mCommonRecyclerView.setAutoLoadMore(true);
    }

    public void initLoading() {
        // When isFirstRefresh returns false, nothing loads until the user refreshes or the
        // subclass starts a load.
        if (isFirstRefresh()) {
            mCommonRecyclerView.firstLoading();
        }
    }

    public boolean isFirstRefresh() {
        return true;
    }

    @Override
    public void onRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView, CommonRecyclerView.RefreshType refreshType) {
        // Only ON_REFRESH resets the page; every other refresh type reaches httpRequest with mPage
        // unchanged.
        if (CommonRecyclerView.RefreshType.ON_REFRESH == refreshType)
            mPage = AppConfig.DEFAULT_PAGE;
        httpRequest(refreshType);
    }

    private void setAdapter() {
        mBaseMultiRecyclerViewAdapter = new BaseMultiRecyclerViewAdapter<T>(mActivity) {
            @Override
            public void convert(BaseViewHolder<T> holder, int position, T item) {
                holder.convert(position, item);
            }

            @Override
            protected BaseViewHolder createMultiViewHolder(View convertView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
                return BaseListActivity.this.getMultiViewHolder(null, convertView, viewType, onItemAdapterClickListener);
            }

            @Override
            protected void initHolder(ViewGroup parent, int viewType, BaseViewHolder addInfoViewHolder) {
                BaseListActivity.this.initHolder(parent, viewType, addInfoViewHolder);
            }
        };
        if (isCheckItemType()) {
            addItemTypeLayouts(mBaseMultiRecyclerViewAdapter);
            mBaseMultiRecyclerViewAdapter.checkItemTypeLayouts();
        } else {
            mBaseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_add_info);
        }
        mBaseMultiRecyclerViewAdapter.setOnItemAdapterClickListener(this);
        // initAdapter runs after the layouts and the click listener are set but before the adapter
        // is attached, so a subclass's changes there apply before the first bind.
        initAdapter();
        mCommonRecyclerView.setAdapter(mBaseMultiRecyclerViewAdapter);
    }

    protected abstract void initAdapter();

    public abstract void httpRequest(CommonRecyclerView.RefreshType refreshType);
}
