package com.ixnetor.community.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.YzNetParams;
import com.ixnetor.community.net.YzNetUtils;
import com.ixnetor.community.pay.IPay;
import com.ixnetor.community.pay.PayObject;

import java.util.Map;

public class AlipayPayImpl {

    /** Alipay result status: paid. */
    public static final String STATUS_SUCCESS = "9000";
    /** Alipay result status: the payment is being processed. */
    public static final String STATUS_PROCESSING = "8000";
    /** Alipay result status: the outcome is unknown (e.g. network cut); the order must be queried. */
    public static final String STATUS_UNKNOWN = "6004";
    /** Alipay result status: the user cancelled. */
    public static final String STATUS_CANCEL = "6001";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 加载配置，成功后下单
     *
     * The fragments do nothing in loadAlipayConfigSuccess, so the order is placed here once the
     * config is there; onPayOrderSuccess then starts the payment.
     */
    public void loadConfig(final IPay payView) {
        if (PayObject.getAlipayConfig() == null) {
            YzNetParams params = new YzNetParams();
            HttpUtils.addBasic(params);
            YzNetUtils.submitRequest(HttpUrls.URL_GET_ALIPAY_CONFIG, params, AlipayConfig.class)
                    .subscribeUiHttpRequest(new RxCallbackSubscriber<AlipayConfig>() {
                        @Override
                        public void onSuccess(AlipayConfig result) {
                            PayObject.setAlipayConfig(result);
                            payView.loadAlipayConfigSuccess();
                            PayObject.getObject().payOrder(payView);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            payView.loadAlipayConfigFail();
                        }

                        @Override
                        public void onException(Throwable e) {
                            payView.loadAlipayConfigFail();
                        }
                    });
        } else {
            payView.loadAlipayConfigSuccess();
            PayObject.getObject().payOrder(payView);
        }
    }

    /**
     * 调起支付宝支付
     *
     * Alipay blocks until the user leaves its page, so it runs off the main thread; the result
     * goes back to payView on the main thread.
     */
    public void pay(final Activity context, final IPay payView, final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(context).payV2(payInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(payView, result);
                    }
                });
            }
        }, "alipay").start();
    }

    /**
     * Only 9000 is paid. 8000 and 6004 leave the outcome to the order query; anything else fails.
     */
    static void onPayResult(IPay payView, Map<String, String> result) {
        String status = result == null ? null : result.get("resultStatus");
        if (STATUS_SUCCESS.equals(status)) {
            payView.onPaySuccess();
        } else if (STATUS_PROCESSING.equals(status) || STATUS_UNKNOWN.equals(status)) {
            payView.onPayProcessing();
        } else if (STATUS_CANCEL.equals(status)) {
            payView.onPayFail("支付已取消");
        } else {
            String memo = result == null ? null : result.get("memo");
            payView.onPayFail(TextUtils.isEmpty(memo) ? "支付失败" : memo);
        }
    }
}
