package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * One page of a user's share (spread) rank list.
 */
public class RankListShareBean extends BaseBean {
    public List<RankListEntity> data;
}
