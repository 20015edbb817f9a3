/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader), a library
 * not served here.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Text header: 下拉可以刷新 / 释放立即刷新 / 正在刷新... / 刷新完成.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Only one status line is shown here; the library's header also has a turning arrow and a line
     * with the last update time.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 60);
        showText("下拉可以刷新", false);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                showText("下拉可以刷新", false);
                break;
            case ReleaseToRefresh:
                showText("释放立即刷新", false);
                break;
            case Refreshing:
                showText("正在刷新...", true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return showFinish(success ? "刷新完成" : "刷新失败");
    }
}
