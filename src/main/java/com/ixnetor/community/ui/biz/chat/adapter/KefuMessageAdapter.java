/*
 * Backs a customer-service chat list: each message becomes a view type equal to msgType times 100,
 * plus 1 when the message is not from the current user, and getItemLayoutId decodes that number
 * back into a row layout. Every new row binding gets the one shared KefuMessageAdapterViewModel
 * for clicks, and picture rows also get the adapter itself. onBindView then sets the message and
 * position, plus the friend and BaseView for notices. Messages sit in one synchronized list filled
 * by addMessages or addMessage, neither of which refreshes the list. updateHongBaoMessageState
 * changes a red packet in place and calls notifyDataSetChanged.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KefuMessageAdapter extends BaseBindingAdapter {
    /**
     * One instance, built from the BaseView's activity, is shared by every row binding.
     */
    private KefuMessageAdapterViewModel viewModel;

    /**
     * Friend and baseView are bound only to notice rows.
     */
    private Friend friend;
    private BaseView baseView;

    public KefuMessageAdapter(BaseView baseView, Friend friend) {
        this.friend = friend;
        this.baseView = baseView;
        viewModel = new KefuMessageAdapterViewModel(baseView.getBaseActivity());
    }

    /**
     * ViewType 值 文本 : 1 = From:100 To:101;
     * 图片 : 2 = From:200 To:201; 后俩位为控制位,
     * 百位:类型; 个位:From:0,To:1
     */
    @Override public int getItemLayoutId(int viewType) {
        // Any view type not matched below keeps this layout. That includes 101, a text message not
        // from me, and any unknown message type.
        int layoutId = R.layout.item_singlechat_message_kefu_text_to;//防止出错先给个默认
        // Example: 201 gives messageType 2 and remainder 1, so the picture_to layout. 900 gives
        // messageType 9 and remainder 0, so hongbao_from.
        int messageType = viewType / 100;
        if (messageType == 3) {
            // Notice messages (type 3) use this one layout whatever their direction.
            layoutId = R.layout.item_singlechat_message_black;
        } else {
            if (viewType % 100 == 0) {
                switch (messageType) {
                case 1:
                    layoutId = R.layout.item_singlechat_message_kefu_text_from;
                    break;
                case 2:
                    layoutId = R.layout.item_singlechat_message_kefu_picture_from;
                    break;
                case 17:
                    layoutId = R.layout.item_singlechat_message_private_live_to;
                    break;
                case 9:
                    layoutId = R.layout.item_singlechat_message_hongbao_from;
                    break;
                }
            } else {
                switch (messageType) {
                case 2:
                    layoutId = R.layout.item_singlechat_message_kefu_picture_to;
                    break;
                case 9:
                    layoutId = R.layout.item_singlechat_message_hongbao_to;
                    break;
                case 17:
                    layoutId = R.layout.item_singlechat_message_private_live_from;
                    break;
                }
            }
        }
        return layoutId;
    }

    @Override public void onViewBindingCreated(ViewDataBinding dataBing, int viewType) {
        //设置公用点击事件
        dataBing.setVariable(BR.viewModel, viewModel);
        switch (viewType / 100) {
        case 2:
            // Only picture rows (view types 200 and 201) also get the adapter as a binding
            // variable.
            dataBing.setVariable(BR.adapter, this);
            break;
        }
    }

    @Override public void onBindView(ViewDataBinding dataBing, int position) {
        BaseSingleMessage message = mMessages.get(position);
        // Dispatch uses msgType, and each cast assumes the message subclass matches that type.
        // Types other than 1, 2, 3, 9 and 17 get no variables bound here.
        switch (message.msgType) {
        case 1:
            bindTextView(dataBing, (SingleTextMessage) message, position);
            break;
        case 2:
            bindPictureView(dataBing, (SinglePictureMessage) message, position);
            break;
        case 3:
            bindNoticeView(dataBing, (SingleNoticeMessage) message, position);
            break;
        case 9:
            bindHongBaoView(dataBing, (SingleHongBaoMessage) message, position);
            break;
        case 17:
            bindPrivateLive(dataBing, (SinglePrivateLiveMessage) message, position);
            break;
        }
    }

    private void bindTextView(ViewDataBinding dataBing, SingleTextMessage message, int position) {
        dataBing.setVariable(BR.message, message);
        dataBing.setVariable(BR.position, position);
    }

    private void bindPictureView(ViewDataBinding dataBing, SinglePictureMessage message,
                                 int position) {
        dataBing.setVariable(BR.message, message);
        dataBing.setVariable(BR.position, position);
    }

    private void bindHongBaoView(ViewDataBinding dataBing, SingleHongBaoMessage message,
                                 int position) {
        dataBing.setVariable(BR.message, message);
        dataBing.setVariable(BR.position, position);
    }

    private void bindNoticeView(ViewDataBinding dataBing, SingleNoticeMessage message,
                                int position) {
        dataBing.setVariable(BR.message, message);
        dataBing.setVariable(BR.position, position);
        // Notice rows are the only ones that also receive the friend and the BaseView.
        dataBing.setVariable(BR.friend, friend);
        dataBing.setVariable(BR.baseView, baseView);
    }

    private void bindPrivateLive(ViewDataBinding dataBing, SinglePrivateLiveMessage message,
                                 int position) {
        dataBing.setVariable(BR.message, message);
        dataBing.setVariable(BR.position, position);
    }

    @Override public int getItemViewType(int position) {
        // isFromMe chooses the last digit: a message from me yields msgType*100, any other yields
        // msgType*100+1.
        return mMessages == null ? 0 :
               mMessages.get(position).isFromMe() ? getViewTypeFrom(mMessages.get(position)) :
               getViewTypeTo(mMessages.get(position));
    }

    /**
     * Synchronized wrapper. Compound steps below, such as check-then-insert and iteration, also
     * lock on the list itself so they run as one unit.
     */
    private List<BaseSingleMessage> mMessages =
            Collections.synchronizedList(new ArrayList<BaseSingleMessage>());

    public void addMessages(List<BaseSingleMessage> messages) {
        synchronized (mMessages) {
            // Appends at the end with no duplicate check, unlike addMessage.
            mMessages.addAll(messages);
        }
    }

    public void addMessage(BaseSingleMessage message) {
        synchronized (mMessages) {
            // The duplicate check uses BaseSingleMessage equality. New messages go in at index 0,
            // the head of the list.
            if (!mMessages.contains(message)) {
                mMessages.add(0, message);
            }
        }
    }

    /**
     * 更新指定红包消息的状态并刷新列表
     */
    public void updateHongBaoMessageState(String bId, int state) {
        synchronized (mMessages) {
            // Iterating a synchronized list needs the manual lock held, which the enclosing block
            // provides.
            for (BaseSingleMessage message : mMessages) {
                if (message instanceof SingleHongBaoMessage) {
                    SingleHongBaoMessage m = (SingleHongBaoMessage) message;
                    // Only the first message with a matching b_id is changed, then the loop stops.
                    // With no match, nothing is changed or refreshed.
                    if (m.b_id.equals(bId)) {
                        m.state = state;
                        LogUtils.debug("红包状态改变了");
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override public int getItemCount() {
        return mMessages == null ? 0 : mMessages.size();
    }

    private int getViewTypeFrom(BaseSingleMessage singleMessage) {
        // Example: a red packet (type 9) from me gives 900.
        return singleMessage.msgType * 100;
    }

    private int getViewTypeTo(BaseSingleMessage singleMessage) {
        // Example: a picture (type 2) from the other side gives 201.
        return singleMessage.msgType * 100 + 1;
    }


}
