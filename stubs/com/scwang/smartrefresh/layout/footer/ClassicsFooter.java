/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter), a library
 * not served here.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Text footer: 上拉加载更多 / 释放立即加载 / 正在加载... / 加载完成.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 50);
        showText("上拉加载更多", false);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullUpToLoad:
                showText("上拉加载更多", false);
                break;
            case ReleaseToLoad:
                showText("释放立即加载", false);
                break;
            case Loading:
                showText("正在加载...", true);
                break;
            default:
                break;
        }
    }

    /**
     * This footer has no no-more-data state, so it always shows the finished or failed text; the
     * library's footer keeps its no-more-data text and returns 0 in that case.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return showFinish(success ? "加载完成" : "加载失败");
    }
}
