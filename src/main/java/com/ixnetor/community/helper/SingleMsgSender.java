package com.ixnetor.community.helper;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.net.RespSendHongbao;
import com.ixnetor.community.net.HttpUtils;

/**
 * 单聊里经服务器发送的消息. 红包由服务器扣钻, 成功后拿到红包id, 再作为消息发给对方.
 */
public class SingleMsgSender {
    private static SingleMsgSender instance;

    /** 口令红包: its command is also the password needed to open it */
    private static final int TYPE_COMMAND = 2;

    public static synchronized SingleMsgSender getInstance() {
        if (instance == null) {
            instance = new SingleMsgSender();
        }
        return instance;
    }

    private SingleMsgSender() {
    }

    /**
     * 发红包. callback runs on the main thread: success with the packet id, or fail with the text to
     * show and the server code (-1 when the request itself failed).
     */
    public void sendHongbaoMsg(final SingleHongBaoMessage message, final HongbaoRequestCallback callback) {
        String pwd = message.type == TYPE_COMMAND ? message.command : "";
        HttpUtils.requestSendHongbao(message.touid, message.diamond, pwd, message.content)
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendHongbao>() {
                    @Override
                    public void onSuccess(RespSendHongbao result) {
                        if (result.httpRequestHasData() && StringUtils.isNotEmpty(result.bonusid)) {
                            AccountInfoUtils.updateAccount(result);
                            callback.success(result.bonusid);
                        } else {
                            callback.fail(result.getDetail(), result.code);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        callback.fail(ResourceUtils.getString(R.string.net_no_available), -1);
                    }
                });
    }

    public interface HongbaoRequestCallback {
        void success(String bId);

        void fail(String message, int errorCode);
    }
}
