package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;

/**
 * 昨日魅力榜: the charm rank list opened from a notification, starting on the yesterday tab.
 */
public class CharmYesterdayFragment extends CharmRankFragment {

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Tab 3 is yesterday; it loads the day list for day -1.
        performTabClick(3);
    }
}
