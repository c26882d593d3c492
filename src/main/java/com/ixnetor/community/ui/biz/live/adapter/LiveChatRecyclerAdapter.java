/*
 * Holds the live-room chat list, whose entries are typed wrappers: 0 for text messages, 1 for
 * entry notices and 3 for tip messages. Every add goes through addMsg. It first lets
 * overrideLastMsg replace a trailing low-level entry notice. Otherwise it appends at once (the
 * isSetTips case) or buffers into tempList, which refreshListView flushes into data at most about
 * once a second, trimming old entries when data passes LIST_CACHE_SIZE. onBindViewHolder renders
 * each type into one TextView and routes name clicks to the presenter's name-card request, while
 * reset cancels any pending flush and empties everything.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.msg.BaseLiveChatMsg;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.widget.YzRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseLiveChatMsg> data = new ArrayList<>();
    /**
     * Chooses which text-size dimension rows use; setAnchorMode rebinds all rows so the change
     * shows at once.
     */
    private boolean anchorMode;
    private BaseLiveContract.BaseLivePresent present;
    /**
     * Until this is set, clicks on names in any row do nothing.
     */
    private EnterRoomResult mEnterRoomResult;
    private int roomId = -1;
    private YzRecyclerView recyclerView;

    public LiveChatRecyclerAdapter(BaseLiveContract.BaseLivePresent present, YzRecyclerView recyclerView) {
        this.present = present;
        this.recyclerView = recyclerView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(present.getContext()).inflate(R.layout.item_live_chat, parent, false);
        TextView chat_text = (TextView) view.findViewById(R.id.chat_text);
        // setTextDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= 17) {
            chat_text.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        return new MyViewHolder(view);
    }

    public void addTipsNotice(TipsMsg tipsMsg, boolean isLocalTips) {
        // Tips are wrapped as type 3; when isLocalTips is true they skip the buffer and show
        // immediately.
        addMsg(new BaseLiveChatMsg(3, tipsMsg), isLocalTips);
    }

    public void addChatMsg(TextRoomMessage msg, boolean isFromLocal) {
        addMsg(new BaseLiveChatMsg(0, msg), isFromLocal);
    }


    public void setmEnterRoomResult(EnterRoomResult mEnterRoomResult) {
        this.mEnterRoomResult = mEnterRoomResult;
    }

    public void reset() {
        // The pending flush is removed first so a delayed run cannot push old buffered messages
        // into the cleared list.
        YzApplication.commonHandler.removeCallbacks(noticeRunnable);
        tempList.clear();
        mEnterRoomResult = null;
        roomId = -1;
        data.clear();
        notifyDataSetChanged();
    }

    public void addViewComingNotice(final PushSomeoneEnterRoom someoneEnterRoom) {
        // Entry notices always go through the buffer, and a following message may overwrite them
        // in place.
        addMsg(new BaseLiveChatMsg(1, someoneEnterRoom), false);
    }

    /**
     * Looks at the newest pending entry first and falls back to the newest shown entry; returns
     * true only when that entry was overwritten, so the caller adds nothing.
     */
    private boolean overrideLastMsg(BaseLiveChatMsg msg, boolean isSetTips) {
        BaseLiveChatMsg lastNotice = tempList.isEmpty() ? null : tempList.get(tempList.size() - 1);
        if (lastNotice == null) {
            lastNotice = data.isEmpty() ? null : data.get(data.size() - 1);
        }
        if (lastNotice == null) {
            return false;
        }
        switch (lastNotice.type) {
            case 1:
                PushSomeoneEnterRoom lastEntityNotice = (PushSomeoneEnterRoom) lastNotice.obj;
                // Only entry notices of users at level 0 or below are overwritten, so a run of
                // such arrivals keeps reusing one row while higher-level entries stay.
                if (lastEntityNotice.user.level <= 0) {
                    lastNotice.type = msg.type;
                    lastNotice.obj = msg.obj;

                    notifyItemChanged(data.size() - 1);
                    recyclerView.scrollToEnd(isSetTips);
                    return true;
                }
                break;
        }

        return false;
    }

    private List<BaseLiveChatMsg> tempList = new ArrayList<>();

    private long lastAddTime = 0L;

    private Runnable noticeRunnable = new Runnable() {
        @Override
        public void run() {
            refreshListView(System.currentTimeMillis());
        }
    };
    private final int LIST_CACHE_SIZE = 500;

    /**
     * Buffering limits how often the list is notified and scrolled while many messages arrive.
     */
    private void addMsg(BaseLiveChatMsg msg, boolean isSetTips) {
        if (!overrideLastMsg(msg, isSetTips)) {
            long now = System.currentTimeMillis();
            if (isSetTips) {
                data.add(msg);
                notifyItemInserted(data.size() - 1);
                recyclerView.scrollToEnd(true);
            } else if (msg == null) {
                refreshListView(now);
            } else {
                tempList.add(msg);
                // lastAddTime changes only on a flush: a message 1200 ms after the last flush
                // flushes at once, while one 300 ms after it waits for the delayed run.
                if (now - lastAddTime >= 1000) {

                    refreshListView(now);
                } else {
                    // Removing the earlier callback keeps one delayed flush pending and pushes it
                    // back with each new message: adds at 300 and 600 ms after a flush are flushed
                    // together around 1600 ms.
                    YzApplication.commonHandler.removeCallbacks(noticeRunnable);
                    YzApplication.commonHandler.postDelayed(noticeRunnable, 1000); // 最后一波数据,1秒后加载
                }
            }
        }
    }

    private void refreshListView(long now) {
        if (tempList.isEmpty()) {
            return;
        }
        // Trimming drops as many of the oldest rows as there are new ones: with 520 rows and 30
        // pending, rows 30 to 519 are kept (490), then the 30 are appended for 520; with 500 or
        // more pending, every old row is dropped.
        if (data.size() > LIST_CACHE_SIZE) {
            if (tempList.size() >= LIST_CACHE_SIZE) {
                //如果新增的数量大于上限，直接清空,从新加载新数据。
                data.clear();
            } else {
                List<BaseLiveChatMsg> tem = new ArrayList<>();
                int subStart = tempList.size();
                int subEnd = data.size();
                LogUtils.i("subStart:" + subStart);
                LogUtils.i("subEnd:" + subEnd);
                tem.addAll(data.subList(subStart, subEnd));
                LogUtils.i("列表数量已经超过最大值,保留后面的" + tem.size() + "条数据");
                data.clear();
                data.addAll(tem);
                notifyDataSetChanged();
                LogUtils.i("清除了一部分数据后，列表的大小：" + data.size());
            }
        }
        int dstart = data.size();
        data.addAll(tempList);
        // A full notify is used because trimming may have shifted every position.
        notifyDataSetChanged();
        lastAddTime = now;
        tempList.clear();
        // Flushed messages scroll with false, while direct tips pass true, so the two paths can
        // scroll differently.
        recyclerView.scrollToEnd(false);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseLiveChatMsg liveChatMsg = data.get(position);
        View view = holder.itemView;
        // 聊天文本
        TextView chatTextView = (TextView) view.findViewById(R.id.chat_text);
        // Shadow and text size are reapplied on each bind because rows are recycled between
        // message types.
        chatTextView.setShadowLayer(3, 0, 2, Color.BLACK);
        TextView levText = (TextView) view.findViewById(R.id.tv_lev);
        // The level badge is hidden by default and only text messages show it, so a recycled text
        // row does not keep its badge.
        levText.setVisibility(View.INVISIBLE);
        if (anchorMode) {
            chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, present.getContext().getResources().getDimensionPixelSize(R.dimen.live_chat_anchor_mode_text_size));
        } else {
            chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, present.getContext().getResources().getDimensionPixelSize(R.dimen.live_chat_normal_mode_text_size));
        }
        if (mEnterRoomResult == null) {
            roomId = -1;
        } else {
            roomId = mEnterRoomResult.roomId;
        }
        switch (liveChatMsg.type) {
            case 0: {
                LogUtils.i("文本消息？：" + liveChatMsg.obj.toString());
                final TextRoomMessage msg = (TextRoomMessage) liveChatMsg.obj;

                msg.setChatText(chatTextView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name clicks need an entered room and are ignored when ClickUtil reports
                        // a fast double click.
                        if (mEnterRoomResult != null && !ClickUtil.isFastDoubleClick()) {
                            present.requestRoomInfoAndShowNameCard(msg.uid, present.isPrivateLive());
                        }
                    }
                });

                levText.setVisibility(View.VISIBLE);
                levText.setText(msg.lev + "");
                break;
            }
            case 1: {
                LogUtils.i("欢迎消息？：" + liveChatMsg.obj.toString());
                PushSomeoneEnterRoom usersEntity = (PushSomeoneEnterRoom) liveChatMsg.obj;
                chatTextView.setText(usersEntity.tips.getColorfulString(chatTextView, new TipsMsg.TipsClickListener() {
                    @Override
                    public void click(int uid) {
                        if (mEnterRoomResult != null && !ClickUtil.isFastDoubleClick()) {
                            present.requestRoomInfoAndShowNameCard(uid, present.isPrivateLive());
                        }
                    }
                }));
                break;
            }
            case 3:
                final TipsMsg tipsMsg = ((TipsMsg) liveChatMsg.obj);
                chatTextView.setText(tipsMsg.getColorfulString(chatTextView, new TipsMsg.TipsClickListener() {
                    @Override
                    public void click(int uid) {
                        LogUtils.i("设置点击：" + uid + " msg:" + tipsMsg.msg);
                        if (mEnterRoomResult != null && !ClickUtil.isFastDoubleClick()) {
                            present.requestRoomInfoAndShowNameCard(uid, present.isPrivateLive());
                        }
                    }
                }));
                break;
        }
    }

    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
