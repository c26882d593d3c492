package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * One page of a user rank list (rich, charm, day, week, area, guiren).
 */
public class OnLineRankListBean extends BaseBean {
    /**
     * Key of the list the page belongs to. A page with another key than the pages already shown
     * means the list changed on the server, and paging restarts.
     */
    public String datakey;
    /**
     * The current user's rank in this list.
     */
    public int myrank;
    public List<RankListEntity> ranklist;
}
