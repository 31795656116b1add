package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0's RefreshLayout: a small working replacement written from
 * the app's calls. It is the type handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    boolean isRefreshing();

    boolean isLoading();

    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);
}
