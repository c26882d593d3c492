/*
 * Groups a heat ranking list of HeatRankListItemEntity rows with a separate HeatRank summary, as
 * one parsed response.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.room.HeatRank;

import java.util.List;

/**
 * 用于解析房间热度值请求的列表信息（包括排名,uid,face,name ....）
 */
public class HeatRankListBean extends BaseBean {
    public List<HeatRankListItemEntity> ranklist;
    public HeatRank hotResult;
}
