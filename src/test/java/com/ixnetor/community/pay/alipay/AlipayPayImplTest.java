/*
 * Checks how an Alipay result map becomes IPay callbacks. Status 9000 is the only success, and
 * 8000 and 6004 mean the payment is still processing. Any other status fails, with a fixed text
 * for cancelling, the memo for other failures, and 支付失败 when there is no memo or no map at all.
 * The second test sends a whole order through the shared PayObject and waits on the main looper
 * until a callback is recorded.
 */
package com.ixnetor.community.pay.alipay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnetor.community.pay.IPay;
import com.ixnetor.community.pay.PayObject;
import com.ixnetor.community.pay.PayType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlipayPayImplTest {

    /** Records the pay callbacks as "success", "processing" or "fail:msg". */
    private static class Recorder implements IPay {
        final List<String> calls = new ArrayList<>();

        public void onStartPay() {}
        public void onPayOrderSuccess(String orderid, String payInfo) {}
        public void onPayOrderFail(String msg) {}
        public void onPayFail(String msg) { calls.add("fail:" + msg); }
        public void onPaySuccess() { calls.add("success"); }
        public void onPayProcessing() { calls.add("processing"); }
        public void loadAlipayConfigSuccess() {}
        public void loadAlipayConfigFail() {}
        public void loadWeChatConfigSuccess() {}
        public void loadWeChatConfigFail() {}
    }

    /**
     * Builds the two keys onPayResult reads; either value may be null.
     */
    private static Map<String, String> result(String status, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("memo", memo);
        return map;
    }

    @Test
    public void onlyStatus9000CountsAsPaid() {
        Recorder r = new Recorder();
        AlipayPayImpl.onPayResult(r, result("9000", ""));
        AlipayPayImpl.onPayResult(r, result("8000", ""));
        AlipayPayImpl.onPayResult(r, result("6004", ""));
        // 6001 ignores its memo and reports the fixed cancelled text 支付已取消.
        AlipayPayImpl.onPayResult(r, result("6001", "用户取消"));
        // Other failures pass the memo through as the message.
        AlipayPayImpl.onPayResult(r, result("4000", "系统繁忙"));
        // A null memo falls back to 支付失败, as does the null map on the next line.
        AlipayPayImpl.onPayResult(r, result("6002", null));
        AlipayPayImpl.onPayResult(r, null);
        assertEquals("[success, processing, processing, fail:支付已取消, fail:系统繁忙, fail:支付失败, fail:支付失败]",
                r.calls.toString());
    }

    @Test
    public void alipayOrderThroughPayObjectAnsweredCancelledIsNotPaid() throws InterruptedException {
        // startPay comes before getObject, whose pay entity then carries the type that selects the
        // Alipay route for pay().
        PayObject.startPay();
        PayObject.getObject().getPayEntity().setPaytype(PayType.COOP_ALIPAY_EASY);
        Recorder r = new Recorder();
        // The order string is quoted key=value pairs joined by &, and the activity argument is
        // null.
        PayObject.getObject().pay(null, r, "partner=\"p\"&out_trade_no=\"YZ1\"");
        // Alipay runs on its own thread and answers on the main looper.
        for (int i = 0; i < 500 && r.calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[fail:支付已取消]", r.calls.toString());
    }
}
