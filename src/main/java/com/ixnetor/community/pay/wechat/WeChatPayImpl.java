/*
 * Handles the WeChat side of a payment. It loads the WeChat configuration once into PayObject's
 * static slot, and builds a PayReq from that config and the server's order to hand to the WeChat
 * API.
 */
package com.ixnetor.community.pay.wechat;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.pay.PayOrderBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.IPay;
import com.ixnetor.community.pay.PayObject;

public class WeChatPayImpl {

    /**
     * 加载配置
     *
     * @param payView
     */
    public void loadConfig(final IPay payView) {
        // The config is fetched only when none is cached; otherwise success is reported at once,
        // so the callback arrives on both paths.
        if (PayObject.getWeChatConfig() == null) {
            HttpUtils.requestWeChatConfig().subscribeUiHttpRequest(new RxCallbackSubscriber<WeChatConfig>() {
                @Override
                public void onSuccess(WeChatConfig result) {
                    PayObject.setWeChatConfig(result);
                    payView.loadWeChatConfigSuccess();

                }

                @Override
                public void onException(Throwable e) {
                    payView.loadWeChatConfigFail();
                }

            });
        } else {
            payView.loadWeChatConfigSuccess();
        }
    }

    /**
     * Sends through the wxapi that PayObject.pay created and registered just before calling this,
     * so it depends on being reached through that path.
     */
    public void pay(Activity context, IPay payView, WeChatConfig weChatConfig, PayOrderBean payOrderBean){
        PayReq req = new PayReq();
        req.appId = weChatConfig.getAppid();
        req.partnerId = weChatConfig.getMchid();
        req.prepayId = payOrderBean.getWx().getPrepayid();
        req.nonceStr = payOrderBean.getWx().getNoncestr();
        req.timeStamp = payOrderBean.getWx().getTimestamp();
        req.packageValue = payOrderBean.getWx().getPackinfo();
        req.sign = payOrderBean.getWx().getSign();
        PayObject.getObject().getWxapi().sendReq(req);
    }
}
