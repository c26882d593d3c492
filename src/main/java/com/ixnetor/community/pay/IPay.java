/*
 * Callback contract that a payment screen implements to learn about order creation, the payment
 * result, and loading of the Alipay and WeChat configuration.
 */
package com.ixnetor.community.pay;

public interface IPay {
    void onStartPay();

    void onPayOrderSuccess(final String orderid, final String payInfo);

    void onPayOrderFail(final String msg);

    void onPayFail(final String msg);

    void onPaySuccess();

    void onPayProcessing();

    void loadAlipayConfigSuccess();

    void loadAlipayConfigFail();

    void loadWeChatConfigSuccess();

    void loadWeChatConfigFail();
}
