/*
 * Carries the result of a pay-order request: a nested WxOrderBean, a payInfo string, a tn value
 * and an order id, each read only through a getter.
 */
package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

public class PayOrderBean extends BaseBean {
    private WxOrderBean wx;
    private String payInfo;
    private String tn;
    private String orderid;

    public String getPayInfo() {
        return payInfo;
    }

    public String getTn() {
        return tn;
    }

    public String getOrderid() {
        return orderid;
    }

    public WxOrderBean getWx() {
        return wx;
    }
}
