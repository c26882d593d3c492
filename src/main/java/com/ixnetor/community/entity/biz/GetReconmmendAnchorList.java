package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

/**
 * 推荐主播列表的返回
 */
public class GetReconmmendAnchorList extends BaseBean {
}
