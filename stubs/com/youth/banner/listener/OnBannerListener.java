package com.youth.banner.listener;

/**
 * Stand-in for banner 1.4's OnBannerListener: a small working replacement written from the app's
 * calls. Told the position of the page that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
