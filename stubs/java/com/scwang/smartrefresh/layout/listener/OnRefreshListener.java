// Stand-in for SmartRefreshLayout 1.x (not the real library): called when a pull down is released past the header.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
