package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

/**
 * 获取分享内容的返回
 */
public class ShareEntity extends BaseBean {
}
