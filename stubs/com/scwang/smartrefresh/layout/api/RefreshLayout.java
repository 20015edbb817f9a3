/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), a library
 * not served here; only the members this project calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The refresh layout as seen by listeners, creators, headers and footers.
 */
public interface RefreshLayout {

    @NonNull
    ViewGroup getLayout();

    @NonNull
    RefreshState getState();

    /**
     * Colour resources: [0] header/footer background, [1] their text colour.
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    boolean autoRefresh();

    /**
     * Shows the header and calls the refresh listener after delayed ms.
     */
    boolean autoRefresh(int delayed);

    RefreshLayout finishRefresh();

    /**
     * Ends a refresh after delayed ms; does nothing when not refreshing.
     */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    /**
     * Ends a load-more after delayed ms; does nothing when not loading.
     */
    RefreshLayout finishLoadMore(int delayed);
}
