package com.ixnetor.community.pay.unionpay;

import android.app.Activity;
import android.text.TextUtils;

import com.ixnetor.community.pay.IPay;
import com.unionpay.UPPayAssistEx;

public class UnionPayImpl {

    /** 银联正式环境 */
    private static final String MODE_RELEASE = "00";

    /**
     * 调起银联支付控件
     *
     * @param tn 服务器下单返回的银联交易流水号
     */
    public void pay(Activity context, IPay payView, String tn) {
        if (TextUtils.isEmpty(tn)) {
            payView.onPayFail("银联订单号为空");
            return;
        }
        int ret = UPPayAssistEx.startPay(context, null, null, tn, MODE_RELEASE);
        if (ret == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            payView.onPayFail("未安装银联支付控件");
        } else {
            // The plugin answers the activity, not this flow, so the state is left to the order
            // query on the result page.
            payView.onPayProcessing();
        }
    }
}
