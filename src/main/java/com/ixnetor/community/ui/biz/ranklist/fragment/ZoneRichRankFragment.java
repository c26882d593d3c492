/*
 * Zone-page entry to the rich rank: supplies the title string and a RichRankFragment to the
 * inherited host screen.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import com.ixnetor.community.R;

/**
 * 空间里点大富翁进入的财富榜
 */
public class ZoneRichRankFragment extends ZoneRankHostFragment {

    @Override
    protected int getTitleRes() {
        return R.string.zone_rich_rank_title;
    }

    @Override
    protected RankListBaseFragment createRankFragment() {
        return new RichRankFragment();
    }
}
