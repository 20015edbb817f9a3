/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter), a library
 * not served here.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Footer shown below the content while pulling up and loading more.
 */
public interface RefreshFooter extends RefreshInternal {
}
