/*
 * Response to the report that streaming started; hotResult carries the HeatRank sent back with it.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.room.HeatRank;

/**
 * 通知服务器推流成功的返回, 带当前心跳榜
 */
public class RespStreamingStarted extends BaseBean {
    public HeatRank hotResult;
}
