package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The part of the online time rank list around the current user's own rank.
 */
public class MyOnLineRankEntity extends BaseBean {
    private List<OnLineLevelRankEntity.RanklistEntity> ranklist;

    public List<OnLineLevelRankEntity.RanklistEntity> getRanklist() {
        return ranklist;
    }
}
