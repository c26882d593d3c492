/*
 * Binds recent-chat rows for a swipe-to-delete list held in an HFRecyclerView. When a holder is
 * created, the delete button's declared width is stored in the recycler view if none is stored
 * yet. Binding first resets the fields shared by all rows. It then picks the avatar, the badge
 * icon and the subtitle by chatType: type 0 is an ordinary chat with a level, a draft and a send
 * state, and the other listed types use fixed or remote avatars. The delete button carries its
 * position as a tag and forwards clicks to the registered onDeleteItemClickListener.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.ui.widget.HFRecyclerView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.ui.widget.BottomBarView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 宅信
 */
public class ZhaixinAdapter extends BaseRecyclerAdapter<RecentChat> {
    /**
     * May be null; delete clicks are then ignored.
     */
    private onDeleteItemClickListener mOnDeleteClickListener;
    /**
     * The hosting list, which also keeps the width of the right-hand delete area.
     */
    private HFRecyclerView            mRecyclerView;

    public ZhaixinAdapter(Context context, HFRecyclerView recyclerView) {
        super(context);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_zhaixin_view;
    }

    @Override
    public void onViewHolderCreated(ViewHolder viewHolder, int viewType) {
        //将宽度进行保存
        View tvDel = viewHolder.get(R.id.tv_del);
        // A width of 0 means none is stored yet, so only the first holder created after that sets
        // it from the delete view's layout params.
        if (mRecyclerView.getRightViewWidth() == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvDel.getLayoutParams();
            mRecyclerView.setRightViewWidth(lp.width);
        }
        tvDel.setOnClickListener(mInnerOnRightViewClickListener);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, RecentChat recentChat, int position) {
        YzImageView ivHead = (YzImageView) holder.get(R.id.head_view);
        YzTextView tvTitle = (YzTextView) holder.get(R.id.tv_title);
        CircleTextView tvLevel = (CircleTextView) holder.get(R.id.tv_level);
        BottomBarView tvUnread = (BottomBarView) holder.get(R.id.tv_unread);
        YzTextView tvTime = (YzTextView) holder.get(R.id.tv_time);
        YzImageView yzivSingleChatSendState = (YzImageView) holder.get(R.id.yziv_single_chat_sendState);
        EmojiconTextView tvSubtitle = (EmojiconTextView) holder.get(R.id.tv_subtitle);
        RichBgWithIconView richBgView = (RichBgWithIconView) holder.get(R.id.rich_bg_with_icon);
        View                  tvDel          = holder.get(R.id.tv_del);
        // Refreshed on every bind because recycled holders change position, and the delete
        // listener reads this tag.
        tvDel.setTag(position);

        // Resets every field that some chat type changes, because holders are recycled across rows
        // of different types.
        richBgView.setFaceBgAndLevelIconByLevel(0);
        tvTitle.setTextColor(ResourceUtils.getColor(R.color.black));
        tvLevel.setVisibility(View.GONE);
        tvSubtitle.setText(recentChat.content);
        tvTitle.setText(StringUtils.getNotNullString(recentChat.title));
        yzivSingleChatSendState.setVisibility(View.GONE);
        switch (recentChat.chatType) {
            case 0:

                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setTextContent("" + recentChat.lev);
                richBgView.setFaceBgAndLevelIconByLevel(recentChat.level);
                richBgView.setTransparentBg();
                ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(recentChat.face), ivHead);
                // A non-empty draft replaces the content subtitle. It is prefixed with the
                // localized draft label, and processColor colors only that label red, so draft
                // "hi" shows as label plus "hi" with the label in red.
                if (StringUtils.isNotEmpty(recentChat.draft)) {

                    String drafts = YzApplication.context.getString(R.string.draft);
                    String draft = (recentChat.draft);
                    draft = drafts + draft;
                    tvSubtitle.setText(StringUtils.processColor(draft, Color.RED, new String[]{drafts}));

                }
                // The send state comes from the JSON payload: 1 shows the resend icon, 4 the
                // sending icon, and any other value hides it. A missing sendState key or bad JSON
                // throws JSONException, which is only printed, and the icon stays hidden from the
                // reset above.
                try {
                    if (StringUtils.isNotEmpty(recentChat.json)) {
                        JSONObject object = new JSONObject(recentChat.json);
                        int sendState = object.getInt("sendState");
                        if (sendState == 1) {//发送失败
                            yzivSingleChatSendState.setVisibility(View.VISIBLE);
											yzivSingleChatSendState.setImageResource(R.mipmap.icon_picture_resend);
                        } else if (sendState == 4) {//正在发送
                            yzivSingleChatSendState.setVisibility(View.VISIBLE);
											yzivSingleChatSendState.setImageResource(R.mipmap.icon_single_chat_message_sending);
                        } else {
                            yzivSingleChatSendState.setImageResource(0);
                            yzivSingleChatSendState.setVisibility(View.GONE);
                        }
                        LogUtils.i("sendState：" + sendState);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10://系统通知一样的头像
                // Friend-application rows use a fixed avatar and fall back to a localized title
                // when the chat has none.
                ivHead.setImageResource(R.mipmap.icon_friend_apply_face);
                if (StringUtils.isNotEmpty(recentChat.face) && recentChat.json != null && JsonUtils.isJson(recentChat.json)) {
                }
                if (StringUtils.isEmpty(recentChat.title)) {
                    tvTitle.setText(ResourceUtils.getString(R.string.friend_application));
                }
                break;
            case 14://单聊通知
                // Types 14, 15, 20 and 21 each show a bundled avatar with the same badge icon;
                // type 18 loads the remote face like type 0 but without level, draft or send
                // state.
                ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_sys_msg, ivHead, -1, -1);
                richBgView.setIconRes(R.mipmap.icon_gf);
                break;
            case 15://系統消息之客戶服務
                ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_yabo_chat_with, ivHead, -1, -1);
                richBgView.setIconRes(R.mipmap.icon_gf);
                break;
            case 18:
                ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(recentChat.face), ivHead);
                break;
            case 20: //系统通知以及 邀请
                ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_sys_notify, ivHead, -1, -1);
                richBgView.setIconRes(R.mipmap.icon_gf);
                break;
            case 21: //我的客户
                ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_my_customer, ivHead, -1, -1);
                richBgView.setIconRes(R.mipmap.icon_gf);
                break;
            default:
                break;
        }
        // The time is formatted by DateUtils.formatDateTime3.
        tvTime.setText(DateUtils.formatDateTime3(recentChat.time));
        // A zero or negative unread count hides the badge.
        if (recentChat.unreadCount > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.showMessage(recentChat.unreadCount);
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every row's delete button; it turns the button's tag back into the position that
     * was bound last.
     */
    public View.OnClickListener mInnerOnRightViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onItemClick(v, position);
            }

        }
    };

    public void setOnDeleteClickListener(onDeleteItemClickListener listener) {
        this.mOnDeleteClickListener = listener;
    }

    /**
     * Callback for delete-button clicks, given the clicked view and the row position from its tag.
     */
    public interface onDeleteItemClickListener {
        public void onItemClick(View view, int postion);
    }


}
