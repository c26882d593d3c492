/*
 * Callback that hands a ready banner view to the page that places it.
 */
package com.ixnetor.community.ui.biz.livelist.listener;

import android.view.View;

/**
 * 热门页顶部广告生成后回调，由页面决定放在哪里
 */
public interface BannerDisplayListener {

    void onAddBanner(View view);
}
