/*
 * Zone rank page with the charm title; its list is a new CharmRankFragment, set up by
 * ZoneRankHostFragment.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import com.ixnetor.community.R;

/**
 * 空间里点魅力值进入的魅力榜
 */
public class ZoneCharmRankFragment extends ZoneRankHostFragment {

    @Override
    protected int getTitleRes() {
        return R.string.zone_charm_rank_title;
    }

    @Override
    protected RankListBaseFragment createRankFragment() {
        return new CharmRankFragment();
    }
}
