package com.solbeLio.parent.base.listener;

import android.view.View;

/**
 * Supplies click handling and image URLs for ad items, each addressed by index.
 */
public interface AdsBarItemCallBack {
    /**
     * ads item 点击事件
     *
     * @param v
     * @param index view
     */
    public void onAdsItemClickListener(View v, int index);

    /**
     * ads item  图片URL
     *
     * @param index view
     */
    String getAdsImageUrl(int index);
}
