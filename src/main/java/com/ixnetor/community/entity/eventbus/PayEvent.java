package com.ixnetor.community.entity.eventbus;

/**
 * 支付流程结束, 要求关闭充值界面。type 2 关闭钻石充值, 4 关闭充值卡充值。
 */
public class PayEvent {
    public int type;

    public PayEvent(int type) {
        this.type = type;
    }
}
