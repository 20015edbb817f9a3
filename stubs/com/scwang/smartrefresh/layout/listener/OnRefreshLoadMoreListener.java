/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener),
 * a library not served here.
 */
package com.scwang.smartrefresh.layout.listener;

/**
 * Refresh and load-more in one listener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
