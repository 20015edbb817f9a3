/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), a library
 * not served here.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Header shown above the content while pulling down and refreshing.
 */
public interface RefreshHeader extends RefreshInternal {
}
