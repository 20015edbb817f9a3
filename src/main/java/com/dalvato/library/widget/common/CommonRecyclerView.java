/*
 * Wraps a pull-to-refresh recycler list in a LinearLayout, inflating a layout that holds the list,
 * a shared empty/error view, a progress spinner and a return-to-top button. Refresh requests come
 * from pulls, taps on the empty view, firstLoading or auto load-more, and each one goes out
 * through OnRefreshListener with a RefreshType. The caller loads data and hands it back through
 * refreshDatas. refreshDatas replaces or appends adapter items, then decides whether pulling up
 * stays enabled by comparing the batch size with the page size and, optionally, the total count.
 * The scroll listener and refreshDatas share the loading flag, the current mode and the footer
 * flags. setAdapter must run before the data methods, several of which use the adapter without a
 * null check.
 */
package com.dalvato.library.widget.common;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalvato.library.R;
import com.dalvato.library.bean.EmptyShowData;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshEmptyRecyclerView;
import com.dalvato.library.widget.pulltorefresh.internal.EmptyRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.MultiItem;

import java.util.List;

/**
 * 自定义下拉刷新RecyclerView,具有显示无数据/加载失败/加载中,加载下一页,
 * 自定义上拉标题,点击空页面后刷新等功能
 * <p>
 * 说明:<br>
 * 实现了以下特性:
 * <li>回到顶部</li>
 * <li>显示空页面，加载中页面</li>
 * <li>自定义上拉标题字</li>
 * <li>自定义刷新流程</li>
 * <li>显示已加载完的footer,需配合{@link BaseNormalRecyclerViewAdapter}</li>
 * <li>根据总数判断是否已加载完</li>
 * <li>自动加载更多</li>
 * </p>
 */
public class CommonRecyclerView extends LinearLayout
{
    /**
     * Root content container; only setContentViewBackgroundColor touches it after init.
     */
    private RelativeLayout mRelaContent;
    private PullToRefreshEmptyRecyclerView mPullToRefreshEmptyRecyclerView;
    private ImageView mIvReturnTop;
    //显示空数据布局<共享>
    private CommonEmptyView mCommonEmptyView;
    /**
     * Cached so the scroll listener can query visible positions; setLayoutManager replaces both
     * this field and the list's manager together.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private EmptyRecyclerView mRecyclerView;
    private ProgressBar mPbLoading;
    private OnRefreshListener mOnRefreshListener;
    private OnReturnTopShowListener mOnReturnTopShowListener;
    /**
     * Null until setAdapter is called.
     */
    private BaseNormalRecyclerViewAdapter mBaseNormalRecyclerViewAdapter;
    /**
     * Mutable content objects edited in place by setNoData, setErrorDataAndeShow and
     * showDataLoadFailed, then pushed into the empty view when a state is shown.
     */
    private EmptyShowData mEmptyNoData;
    private EmptyShowData mLoadErrorData;
    /**
     * For example, with the default 20 a batch of 19 turns pulling up off, while a batch of 20
     * keeps it on.
     */
    private int mDefaultOnePageCount = 20;//LIST<T>小于该数默认认为已经是最后一页
    /**
     * Mode actually applied to the pull view, recomputed by each refreshDatas call; loadMoreing
     * only acts while it is BOTH.
     */
    private PullToRefreshBase.Mode mCurrentMode = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Keeps the end footer from being switched on repeatedly during one scroll; resetRootView
     * clears it for the next first page.
     */
    private boolean mIsUpdateFooterShow;//是否已经显示了footerView
    private boolean mIsShowLoadMoreEnd;//true显示已是最后一页
    private boolean mIsAutoLoadMore = false;//自动加载更多
    /**
     * Set by showDataRefreshing and showDataLoading, cleared by showDataLoadSuccess; read by the
     * pull-down callback and by showDataLoadFailed.
     */
    private boolean mIsShowLoading;//是否正在显示loading
    private boolean mIsShowReturnTop;//是否需要回到顶部
    /**
     * Caller-chosen mode from setMode, used by loadMoreing as the limit on whether loading more is
     * allowed at all.
     */
    private PullToRefreshBase.Mode mMode = PullToRefreshBase.Mode.BOTH;
    /**
     * Compared against the first visible position in the scroll listener.
     */
    private int mShowReturnTopPosition;//显示回到顶部的位置
    /**
     * -1 means unset, and since an item count is never negative it then never matches the adapter
     * count in refreshDatas.
     */
    private int totalCount = -1;//应该显示的总数量

    /**
     * Every constructor ends here, so init runs once per instance and must finish before any other
     * method, all of which use the views it finds.
     */
    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonRecyclerView(Context context)
    {
        this(context, null);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void init()
    {
        final Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.common_recyclerview, this);
        mRelaContent = (RelativeLayout) findViewById(R.id.rela_content);
        mPullToRefreshEmptyRecyclerView = (PullToRefreshEmptyRecyclerView) findViewById(R.id.pull_to_refresh_empty_recycler_view);
        // Footer labels are set here so the pull-up footer shows the bottom-pull texts.
        mPullToRefreshEmptyRecyclerView.getFooterLayout().setPullLabel(context.getString(R.string.pull_to_refresh_from_bottom_pull_label));
        mPullToRefreshEmptyRecyclerView.getFooterLayout().setRefreshingLabel(context.getString(R.string.pull_to_refresh_refreshing_label));
        mPullToRefreshEmptyRecyclerView.getFooterLayout().setReleaseLabel(context.getString(R.string.pull_to_refresh_release_label));
        mCommonEmptyView = (CommonEmptyView) findViewById(R.id.common_empty_view);
        mIvReturnTop = (ImageView) findViewById(R.id.iv_return_top);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mRecyclerView = mPullToRefreshEmptyRecyclerView.getRefreshableView();
        // Starts with pull-up disabled; refreshDatas enables it only after a full page arrives.
        mPullToRefreshEmptyRecyclerView.setMode(mCurrentMode);
        mPullToRefreshEmptyRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<EmptyRecyclerView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView)
            {
                // While a loading state is flagged, the pull header is closed at once, but the
                // listener still receives ON_REFRESH.
                if (mIsShowLoading)
                {
                    mPullToRefreshEmptyRecyclerView.onRefreshComplete();
                }
                if (mOnRefreshListener != null)
                {
                    mOnRefreshListener.onRefresh(refreshView, RefreshType.ON_REFRESH);
                }
                // Runs after notifying so the end-footer flags are cleared for the new first page.
                resetRootView();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView)
            {
                // The caller is expected to answer with refreshDatas using ON_MORE so the batch is
                // appended.
                if (mOnRefreshListener != null)
                {
                    mOnRefreshListener.onRefresh(refreshView, RefreshType.ON_MORE);
                }
            }
        });

        // Default vertical list; a grid or other manager must go through setLayoutManager so this
        // field stays in step with the list.
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.getItemAnimator().setChangeDuration(0);// 禁掉item刷新的动画,item刷新是调用notifyItemChanged(position);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Both stay -1 for any other manager type, which skips the load-more checks and
                // compares -1 for return-to-top.
                int lastPosition = -1;
                int firstPosition = -1;
                if (mLayoutManager instanceof LinearLayoutManager)
                {
                    lastPosition = ((LinearLayoutManager) mLayoutManager)
                            .findLastVisibleItemPosition();
                    firstPosition = ((LinearLayoutManager) mLayoutManager)
                            .findFirstVisibleItemPosition();
                } else if (mLayoutManager instanceof GridLayoutManager)
                {
                    lastPosition = ((GridLayoutManager) mLayoutManager)
                            .findLastVisibleItemPosition();
                    firstPosition = ((GridLayoutManager) mLayoutManager)
                            .findFirstVisibleItemPosition() % ((GridLayoutManager) mLayoutManager).getSpanCount();
                }
                // 向上滑动
                if (dy > 0)
                {
                    // True when a last visible position exists, an adapter is set and that
                    // position lies within its item count; for example, with 25 items and last
                    // visible 24 it is true.
                    mIsShowLoadMoreEnd = (lastPosition != -1 && mBaseNormalRecyclerViewAdapter != null
                            && lastPosition  <= mBaseNormalRecyclerViewAdapter.getItemCount() - 1);
                    // The footer is shown once per cycle, and only while pull-up is off, meaning
                    // refreshDatas judged the last batch to be partial.
                    if (mIsShowLoadMoreEnd && !mIsUpdateFooterShow && mPullToRefreshEmptyRecyclerView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                    { // 显示已是最后一页
                        mIsUpdateFooterShow = true;
                        mBaseNormalRecyclerViewAdapter.setShowFooter(true);
                        mBaseNormalRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    // Auto load-more fires only when the very last adapter position is visible
                    // while scrolling down; for example, with 20 items and last visible 19 it
                    // calls loadMoreing.
                    if (mIsAutoLoadMore && lastPosition != -1 && mBaseNormalRecyclerViewAdapter != null
                            && lastPosition == mBaseNormalRecyclerViewAdapter.getItemCount() - 1) {
                        loadMoreing();// 滑到最后一项时自动加载更多
                    }
                }

                // For example, with threshold 10 the button shows at first position 11 and hides
                // at 10; when return-to-top is disabled it stays hidden.
                boolean showReturnTop = mIsShowReturnTop && firstPosition > mShowReturnTopPosition;
                mIvReturnTop.setVisibility(showReturnTop ? VISIBLE : GONE);
                if (mOnReturnTopShowListener != null)
                {
                    mOnReturnTopShowListener.onReturnTopShow(showReturnTop);
                }
            }
        });
        // The EmptyRecyclerView shows this shared view in place of the list when it has no items.
        mRecyclerView.setEmptyView(mCommonEmptyView);
        // Default tap on the empty view starts a full refresh; setOnReloadClickListener replaces
        // this.
        mRecyclerView.setOnEmptyClickListener(new EmptyRecyclerView.OnEmptyClickListener()
        {
            @Override
            public void onEmptyClick()
            {
                showDataRefreshing();
            }
        });
        // Default no-data and error contents, which the setters later overwrite field by field.
        mEmptyNoData = new EmptyShowData("没有数据", getResources().getString(R.string.ic_xuanze));
        mLoadErrorData = new EmptyShowData("搜索失败，点击屏幕重试", getResources().getString(R.string.ic_xuanze));

        mIvReturnTop.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                returnTop();
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager()
    {
        return mLayoutManager;
    }

    /**
     * Hides the button at once; the scroll listener updates it again on each scroll callback,
     * hiding it once the first position drops to the threshold.
     */
    public void returnTop(){
        mRecyclerView.smoothScrollToPosition(0);
        mIvReturnTop.setVisibility(GONE);
    }

    /**
     * Clears both footer flags and hides the end footer so the next downward scroll can show it
     * again; the adapter is not notified here.
     */
    public void resetRootView(){
        mIsUpdateFooterShow = false;
        mIsShowLoadMoreEnd = false;
        if (mBaseNormalRecyclerViewAdapter != null)
            mBaseNormalRecyclerViewAdapter.setShowFooter(false);
    }

    public void setContentViewBackgroundColor(@ColorInt int color){
        mRelaContent.setBackgroundColor(color);
    }

    /**
     * 显示正在刷新
     */
    public void showDataRefreshing()
    {
        // The flag stays set until showDataLoadSuccess, which refreshDatas calls first.
        mIsShowLoading = true;
        if (mOnRefreshListener != null)
        {
            mOnRefreshListener.onRefresh(mPullToRefreshEmptyRecyclerView, RefreshType.ON_REFRESH);
        }
        resetRootView();
    }

    /**
     * 刷新数据但是不显示loading
     */
    public void showDataRefreshWithNoLoading(){
        // Unlike showDataRefreshing it neither sets the loading flag nor resets the footer, and it
        // needs a listener to be set beforehand.
        mOnRefreshListener.onRefresh(mPullToRefreshEmptyRecyclerView, RefreshType.ON_REFRESH);
    }

    /**
     * 显示数据加载中
     */
    public void showDataLoading()
    {
        // Only records the state; no view is changed here.
        mIsShowLoading = true;
    }

    /**
     * 显示数据加载成功
     */
    public void showDataLoadSuccess()
    {
        if (mIsShowLoading)
        {
            mIsShowLoading = false;
        }
    }

    /**
     * 显示错误信息
     *
     * @param errorStr 返回错误信息 为空时显示默认错误提示文本
     */
    public void showDataLoadFailed(String errorStr)
    {
        // The error text and reload button are updated only while loading is flagged; otherwise
        // the previous error content is reused. A null or empty message gives the default failure
        // text, and showErrorView runs in both cases.
        if (mIsShowLoading)
        {
            mLoadErrorData.setIcon(getResources().getString(R.string.ic_xuanze));
            mLoadErrorData.setContent(StringUtil.isEmpty(errorStr)?"网络加载失败":errorStr);
            mCommonEmptyView.setReloadShow(true);
        }
        showErrorView();
    }

    /**
     * 设置错误文案与图片并改变设置样式
     * @param emptyShowData 错误文案与图片数据
     */
    public void setErrorDataAndeShow(EmptyShowData emptyShowData){
        // Delegates, so empty fields in the given data leave the current values in place.
        setErrorDataAndeShow(emptyShowData.getContent(), emptyShowData.getIcon());
    }

    /**
     * 显示错误信息
     */
    public void showErrorView()
    {
        // Pushes the error content into the empty view and notifies the adapter; an adapter must
        // already be set.
        mCommonEmptyView.setEmptyData(mLoadErrorData);
        mBaseNormalRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 设置错误文案与图片并改变设置样式
     * @param errorStr 错误文案
     * @param imgId 错误图片
     */
    public void setErrorDataAndeShow(String errorStr, CharSequence imgId){
        // Each part is replaced only when non-empty; unlike showErrorView this does not notify the
        // adapter.
        if (!StringUtil.isEmpty(errorStr))
            mLoadErrorData.setContent(errorStr);
        if (!StringUtil.isEmpty(imgId))
            mLoadErrorData.setIcon(imgId);
        mCommonEmptyView.setEmptyData(mLoadErrorData);
    }

    /**
     * 设置empty文案
     * @param noDataStr 无数据错误文案
     */
    public void setNoData(String noDataStr){
        // A null icon keeps the current icon.
        setNoData(noDataStr, null);
    }

    /**
     * 设置empty文案与图片
     * @param noDataStr 无数据错误文案
     * @param imgId 错误图片
     */
    public void setNoData(String noDataStr, CharSequence imgId){
        // Only stores the values; they are shown on the next refreshDatas with ON_REFRESH or on
        // setEmptyData.
        if (!StringUtil.isEmpty(noDataStr))
            mEmptyNoData.setContent(noDataStr);
        if (!StringUtil.isEmpty(imgId))
            mEmptyNoData.setIcon(imgId);
    }

    /**
     * 设置empty文案与图片
     * @param noData 数据错误文案与图片
     */
    public void setNoData(EmptyShowData noData){
        setNoData(noData.getContent(), noData.getIcon());
    }

    /**
     * 刚开始打开的时候加载数据
     */
    public void firstLoading()
    {
        // 显示之前加载界面
        mPbLoading.setVisibility(View.VISIBLE);
        // The spinner stays visible until onRefreshComplete hides it.
        if (mOnRefreshListener != null)
        {
            mOnRefreshListener.onRefresh(mPullToRefreshEmptyRecyclerView, RefreshType.ON_REFRESH);
        }
    }

    public void showPg(){
        mPbLoading.setVisibility(VISIBLE);
    }

    /**
     * 主动触发刷新
     */
    public void firstReFreshing()
    {
        // Asks the pull view to start a refresh programmatically in its current mode.
        mPullToRefreshEmptyRecyclerView.firstReFreshing();
    }

    public void loadMoreing(){
        // Acts only when setMode allows more than pulling from the start and the last batch was
        // full, leaving the current mode at BOTH. It switches to end-only before triggering, so
        // repeated calls while the bottom stays visible do nothing until refreshDatas sets the
        // mode again.
        if (mMode != PullToRefreshBase.Mode.PULL_FROM_START && mCurrentMode == PullToRefreshBase.Mode.BOTH){
            setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
            firstReFreshing();
        }
    }

    public void onRefreshComplete()
    {
        // Hides the first-load spinner and ends the pull indicator; callers run it after each load
        // finishes.
        mPbLoading.setVisibility(View.GONE);
        mPullToRefreshEmptyRecyclerView.onRefreshComplete();

    }

    /**
     * 设置模式<br>
     * 控制可上拉、可下拉或可上可下<br>
     * {@link PullToRefreshEmptyRecyclerView#setMode(PullToRefreshBase.Mode)}
     *
     * @param mode
     */
    public void setMode(PullToRefreshBase.Mode mode)
    {
        // Stored as the limit checked by loadMoreing, but the next refreshDatas overwrites the
        // pull view's mode with its own choice.
        this.mMode = mode;
        this.mPullToRefreshEmptyRecyclerView.setMode(mode);
    }

    /**
     * 获取当前模式
     * {@link #setCurrentMode}
     *
     * @return 模式
     */
    public PullToRefreshBase.Mode getCurrentMode()
    {
        return mCurrentMode;
    }
    /**
     * 设置当前模式，决定当前是否可以加载更多<br>
     * {@link #getCurrentMode}
     *
     * @param mCurrentMode 模式
     */
    public void setCurrentMode(PullToRefreshBase.Mode mCurrentMode) {
        // Also applied to the pull view immediately, so pull-up is enabled or disabled at once.
        this.mCurrentMode = mCurrentMode;
        this.mPullToRefreshEmptyRecyclerView.setMode(mCurrentMode);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor)
    {
        mRecyclerView.addItemDecoration(decor);
    }

    public void setAdapter(BaseNormalRecyclerViewAdapter adapter)
    {
        // Must come before any data, footer or header call.
        this.mBaseNormalRecyclerViewAdapter = adapter;
        mRecyclerView.setAdapter(mBaseNormalRecyclerViewAdapter);
    }

    public void refreshData(MultiItem multiItem)
    {
        // Inserts at index 0 rather than replacing the list.
        refreshData(multiItem, 0);
    }

    public void addData(MultiItem multiItem){
        mBaseNormalRecyclerViewAdapter.addItem(multiItem);
    }

    public void addData(MultiItem multiItem, int position){
        mBaseNormalRecyclerViewAdapter.addItem(multiItem, position);
    }

    public void setDatas(List<? extends MultiItem> multiItem){
        mBaseNormalRecyclerViewAdapter.setList(multiItem);
    }

    public void addDatas(List<? extends MultiItem> multiItem){
        mBaseNormalRecyclerViewAdapter.addList(multiItem);
    }

    public void removeData(MultiItem multiItem){
        mBaseNormalRecyclerViewAdapter.removeItem(multiItem);
    }

    public void removeData(int position){
        mBaseNormalRecyclerViewAdapter.removeItem(position);
    }

    /**
     * 清空列表后添加该item
     *
     * @param multiItem
     * @param clear     未使用
     */
    public void refreshData(MultiItem multiItem, boolean clear)
    {
        // The list is cleared and notified before adding, so the given item ends up the only one;
        // the boolean is not read.
        mBaseNormalRecyclerViewAdapter.getList().clear();
        mBaseNormalRecyclerViewAdapter.notifyDataSetChanged();
        mBaseNormalRecyclerViewAdapter.addItem(multiItem);
    }

    public void refreshData(MultiItem multiItem, int position)
    {
        mBaseNormalRecyclerViewAdapter.addItem(multiItem, position);
    }

    /**
     * Same flow as the two-argument overload, but it never consults the total count.
     */
    public void refreshDatas(List datas, RefreshType refreshType, boolean isOnePage)
    {
        // Clears the loading flag before the data is applied.
        showDataLoadSuccess();
        if (mBaseNormalRecyclerViewAdapter != null)
        {
            if (RefreshType.ON_MORE == refreshType)
            {
                mBaseNormalRecyclerViewAdapter.addList(datas);
            } else
            {
                // A refresh restores the no-data content, replacing any error shown, scrolls to
                // the top and replaces all items.
                mCommonEmptyView.setEmptyData(mEmptyNoData);
                mRecyclerView.scrollToPosition(0);
                mBaseNormalRecyclerViewAdapter.setList(datas);
            }
            // For example, with a page size of 20, a batch of 20 enables pulling up, while 12 or
            // an empty batch leaves only pull-down.
            if (!StringUtil.isEmpty(datas) && datas.size() >= mDefaultOnePageCount)
            {
                mCurrentMode = PullToRefreshBase.Mode.BOTH;
            } else
            {
                mCurrentMode = PullToRefreshBase.Mode.PULL_FROM_START;
                // If the scroll listener already flagged the end, the footer is shown right away.
                if (mIsShowLoadMoreEnd) {
                    mIsUpdateFooterShow = true;
                    mBaseNormalRecyclerViewAdapter.setShowFooter(true);
                    mBaseNormalRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
            // Applies the chosen mode so pulling up is enabled or disabled.
            mPullToRefreshEmptyRecyclerView.setMode(mCurrentMode);
        }
    }

    /**
     * 刷新数据等功能<br>
     *     1.刷新后当加载满一页时能支持加载更多(一页的数量由{@link #setDefaultOnePageCount}确定);<br>
     *     2.当列表数量等于总数量时取消加载更多功能,<br>
     *     配合方法{@link #setTotalCount}使用;<br>
     * @param datas 数据集合
     * @param refreshType 刷新类型 刷新还是加载更多
     */
    public void refreshDatas(List datas, RefreshType refreshType)
    {
        showDataLoadSuccess();
        if (mBaseNormalRecyclerViewAdapter != null)
        {
            if (RefreshType.ON_MORE == refreshType)
            {
                mBaseNormalRecyclerViewAdapter.addList(datas);
            } else
            {
                mCommonEmptyView.setEmptyData(mEmptyNoData);
                mRecyclerView.scrollToPosition(0);
                mBaseNormalRecyclerViewAdapter.setList(datas);
            }
            // With pages of 20 and a total of 40, the second full page makes the count 40, which
            // equals the total, so pull-up turns off without an extra empty request.
            if (!StringUtil.isEmpty(datas) && datas.size() >= mDefaultOnePageCount && (totalCount != mBaseNormalRecyclerViewAdapter.getItemCount()))
            {
                mCurrentMode = PullToRefreshBase.Mode.BOTH;
            } else
            {
                mCurrentMode = PullToRefreshBase.Mode.PULL_FROM_START;
                if (mIsShowLoadMoreEnd) {
                    mIsUpdateFooterShow = true;
                    mBaseNormalRecyclerViewAdapter.setShowFooter(true);
                    mBaseNormalRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
            mPullToRefreshEmptyRecyclerView.setMode(mCurrentMode);
        }
    }

    public void scrollToPosition(int position){
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * 将该位置的item直接置于顶部
     *
     * @param position
     */
    public void scrollToPositionNoScroll(int position){
        // An offset of 0 puts the item at the top edge with no scroll animation.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager)
        {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,0);
        }else {
            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(position,0);
        }
    }

    public void setEmptyData(){
        // Shows the current no-data content in the empty view.
        mCommonEmptyView.setEmptyData(mEmptyNoData);
    }

    public void setFooterLayout(View footLayout)
    {
        // Ignored while no adapter is set.
        if(mBaseNormalRecyclerViewAdapter != null) {
            mBaseNormalRecyclerViewAdapter.setFooterLayout(footLayout);
        }
    }

    public void setHeaderLayout(View headerLayout)
    {
        if (mBaseNormalRecyclerViewAdapter != null) {
            // The header is switched on before its layout is set; nothing happens without an
            // adapter.
            mBaseNormalRecyclerViewAdapter.setShowHeader(true);
            mBaseNormalRecyclerViewAdapter.setHeaderLayout(headerLayout);
        }
    }

    /**
     * 刷新页面
     */
    public void notifyDataSetChanged()
    {
        if (mBaseNormalRecyclerViewAdapter != null) {
            mBaseNormalRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemRangeChanged() {
        // Covers the whole data list from index 0; an adapter must be set.
        notifyItemRangeChanged(0, mBaseNormalRecyclerViewAdapter.getList().size());
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (mBaseNormalRecyclerViewAdapter != null) {
            mBaseNormalRecyclerViewAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    public void notifyItemChanged(int position)
    {
        if (mBaseNormalRecyclerViewAdapter != null) {
            // Takes a data index and adds the header count to get the adapter position; for
            // example, with one header, index 3 becomes position 4.
            mBaseNormalRecyclerViewAdapter.notifyItemChanged(mBaseNormalRecyclerViewAdapter.getHeaderLayoutCount() + position);
        }
    }

    /**
     *
     * @param multiItem 多布局对象
     */
    public void notifyItemChanged(MultiItem multiItem)
    {
        if (mBaseNormalRecyclerViewAdapter != null) {
            // Matches by equals; an item not in the list changes nothing.
            int index = mBaseNormalRecyclerViewAdapter.getList().indexOf(multiItem);
            if(index != -1)
                notifyItemChanged(index);
        }
    }

    public int indexOf(MultiItem multiItem)
    {
        // Returns -1 both when no adapter is set and when the item is absent.
        return mBaseNormalRecyclerViewAdapter==null?-1:mBaseNormalRecyclerViewAdapter.getList().indexOf(multiItem);
    }

    /**
     * Unchecked cast, so a wrong T fails with ClassCastException where the result is used; returns
     * null without an adapter.
     */
    public <T> T getData(int position){
        if (mBaseNormalRecyclerViewAdapter!=null)
            return (T)mBaseNormalRecyclerViewAdapter.getList().get(position);
        return null;
    }

    public <T> List<T> getList(){
        return mBaseNormalRecyclerViewAdapter!=null?mBaseNormalRecyclerViewAdapter.getList():null;
    }

    /**
     * 设置一页的数量
     * @param count 数据不少于该数时认为可以加载下一页
     */
    public void setDefaultOnePageCount(int count) {
        // Takes effect on the next refreshDatas call.
        mDefaultOnePageCount = count;
    }

    public boolean isShowLoading() {
        return mIsShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        mIsShowLoading = showLoading;
    }

    public boolean isShowReturnTop() {
        return mIsShowReturnTop;
    }

    public void setShowReturnTop(boolean showReturnTop) {
        // Only checked on the next scroll callback.
        mIsShowReturnTop = showReturnTop;
    }

    public int getShowReturnTopPosition() {
        return mShowReturnTopPosition;
    }

    /**
     * 当页面滑过该位置时显示回到顶部,否则隐藏
     * @param showReturnTopPosition 位置信息
     */
    public void setShowReturnTopPosition(int showReturnTopPosition) {
        mShowReturnTopPosition = showReturnTopPosition;
    }

    public void setEmptyViewBackgroundColor(@ColorInt int color){
        mCommonEmptyView.setBackgroundColor(color);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout)
    {
        // Both are updated so the scroll listener queries the manager the list actually uses.
        this.mLayoutManager = layout;
        this.mRecyclerView.setLayoutManager(layout);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void addOnChildAttachStateChangeListener(RecyclerView.OnChildAttachStateChangeListener listener){
        mRecyclerView.addOnChildAttachStateChangeListener(listener);
    }

    public void setOnReturnTopShowListener(OnReturnTopShowListener l)
    {
        this.mOnReturnTopShowListener = l;
    }

    public void setOnRefreshListener(OnRefreshListener mOnLoadMoreListener)
    {
        this.mOnRefreshListener = mOnLoadMoreListener;
    }

    /**
     * 重新加载提示文字
     * @param reloadText 文案
     */
    public void setReloadText(String reloadText){
        mCommonEmptyView.setReloadText(reloadText);
    }

    /**
     * 重新加载提示文字
     * @param reloadText 重新加载文案
     * @param reloadFont 重新加载的资源id
     */
    public void setReloadText(String reloadText, @IdRes int reloadFont){
        mCommonEmptyView.setReloadText(reloadText, reloadFont);
    }

    /**
     * 重新加载点击事件
     * @param onReloadClickListener 重新加载点击事件
     */
    public void setOnReloadClickListener(EmptyRecyclerView.OnEmptyClickListener onReloadClickListener) {
        // Replaces the default empty-view tap that calls showDataRefreshing.
        mRecyclerView.setOnEmptyClickListener(onReloadClickListener);
    }

    public EmptyRecyclerView getRecyclerView(){
        return mRecyclerView;
    }

    /**
     * 是否滑到底自动加载更多
     *
     * @param autoLoadMore true自动加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        // Checked in the scroll listener only on downward scrolls.
        mIsAutoLoadMore = autoLoadMore;
    }

    /**
     * 查询信息时总共的数量(用于判断是否已加载完)
     * @param totalCount
     */
    public void setTotalCount(int totalCount) {
        // Read only by the two-argument refreshDatas.
        this.totalCount = totalCount;
    }

    public BaseNormalRecyclerViewAdapter getBaseNormalRecyclerViewAdapter(){
        return mBaseNormalRecyclerViewAdapter;
    }

    public interface OnReturnTopShowListener{
        void onReturnTopShow(boolean show);
    }

    public interface OnRefreshListener
    {
        void onRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView, RefreshType refreshType);
    }


    /**
     * Passed to the listener and handed back to refreshDatas, where ON_MORE appends and anything
     * else replaces.
     */
    public enum RefreshType
    {
        ON_REFRESH, // 刷新
        ON_MORE // 加载更多
    }
}
