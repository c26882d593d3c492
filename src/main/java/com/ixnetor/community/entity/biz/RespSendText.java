package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.AccountChangeBean;

/**
 * 发送公屏消息的返回。弹幕要扣钻石, 这时 cv 带回最新余额; code -100 为钻石不足。
 */
public class RespSendText extends BaseBean {
    public AccountChangeBean.CvEntity cv;
}
