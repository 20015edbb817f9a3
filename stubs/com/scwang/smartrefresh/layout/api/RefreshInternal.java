/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal), a library
 * not served here; only what this project and the stand-in layout use.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * What the layout needs from a header or footer.
 */
public interface RefreshInternal {

    /**
     * The view the layout places above (header) or below (footer) its content.
     */
    @NonNull
    View getView();

    /**
     * colors[0] is the background, colors[1] (if given) the text colour.
     */
    void setPrimaryColors(int... colors);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /**
     * Called when refreshing / loading ends.
     *
     * @return how long in ms the finished text stays before the view is hidden
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
