// Stand-in for SmartRefreshLayout 1.x (not the real library): called when a pull up at the end is released past the footer.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
