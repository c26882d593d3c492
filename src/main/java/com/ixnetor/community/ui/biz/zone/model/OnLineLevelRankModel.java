/*
 * Forwards the online-time rank screen's two requests to HttpUtils: one page of the level rank
 * list for a uid, and the rank list around that user; the presenter subscribes to what is
 * returned.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OnLineLevelRankContract;

public class OnLineLevelRankModel implements OnLineLevelRankContract.Model {

    @Override
    public ObservableWrapper<OnLineLevelRankEntity> getOnLineLevelRank(String uid, int page) {
        return HttpUtils.getOnLineTimeLevelAndRankList(uid, page);
    }

    @Override
    public ObservableWrapper<MyOnLineRankEntity> getMyRank(String uid) {
        return HttpUtils.getOnLineTimeMyRankList(uid);
    }
}
