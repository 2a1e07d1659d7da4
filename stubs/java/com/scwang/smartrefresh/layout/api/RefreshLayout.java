// Stand-in for SmartRefreshLayout 1.x (not the real library): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Only three of the library interface's many methods.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
