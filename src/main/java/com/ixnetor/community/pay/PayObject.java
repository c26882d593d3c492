/*
 * Holds the state of one payment flow and drives it in two steps. startPay replaces the shared
 * instance with a fresh one holding an empty YZPayEntity, which the caller fills in. payOrder then
 * serializes the entity, encodes it and asks the server for an order; on success it keeps the
 * returned PayOrderBean and order id. pay then dispatches on the entity's pay type to the Alipay,
 * UnionPay or WeChat implementation, passing the server's pay info, the order's tn, or the whole
 * order bean. The Alipay and WeChat configurations are static, so they survive each startPay.
 */
package com.ixnetor.community.pay;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.pay.PayOrderBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.alipay.AlipayConfig;
import com.ixnetor.community.pay.alipay.AlipayPayImpl;
import com.ixnetor.community.pay.unionpay.UnionPayImpl;
import com.ixnetor.community.pay.wechat.WeChatConfig;
import com.ixnetor.community.pay.wechat.WeChatPayImpl;
import com.ixnetor.community.util.ObfuseTableBase64;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PayObject {

  private PayOrderBean payOrderBean;
  private YZPayEntity payEntity = null;
  /**
   * Shared instance: getObject creates it lazily, but startPay always replaces it, dropping any
   * earlier order bean and wxapi.
   */
  private static PayObject _inst = null;
  private static AlipayConfig alipayConfig;
  private static WeChatConfig weChatConfig;
  private IWXAPI wxapi;

  private PayObject() {

  }

  public static PayObject getObject() {
    if (_inst == null)
      _inst = new PayObject();
    return _inst;
  }

  public static void startPay() {
    _inst = new PayObject();
    _inst.init();
  }

  /**
   * Clears only the entity; the order bean and wxapi remain until the next startPay.
   */
  public void endPay() {
    payEntity = null;
  }

  /**
   * 统一支付接口
   *
   * @param payView
   */
  public void payOrder(final IPay payView) {
    // The request body is the string from convertToString, so startPay must have run and the
    // entity must be filled before this call.
    HttpUtils.requestPay(convertToString(), getPayEntity().getPaytype())
        .subscribeUiHttpRequest(new RxCallbackSubscriber<PayOrderBean>() {
          @Override
          public void onSuccess(PayOrderBean result) {
            // Only code 1 counts as a created order; any other code is reported as code and
            // message joined by a colon, so code 0 with message "x" gives "0:x".
            if (result.code == 1) {
              payOrderBean = result;
              getPayEntity().setOrderid(result.getOrderid());
              payView.onPayOrderSuccess(result.getOrderid(), result.getPayInfo());
            } else {
              payView.onPayOrderFail(result.getCode() + ":" + result.getMsg());
            }
          }

          @Override
          public void onFailed(int code, String msg) {
            payView.onPayOrderFail(code + ":" + msg);
          }

          @Override
          public void onException(Throwable e) {
            payView.onPayOrderFail("请求支付订单失败，请稍候再试!");
          }
        });
  }

  /**
   * 统一调用接口
   *
   * @param context
   * @param payActivity
   * @param payInfo
   */
  public void pay(Activity context, final IPay payActivity, final String payInfo) {
    // A pay type other than these three falls through, and payActivity gets no callback.
    if (payEntity.getPaytype() == PayType.COOP_ALIPAY_EASY) {
      AlipayPayImpl alipay = new AlipayPayImpl();
      alipay.pay(context, payActivity, payInfo);
    } else if (payEntity.getPaytype() == PayType.COOP_UNIONPAY) {
      UnionPayImpl impl = new UnionPayImpl();
      // UnionPay takes the tn from the stored order bean instead of payInfo, so payOrder must have
      // succeeded first.
      impl.pay(context, payActivity, payOrderBean.getTn());
    } else if (payEntity.getPaytype() == PayType.COOP_WEIXIN) {
      // The WeChat API object is created, registered and kept in wxapi, where WeChatPayImpl.pay
      // reads it back through getObject. This step needs the WeChat config to be loaded already.
      wxapi = WXAPIFactory.createWXAPI(context, getWeChatConfig().getAppid());
      wxapi.registerApp(getWeChatConfig().getAppid());
      WeChatPayImpl impl = new WeChatPayImpl();
      impl.pay(context, payActivity, getWeChatConfig(), payOrderBean);
    }
  }

  public YZPayEntity getPayEntity() {
    return payEntity;
  }

  private void init() {
    payEntity = new YZPayEntity();
  }

  public static AlipayConfig getAlipayConfig() {
    return alipayConfig;
  }

  public static void setAlipayConfig(AlipayConfig alipayConfig) {
    PayObject.alipayConfig = alipayConfig;
  }

  public static WeChatConfig getWeChatConfig() {
    return weChatConfig;
  }

  public static void setWeChatConfig(WeChatConfig weChatConfig) {
    PayObject.weChatConfig = weChatConfig;
  }

  public IWXAPI getWxapi() {
    return wxapi;
  }

  public void setWxapi(IWXAPI wxapi) {
    this.wxapi = wxapi;
  }

  public String convertToString() {
    JSONObject obj = new JSONObject();
    try {
      // Product and description are URL-encoded as UTF-8 before they go into the JSON; the other
      // fields go in as they are, with amounts written as text.
      obj.put("product", URLEncoder.encode(payEntity.getProduct(), "UTF-8"));
      obj.put("desc", URLEncoder.encode(payEntity.getDesc(), "UTF-8"));
      obj.put("callbackUrl", payEntity.getCallbackUrl());
      obj.put("partnerid", 12);
      obj.put("userid", AccountInfoUtils.getCurrentUid());
      obj.put("amount", String.valueOf(payEntity.getAmount()));
      obj.put("paytype",payEntity.getPaytype().toString());
      obj.put("cardAmt", String.valueOf(payEntity.getAmount()));
      obj.put("cardNo", payEntity.getCardNo());
      obj.put("cardPwd", payEntity.getCardPwd());
      obj.put("cvv2", payEntity.getCvv2());
      obj.put("phone", payEntity.getPhone());
      obj.put("validthru", payEntity.getValidthru());
      obj.put("lastno", payEntity.getLastno());
      obj.put("valcode", payEntity.getValcode());
      obj.put("coopOrderid", "1");
      obj.put("wxweb", ".showyabo-MJPAY");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The JSON text is converted to bytes with the platform default charset and passed through
    // ObfuseTableBase64 before it is sent.
    return new String(ObfuseTableBase64.encode(obj.toString().getBytes()));
  }

}
