// Stand-in for Youth Banner 1.4 (not the real library): tap on a Banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
