/*
 * Drives two Alipay-based identity flows and reports their outcome through listener callbacks. In
 * the Zhima flow, doZhimaVerify asks the server for a verify URL, hands back a buzzId and opens
 * the Alipay app, and checkZhimaResult later asks the server whether that buzzId passed. In the
 * login flow, aliPayLogin fetches signed params, runs the Alipay SDK AuthTask, and posts the
 * outcome to a main-looper handler that sends the auth code to the server. The singleton, the
 * Zhima listener and the handler are static, so a new call replaces the listener of any call still
 * in flight.
 */
package com.ixnetor.community.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.startlive_userverify.RespAliLogin;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerify;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerifyResult;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.alipay.AuthResult;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class AliVerifyHelper {

    private static AliVerifyHelper aliVerifyHelper;

    /**
     * The handler is created only here, on the main looper, so aliPayLogin depends on the instance
     * coming from this method rather than from the default constructor.
     */
    public static AliVerifyHelper getInstance() {
        if (aliVerifyHelper == null) {
            aliVerifyHelper = new AliVerifyHelper();
            mHandler = new AuthHandler(Looper.getMainLooper());
        }
        return aliVerifyHelper;
    }

    private static AuthHandler mHandler;
    /**
     * Shared by both Zhima methods; each call replaces it, and every callback reads it when it
     * fires, not when its request started.
     */
    private static ZhimaVerifyListener zhimaVerifyListener;

    /**
     * 支付宝实名认证接口
     */
    public void doZhimaVerify(final Activity activity, String returnUrl, ZhimaVerifyListener listener,
                              String name, final String phone, final String id) {
        zhimaVerifyListener = listener;
        if (hasApplication(activity)) {
            HttpUtils.requestZhimaVerifyUrl(returnUrl, name, phone, id).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZhimaVerify>() {
                @Override
                public void onSuccess(RespZhimaVerify result) {
                    if (result.httpRequestSuccess()) {
                        // A successful response with no result body ends with no listener call at
                        // all.
                        if (result.result != null) {
                            if (zhimaVerifyListener != null) {
                                // The buzzId goes to the caller before the app opens, since
                                // checkZhimaResult needs it to query the outcome afterwards.
                                zhimaVerifyListener.verifying(result.result.buzzId);
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            StringBuilder sb = new StringBuilder();
                            sb.append("alipays://platformapi/startapp?appId=20000067&url=");
                            sb.append(URLEncoder.encode(result.result.url));
                            intent.setData(Uri.parse(sb.toString()));
                            activity.startActivity(intent);
                        }
                    } else {
                        if (zhimaVerifyListener != null) {
                            zhimaVerifyListener.fail(result.getDetail());
                        }
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    if (zhimaVerifyListener != null) {
                        zhimaVerifyListener.fail(YzApplication.context.getString(R.string.connect_error));
                    }
                }
            });
        } else {
            if (zhimaVerifyListener != null) {
                zhimaVerifyListener.noAliPayClient();
            }
        }
    }

    /**
     * Only a successful response whose result is true counts as passed; false gives the
     * approve_fail text and a server error gives its detail.
     */
    public void checkZhimaResult(String buzzId, ZhimaVerifyListener listener, String name, final String phone, final String id) {
        zhimaVerifyListener = listener;
        HttpUtils.requestZhimaVerifyStateCheck(buzzId, id, name, phone).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZhimaVerifyResult>() {
            @Override
            public void onSuccess(RespZhimaVerifyResult result) {
                if (result.httpRequestSuccess()) {
                    if (result.result) {
                        if (zhimaVerifyListener != null) {
                            zhimaVerifyListener.success();
                        }
                    } else {
                        if (zhimaVerifyListener != null) {
                            zhimaVerifyListener.fail(YzApplication.context.getString(R.string.approve_fail));
                        }
                    }
                } else {
                    if (zhimaVerifyListener != null) {
                        zhimaVerifyListener.fail(result.getDetail());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                if (zhimaVerifyListener != null) {
                    zhimaVerifyListener.fail(YzApplication.context.getString(R.string.connect_error));
                }
            }
        });
    }

    /**
     * 支付宝授权登录接口
     */
    public void aliPayLogin(final Activity activity, AliPayLoginListener listener, final String name, final String phone, final String id) {
        // The listener lives on the shared handler, so a later aliPayLogin call replaces it for
        // any earlier login still running.
        mHandler.setListener(listener);

        HttpUtils.requestAliLoginSign().subscribeHttpRequest(new HttpRxCallbackSubscriber<RespAliLogin>() {
            @Override
            public void onSuccess(RespAliLogin result) {
                if (result.httpRequestSuccess()) {
                    AuthTask authTask = new AuthTask(activity);
                    // Runs the SDK authorization with the server-signed params; the returned map
                    // then also carries name, phone and id so the handler can forward them in its
                    // server call.
                    Map<String, String> msgMap = authTask.authV2(result.params, true);
                    msgMap.put("name", name);
                    msgMap.put("phone", phone);
                    msgMap.put("id", id);
                    // Message codes: 2 carries the auth result map, 0 a rejected sign response, 1
                    // a network failure; AuthHandler branches on these, and posting through it
                    // moves the listener callbacks onto the main thread.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = msgMap;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
    }

    private boolean hasApplication(Context context) {
        PackageManager manager = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public interface ZhimaVerifyListener {
        void noAliPayClient();

        void fail(String msg);

        void verifying(String buzzId);

        void success();
    }

    public interface AliPayLoginListener {
        void fail(String msg);

        void success();
    }

    /**
     * Receives login outcomes on the main looper and reports them to whichever listener was set
     * last.
     */
    private static class AuthHandler extends Handler {

        AuthHandler(Looper looper) {
            super(looper);
        }

        private AliPayLoginListener listener;

        public void setListener(AliPayLoginListener listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.fail(YzApplication.context.getString(R.string.connect_error));
                    }
                    break;
                case 0:
                    // The sign response is passed whole so its server detail text can be reported.
                    RespAliLogin signResult = (RespAliLogin) msg.obj;
                    if (listener != null) {
                        listener.fail(signResult.getDetail());
                    }
                    break;
                case 2:
                    Map<String, String> msgMap = (Map<String, String>) msg.obj;
                    AuthResult authResult = new AuthResult(msgMap, true);
                    // Only status "9000" together with result code "200" moves on to sending the
                    // auth code; anything else reports the live_approve_alipay_fail text.
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The auth code, with the name, phone and id carried in the map, goes to
                        // the server, whose answer decides between success and fail.
                        HttpUtils.requestAliLoginState(authResult.getAuthCode(),
                                msgMap.get("name"), msgMap.get("phone"), msgMap.get("id")).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                if (result.httpRequestSuccess()) {
                                    if (listener != null) {
                                        listener.success();
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.fail(result.getDetail());
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                if (listener != null) {
                                    listener.fail(YzApplication.context.getString(R.string.connect_error));
                                }
                            }
                        });
                    } else {
                        if (listener != null) {
                            listener.fail(YzApplication.context.getString(R.string.live_approve_alipay_fail));
                        }
                    }
                    break;
            }
        }
    }
}
