/*
 * Handles the clicks that chat rows pass through onItemClick and onLinkClick, turning each into
 * navigation, a network call or a change to a message's state. onItemClick routes by view id to
 * the red packet, private live, picture and failed-picture handlers, casting the item to the
 * message type that view belongs to. Picture clicks open the viewer or start a download depending
 * on the message state, and a failed picture can be resent from a popup. Red packet clicks open
 * the result or detail screen, request the packet over HTTP, or post an event, depending on
 * sender, state and type.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.SingleMsgEvent;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.entity.net.RespGettingRedPacket;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.picture.PictureMessageReceiver;
import com.ixnetor.community.helper.picture.PictureMessageSender;
import com.ixnetor.community.helper.picture.SingleChatPictureDownloadCallback;
import com.ixnetor.community.helper.picture.SinglePictureUploadCallback;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.hongbao.activity.GettingHongBaoResultActivity;
import com.ixnetor.community.ui.biz.hongbao.activity.HongBaoDetailActivity;
import com.ixnetor.community.ui.biz.photo.activity.PhotoViewActivity;
import com.ixnetor.community.ui.widget.ChatPictureImageView;
import com.ixnetor.community.ui.widget.popupwindow.ResendPicturePopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

public class KefuMessageAdapterViewModel {

    /**
     * Used as the context for every Intent, popup and string lookup below.
     */
    private BaseActivity activity;
    /**
     * Kept in a field so the anonymous listener can dismiss it. A new popup replaces it on each
     * failed-picture click.
     */
    private ResendPicturePopupWindow resendPicturePopupWindow;

    public KefuMessageAdapterViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击包括 点红包 , 点私播 , 点图片 , 点发送失败重发
     */
    public void onItemClick(View view, BaseSingleMessage item, int position) {
        // Ids other than these four are ignored. Each cast assumes the clicked view id belongs to
        // a row of the matching message type.
        switch (view.getId()) {
        case R.id.hongbao_view:
            onHongBaoClick(view, (SingleHongBaoMessage) item, position);
            break;
        case R.id.rl_private:
            onWatchPrivateLiveClick(view, (SinglePrivateLiveMessage) item, position);
            break;
        case R.id.pic_image_view:
            //普通图片单条数据
            onPictureClick((ChatPictureImageView) view, (SinglePictureMessage) item, position);
            break;
        case R.id.iv_failed:
            onPictureFaildClick(view, (SinglePictureMessage) item, position);
            break;
        }
    }

    private void onWatchPrivateLiveClick(View view, SinglePrivateLiveMessage message,
                                         int position) {
        // An empty roomId shows the expired toast. Otherwise the room id string is converted with
        // StringUtils.toInt and passed along with roomKey.
        if (StringUtils.isEmpty(message.roomId)) {
            YzToastUtils.show(R.string.private_live_has_deadline);
        } else {
            BusinessHelper.getInstance()
                          .goPrivateRoom(activity, StringUtils.toInt(message.roomId),
                                         message.roomKey, null);
        }
    }


    /**
     * 点击了里面的链接
     */
    public void onLinkClick(View view, String url, int position) {
        // The view and position are not used; only the url is passed on.
        GoWebHelper.getInstance().goWebDefault(activity, url, false);
    }


    private void onPictureClick(ChatPictureImageView view, final SinglePictureMessage message,
                                final int position) {
        // These two ifs are independent, not else-if. A picture from me whose state is 2048 both
        // opens the viewer and starts the download, while a picture from the other side does at
        // most one of them.
        if (message.isFromMe() || message.state == 1024) {//自己发的图,或对方发已经送到本地
            PhotoViewActivity.PhotoViewExtra extra = new PhotoViewActivity.PhotoViewExtra();
            extra.imgKey = message.imgKey;
            extra.smallimgPath = message.thumbnail_path;
            extra.bigimgPath = message.object_path;
            if (message.isFromMe()) {
                // Rotation is copied only for my own pictures, and send_receive_state is 1 for
                // mine and 0 for received ones.
                extra.rotation = message.rotation;
                extra.send_receive_state = 1;
            } else {
                extra.send_receive_state = 0;
            }
            Intent jump2photoView = new Intent(activity, PhotoViewActivity.class);
            jump2photoView.putExtra("extra_photo_view", extra);
            activity.startActivity(jump2photoView);
        }
        if (message.state == 2048) {//还是可点击接受状态
            PictureMessageReceiver.getInstance()
                                  .receivePicture(message, new SingleChatPictureDownloadCallback(
                                          message));
        }
    }

    private void onPictureFaildClick(View view, final SinglePictureMessage message,
                                     final int position) {
        // A fresh popup is created on every click of the failed icon.
        resendPicturePopupWindow = new ResendPicturePopupWindow(activity);
        resendPicturePopupWindow.setListener(new ResendPicturePopupWindow.ResendListener() {

            @Override
            public void onClickResend() {
                resendPicturePopupWindow.dismiss();
                resendPicture(message);
            }

            @Override
            public void onClickCancel() {
                resendPicturePopupWindow.dismiss();
            }

        });
        resendPicturePopupWindow.show();
    }

    private void resendPicture(SinglePictureMessage message) {
        // Resend goes ahead only when the state is 8. The state is set to 1 before the sender is
        // called, and in any other state the popup just closes.
        if (message.state == 8) {
            message.state = 1;
            PictureMessageSender.getInstance()
                                .sendPicture(message, new SinglePictureUploadCallback(message));
        }
    }

    private void onHongBaoClick(View view, final SingleHongBaoMessage message, int position) {
        //自己发的
        if (message.isFromMe()) {
            // The recipient is looked up here but used only in the detail branch.
            Friend touidFriend = FriendManager.getInstance().getFriendByUid(message.touid);
            // For my own unopened packet, the result screen is shown with the detail hidden. The
            // current user's face, nickname and sex fill the profile, and the uid comes from
            // Long.parseLong(fromUid), which throws on non-numeric text.
            if (message.state == 0) {//红包未打开
                Intent intent = new Intent(activity, GettingHongBaoResultActivity.class);
                GettingHongBaoResultActivity.GettingHongBaoExtra extra = new GettingHongBaoResultActivity.GettingHongBaoExtra();
                extra.visibleDetail = false;
                extra.bId = message.b_id;
                extra.from = 1;
                extra.uid = Long.parseLong(message.fromUid);
                extra.state = 1;
                extra.face = AccountInfoUtils.getCurrentUser().face;
                extra.msg = message.content;
                extra.nickName = AccountInfoUtils.getCurrentUser().nickname;
                extra.sex = AccountInfoUtils.getCurrentUser().sex;
                intent.putExtra("extra_getting_hongbao", extra);
                activity.startActivity(intent);
            } else {//其余状态，点击跳详情
                gotoHongBaoDetail(message, message.touid, touidFriend.getDisplayName(),
                                  touidFriend.sex, touidFriend.face);
            }
        } else {//别人发的
            final Friend fromuidFriend = FriendManager.getInstance().getFriendByUid(message.fromUid);
            // A received packet in state 1 goes to the detail screen with the sender's name, sex
            // and face.
            if (message.state == 1) {//已打开，点击跳详情
                gotoHongBaoDetail(message, message.fromUid, fromuidFriend.getDisplayName(),
                                  fromuidFriend.sex, fromuidFriend.face);
            } else {
                //其余两种类型都是抢
                if (message.type == 1) {
                    //直接请求拆红包
                    HttpUtils.requestGetHongBao(message.b_id, message.command)
                             .subscribeHttpRequest(new RxCallbackSubscriber<RespGettingRedPacket>() {
                                 // Taken: the balance grows, the packet is kept opened, and the receipt
                                 // (type 4) opens the result screen in the chat.
                                 @Override
                                 public void onSuccess(RespGettingRedPacket bean) {
                                     AccountInfoUtils.updateAccount(bean);
                                     // Marking the packet opened before storing it under fromUid
                                     // means later clicks take the state 1 detail branch instead
                                     // of requesting again.
                                     message.state = 1;
                                     SingleChatMessageManager.getInstance().addOrUpdateMessage(message.fromUid, message);
                                     // The last argument 4 is the receipt's type. Its amount is
                                     // the packet's diamond, and its text is hongbao_you_got
                                     // filled with the sender's display name.
                                     SingleHongBaoMessage receipt = SingleMessageBuildHelper.buildHongBaoMessage(
                                             message.fromUid, message.diamond, activity.getString(
                                                     R.string.hongbao_you_got, fromuidFriend.getDisplayName()), 4);
                                     // The receipt shares the packet's b_id and starts opened. It
                                     // is stored, then posted as a SingleMsgEvent.
                                     receipt.b_id = message.b_id;
                                     receipt.state = 1;
                                     SingleChatMessageManager.getInstance().addMessage(message.fromUid, receipt);
                                     EventBus.get().post(new SingleMsgEvent(receipt));
                                 }

                                 @Override
                                 public void onException(Throwable e) {
                                     // On a network error the packet keeps its state, so clicking
                                     // again retries the request.
                                     YzToastUtils.showNetWorkError();
                                 }
                             });
                } else if (message.type == 2) {
                    //未领取时发事件交由界面处理
                    if (message.state == 0) {
                        EventBus.get().post(new Event(message));
                    }
                }
            }
        }
    }

    /**
     * 点击红包并可以进入详情了,调网络获取红包信息
     */
    private void gotoHongBaoDetail(final SingleHongBaoMessage message, final String uid,
                                   final String name, final int sex, final String face) {
        // The detail screen opens only after the request succeeds. onFailed shows the server message,
        // and onException shows the network toast.
        HttpUtils.requestHongbaoDetail(message.b_id)
                 .subscribeHttpRequest(new RxCallbackSubscriber<RespGetHongbaoDetail>() {
                     @Override
                     public void onSuccess(RespGetHongbaoDetail result) {
                         // The response is merged with isFromMe, the given name, uid, face and
                         // sex, and the packet's type and time into the detail info passed to
                         // HongBaoDetailActivity.
                         Intent intent = new Intent(activity, HongBaoDetailActivity.class);
                         intent.putExtra("extra_hongbao_info",
                                         result.toRoomRedPacketDetailInfo(message.isFromMe(), name,
                                                                          uid, face, message.type,
                                                                          sex, message.time));
                         activity.startActivity(intent);
                     }

                     @Override
                     public void onException(Throwable e) {
                         // Only a network toast is shown, and no screen opens.
                         YzToastUtils.showNetWorkError();
                     }
                 });

    }


}
