/*
 * Shows stored official or customer-service push messages for one chat type: start passes the type
 * as an argument, initExtra reads it back with the official type as default, and initView loads
 * the messages from YzGfMessageManager into GfAdapter, shows the empty tip if there are none, and
 * clears that chat type's unread count.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.YzGfMessageManager;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;

/**
 * 官方消息 (chatType 14) 或客户服务消息 (chatType 15) 的列表, 最新的在前。进入时清掉该会话的未读。
 */
public class YzGuanFangFragment extends BaseMsgListFragment {
    private int chatType;

    public static void start(BaseView baseView, int chatType) {
        FragmentIntent intent = new FragmentIntent(YzGuanFangFragment.class);
        intent.putInt("chatType", chatType);
        baseView.startFragment(intent);
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // The key must match the one written in start.
        chatType = intent.getArguments().getInt("chatType", RecentChatManager.CHAT_TYPE_YZ_GF);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Only CHAT_TYPE_YZ_CHAT_WITH gets its own title; any other type uses the official title.
        setTitle(getResString(chatType == RecentChatManager.CHAT_TYPE_YZ_CHAT_WITH
                ? R.string.recent_title_yz_chat_with : R.string.recent_title_yz_gf));
        GfAdapter adapter = new GfAdapter(activity, chatType);
        // Messages are read once, when the view is built.
        adapter.setData(YzGfMessageManager.getInstance().getMessagesByType(chatType));
        recyclerView.setAdapter(adapter);
        showEmpty(adapter.getItemCount() == 0, getResString(R.string.not_receive_msg));
        // Unread is cleared after the list is built, whether or not it is empty.
        RecentChatManager.getInstance().cleanUnread(chatType);
    }

    static class GfAdapter extends BaseRecyclerAdapter<YzGfMessage> {
        private final int chatType;

        GfAdapter(Context context, int chatType) {
            super(context);
            this.chatType = chatType;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns the same value, so the list has a single view type, the row
            // layout id.
            return R.layout.item_msg_row;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, YzGfMessage item, int position) {
            ((ImageView) holder.get(R.id.iv_face)).setImageResource(chatType == RecentChatManager.CHAT_TYPE_YZ_CHAT_WITH
                    ? R.mipmap.icon_yabo_chat_with : R.mipmap.icon_sys_msg);
            // A null pushInfo leaves every text empty but still shows the icon.
            YzGfMessage.PushInfoEntity info = item.pushInfo;
            ((TextView) holder.get(R.id.tv_name)).setText(info == null ? "" : StringUtils.getNotNullString(info.title));
            ((TextView) holder.get(R.id.tv_content)).setText(info == null ? "" : StringUtils.getNotNullString(info.content));
            ((TextView) holder.get(R.id.tv_msg_time)).setText(info == null ? "" : DateUtils.formatDateTime3(info.MsgTime));
        }
    }
}
