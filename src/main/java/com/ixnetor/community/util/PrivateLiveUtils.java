/*
 * Asks the server whether the peer user fid already has a private live room, then either joins it
 * or starts a new private stream. The dialog variant shows a cancelable loading dialog, and
 * cancelling it unsubscribes the request. The dialog and the pending request live on the single
 * eagerly created instance, so cancel and dismiss can reach them from the callbacks. Statistics
 * are saved at the start and on each outcome.
 */
package com.ixnetor.community.util;

import android.content.DialogInterface;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.eventbus.SingleMsgEvent;
import com.ixnetor.community.entity.net.RespPrivateLive;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.StatisticsHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;

import rx.Subscription;

public class PrivateLiveUtils {

    private static PrivateLiveUtils instance = new PrivateLiveUtils();
    /**
     * Holds only the latest request, because each check replaces this reference.
     */
    private  Subscription request;
    private CustomDialog dialog;

    private PrivateLiveUtils() {
    }

    public static PrivateLiveUtils getInstance() {
        return instance;
    }

    public void checkIsPrivateLiveWithLoadingDialog(final BaseView baseView, final int fid, final String nickname) {
        StatisticsHelper.Instance.saveStartData(1);
        dialog = CustomDialogUtils.showCommonLoadingDialog(baseView.getBaseActivity());
        dialog.setCancelable(true);
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
        checkIsPrivateLive(baseView, fid, nickname);
    }

    public void checkIsPrivateLive(final BaseView baseView, final int fid, final String nickname) {
        request = HttpUtils.checkIsPrivateLive(fid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespPrivateLive>() {
            @Override
            public void onSuccess(RespPrivateLive result) {
                // Code 1 means the room exists. Its invitation message is stored and posted only
                // if no message with that roomKey is already stored for fid, so repeated checks
                // add no duplicates. The user is then taken into the room. Any other code starts
                // the user's own private stream.
                if (result.code == 1) {
                    if (!SingleChatMessageManager.getInstance().isMessageExists("" + fid, result.info.roomKey)) {
                        BaseSingleMessage message = SingleMessageBuildHelper.buildPrivateLiveMessage(result.info.roomKey, result.info.title,
                                result.info.content, result.info.roomId, result.info.roomKey, result.info.userinfo);
                        SingleChatMessageManager.getInstance().addMessage("" + fid, message);
                        EventBus.get().post(new SingleMsgEvent(message));
                    }
                    //成功进入
                    StatisticsHelper.Instance.sendFailure(1, 0, "对方已经开播");
                    BusinessHelper.getInstance().goPrivateRoom(baseView, result.info.roomId, result.info.roomKey, null);
                } else {
                    //去直播
                    StartStreamFragment.startPrivateStreaming(baseView, fid, nickname, null);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // dismissDialog tolerates a null dialog, so this also works for the variant that
                // shows no dialog.
                dismissDialog();
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                StatisticsHelper.Instance.sendFailure(1, 0, "网络错误");
                YzToastUtils.showNetWorkError();
            }
        });
    }

    private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Unsubscribing stops the result from being delivered, so a cancelled check does not
            // navigate later.
            cancel();
            dismissDialog();
        }
    };

    public void cancel() {
        if (request != null) {
            request.unsubscribe();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later call starts from no dialog.
        dialog = null;
    }
}
