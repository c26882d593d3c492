package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

public class ChatNoticeMessageBindingAdapter {

    /**
     * Notice shown in the chat with someone I have blocked: "你已将对方拉黑，取消拉黑", the last
     * part clickable. A click unblocks on the server and, when that succeeds, in the IM blacklist
     * and the local friend record, and the notice then says the block is lifted. The friend's uid
     * comes from friend, or from the notice (which is stored as sent by that friend).
     */
    @BindingAdapter(requireAll = false, value = {"message", "friend", "baseView"})
    public static void setDefriendNotice(final TextView textView, SingleNoticeMessage message, Friend friend,
                                         final BaseView baseView) {
        if (message == null) {
            textView.setText(null);
            return;
        }
        final String uid = friend != null ? friend.uid : message.fromUid;
        String action = ResourceUtils.getString(R.string.chat_notice_cancel_defriend);
        String text = ResourceUtils.getString(R.string.chat_notice_defriend) + action;
        StringUtils.setClickSpan(textView, text.length() - action.length(), text.length(), new SpannableString(text),
                ResourceUtils.getColor(R.color.chat_notice_link), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDefriend(textView, uid, baseView);
                    }
                });
    }

    private static void cancelDefriend(final TextView textView, final String uid, final BaseView baseView) {
        if (uid == null) {
            return;
        }
        // The IM blacklist goes first, since the server's cancel cannot be repeated: an IM failure
        // stops before the request, and a server failure puts the IM block back.
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(uid);
        } catch (HyphenateException e) {
            e.printStackTrace();
            YzToastUtils.show(R.string.chat_notice_cancel_defriend_failed);
            return;
        }
        if (baseView != null) {
            baseView.showLoading();
        }
        HttpUtils.blackOperation(uid, false).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
            @Override
            public void onSuccess(RespCancelDefriend bean) {
                if (!bean.httpRequestSuccess()) {
                    blockOnIm(uid);
                    YzToastUtils.show(R.string.chat_notice_cancel_defriend_failed);
                    return;
                }
                FriendManager.getInstance().cancelDefriend(uid, bean.setid);
                textView.setText(R.string.chat_notice_defriend_canceled);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                blockOnIm(uid);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                if (baseView != null) {
                    baseView.hideLoading();
                }
            }
        });
    }

    private static void blockOnIm(String uid) {
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(uid, true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}
