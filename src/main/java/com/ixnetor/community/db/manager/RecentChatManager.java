/*
 * Holds the recent-conversation list: one row per peer for single chats and one per chat type for
 * the rest, each with time, preview text, raw json and unread count. Every write goes through
 * addOrUpdate, which looks up the existing row with findRow, inserts or updates it, raises the
 * unread count and can save a draft, all in one transaction, and then posts a RecentEvent if
 * asked. Reads go through query, which joins the draft by targetId and then sets titles and faces,
 * from FriendManager for single chats and from fixed string resources for the others. The typed
 * helpers only map their arguments onto addOrUpdate.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近聊天表 (Recent)。单聊 (chatType 0) 每个对方一条, 以 targetId 区分; 其它类型 (好友申请、
 * 官方消息、客户服务、礼物动态、系统通知、我的客服) 每种只有一条。草稿记在 FriendConfig 里。
 * 有变化且要求通知时发 RecentEvent。
 */
public class RecentChatManager {
    /**
     * The chatType values stored in the table. Only CHAT_TYPE_SINGLE rows are told apart by
     * targetId in findRow and deleteRecent.
     */
    public static final int CHAT_TYPE_SINGLE = 0;
    public static final int CHAT_TYPE_FRIEND_APPLY = 10;
    public static final int CHAT_TYPE_YZ_GF = 14;
    public static final int CHAT_TYPE_YZ_CHAT_WITH = 15;
    public static final int CHAT_TYPE_GIFT_NEWS = 18;
    public static final int CHAT_TYPE_YZ_NOTIFY = 20;
    public static final int CHAT_TYPE_KEFU = 21;

    private static final String TABLE = UserDatabaseOpenHelper.TABLE_RECENT;
    /**
     * Column indexes 0 to 6 here match those read in query. The LEFT JOIN matches on targetId, so
     * rows with a null targetId always get a null draft.
     */
    private static final String SELECT_RECENT = "SELECT r.chatType, r.targetId, r.time, r.content, r.unreadCount, "
            + "r.json, c.draft FROM " + TABLE + " r LEFT JOIN " + UserDatabaseOpenHelper.TABLE_FRIEND_CONFIG
            + " c ON c.uid = r.targetId";
    /**
     * Ties in time are broken by _id, so of two rows with the same time, the one inserted later
     * comes first, which makes LIMIT 1 give a fixed answer.
     */
    private static final String NEWEST_FIRST = " ORDER BY r.time DESC, r._id DESC";

    private static RecentChatManager instance;

    private RecentChatManager() {
    }

    public static synchronized RecentChatManager getInstance() {
        if (instance == null) {
            instance = new RecentChatManager();
        }
        return instance;
    }

    public RecentChat getRecentByChatType(int chatType) {
        // For CHAT_TYPE_SINGLE this is the newest conversation across all peers.
        List<RecentChat> list = query(" WHERE r.chatType = ?" + NEWEST_FIRST + " LIMIT 1",
                new String[]{String.valueOf(chatType)});
        return list.isEmpty() ? null : list.get(0);
    }

    public RecentChat getRecentByTargetId(String targetId) {
        if (targetId == null) {
            return null;
        }
        // Matches any chatType, so official uids stored under CHAT_TYPE_KEFU are found too.
        List<RecentChat> list = query(" WHERE r.targetId = ?" + NEWEST_FIRST + " LIMIT 1", new String[]{targetId});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 全部最近聊天, 最新的在前
     */
    public List<RecentChat> getAllRecentChats() {
        return query(NEWEST_FIRST, null);
    }

    public int getAllUnreadCount() {
        // SUM adds up the unread counts of every chat type.
        Cursor cursor = getDatabase().rawQuery("SELECT SUM(unreadCount) FROM " + TABLE, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void cleanUnread(int chatType) {
        ContentValues values = new ContentValues();
        values.put("unreadCount", 0);
        // The "unreadCount != 0" filter makes rows count only rows that really changed, so no
        // event is posted when nothing was unread.
        int rows = getDatabase().update(TABLE, values, "chatType = ? AND unreadCount != 0",
                new String[]{String.valueOf(chatType)});
        if (rows > 0) {
            EventBus.get().post(new RecentEvent(chatType));
        }
    }

    public void cleanUnread(String targetId) {
        if (targetId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("unreadCount", 0);
        int rows = getDatabase().update(TABLE, values, "targetId = ? AND unreadCount != 0", new String[]{targetId});
        if (rows > 0) {
            // The event always carries CHAT_TYPE_SINGLE, even when the cleared row is a
            // CHAT_TYPE_KEFU row keyed by an official uid.
            EventBus.get().post(new RecentEvent(CHAT_TYPE_SINGLE));
        }
    }

    /**
     * 新增或更新一条最近聊天。单聊按 (chatType, targetId) 找已有的一条, 其它类型只按 chatType 找。
     *
     * @param addUnread 未读数加一, 否则未读数不变
     * @param notify    保存后发 RecentEvent
     * @param draft     草稿, 为null时不改草稿
     * @return 是否保存成功
     */
    public boolean addOrUpdate(int chatType, String targetId, long time, String content, String json,
            boolean addUnread, boolean notify, String draft) {
        SQLiteDatabase db = getDatabase();
        boolean saved;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("chatType", chatType);
            // With a null targetId the column is left out, so an insert takes its default and an
            // update leaves the stored value as it is.
            if (targetId != null) {
                values.put("targetId", targetId);
            }
            values.put("time", time);
            values.put("content", content);
            values.put("json", json);
            // The lookup runs inside the transaction, so the unread count read here is the one
            // that gets raised.
            long[] row = findRow(db, chatType, targetId);
            if (row == null) {
                values.put("unreadCount", addUnread ? 1 : 0);
                saved = db.insert(TABLE, null, values) != -1;
            } else {
                // Existing unread 3 with addUnread gives 4; without it the 3 is written back as it
                // was.
                values.put("unreadCount", row[1] + (addUnread ? 1 : 0));
                saved = db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(row[0])}) > 0;
            }
            // A draft is saved only when the row was saved and there is a uid to key it by. A null
            // draft leaves any stored draft alone.
            if (saved && draft != null && targetId != null) {
                saveDraft(db, targetId, draft);
            }
            // A failed insert or update, with saved false, still commits; nothing was written.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Posted after endTransaction, so listeners that re-query see the committed row.
        if (saved && notify) {
            EventBus.get().post(new RecentEvent(chatType));
        }
        return saved;
    }

    /**
     * 用 recentChat 的时间、内容、未读数和草稿覆盖 targetId 的那条
     */
    public boolean updateByTargetid(String targetId, RecentChat recentChat, boolean addUnread, boolean notify) {
        if (targetId == null || recentChat == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        boolean saved;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("time", recentChat.time);
            values.put("content", recentChat.content);
            values.put("json", recentChat.json);
            // The unread count comes from the passed recentChat, not the stored row:
            // recentChat.unreadCount 2 with addUnread stores 3, whatever was stored before.
            values.put("unreadCount", recentChat.unreadCount + (addUnread ? 1 : 0));
            // Matches on targetId alone, so every row with this targetId is overwritten, whatever
            // its chatType.
            saved = db.update(TABLE, values, "targetId = ?", new String[]{targetId}) > 0;
            if (saved) {
                // Unlike addOrUpdate, this writes recentChat.draft even when it is null, which
                // stores a NULL draft.
                saveDraft(db, targetId, recentChat.draft);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (saved && notify) {
            // The event carries recentChat's chatType, which may differ from the stored row's
            // type.
            EventBus.get().post(new RecentEvent(recentChat.chatType));
        }
        return saved;
    }

    /**
     * 单聊消息成为对方那一条的最新内容。官方账号的消息都记在"我的客服" (chatType 21) 下。
     *
     * @return 是否保存成功
     */
    public boolean addOrUpdateSingleChatMessage(BaseSingleMessage message, boolean addUnread, boolean notify) {
        if (message == null) {
            return false;
        }
        String otherUid = message.isFromMe() ? message.touid : message.fromUid;
        if (otherUid == null) {
            return false;
        }
        // Because findRow matches CHAT_TYPE_KEFU by chatType alone, all official accounts share
        // one row, and its targetId becomes the uid of the latest message.
        int chatType = YzBusinessUtils.isOfficialUid(otherUid) ? CHAT_TYPE_KEFU : CHAT_TYPE_SINGLE;
        // The draft argument is null, so the stored draft is kept.
        return addOrUpdate(chatType, otherUid, message.time, getPreview(message), JsonUtils.formatToJson(message),
                addUnread, notify, null);
    }

    public boolean addOrUpdateYzGfMessage(String title, long time, boolean addUnread, boolean notify) {
        // No targetId or json; findRow locates the row by chatType alone.
        return addOrUpdate(CHAT_TYPE_YZ_GF, null, time, title, null, addUnread, notify, null);
    }

    public boolean addOrUpdateYzChatWith(String title, long time, boolean addUnread, boolean notify) {
        return addOrUpdate(CHAT_TYPE_YZ_CHAT_WITH, null, time, title, null, addUnread, notify, null);
    }

    public boolean addOrUpdateYzNotifyMessage(String title, long time, boolean addUnread, boolean notify) {
        return addOrUpdate(CHAT_TYPE_YZ_NOTIFY, null, time, title, null, addUnread, notify, null);
    }

    /**
     * 删除一条最近聊天: 单聊按 (chatType, targetId), 其它类型按 chatType; 删掉了发 RecentEvent
     *
     * @return 是否删掉了
     */
    public boolean deleteRecent(RecentChat recentChat) {
        if (recentChat == null) {
            return false;
        }
        int rows;
        // A single-chat record with a null targetId falls to the second branch, which removes
        // every row of that chatType.
        if (recentChat.chatType == CHAT_TYPE_SINGLE && recentChat.targetId != null) {
            rows = getDatabase().delete(TABLE, "chatType = ? AND targetId = ?",
                    new String[]{String.valueOf(recentChat.chatType), recentChat.targetId});
        } else {
            rows = getDatabase().delete(TABLE, "chatType = ?", new String[]{String.valueOf(recentChat.chatType)});
        }
        if (rows > 0) {
            EventBus.get().post(new RecentEvent(recentChat.chatType));
        }
        return rows > 0;
    }

    /**
     * 已有那一条的 {_id, unreadCount}, 没有时为null
     */
    private long[] findRow(SQLiteDatabase db, int chatType, String targetId) {
        Cursor cursor;
        // Only single chats are looked up by peer. Every other type, KEFU included, is looked up
        // by chatType alone, even when a targetId is given.
        if (chatType == CHAT_TYPE_SINGLE && targetId != null) {
            cursor = db.query(TABLE, new String[]{"_id", "unreadCount"}, "chatType = ? AND targetId = ?",
                    new String[]{String.valueOf(chatType), targetId}, null, null, null, "1");
        } else {
            // With no ORDER BY, if several rows of this type exist, whichever row SQLite returns
            // first is the one updated.
            cursor = db.query(TABLE, new String[]{"_id", "unreadCount"}, "chatType = ?",
                    new String[]{String.valueOf(chatType)}, null, null, null, "1");
        }
        try {
            // Returns {_id, unreadCount}, with both read as long.
            return cursor.moveToFirst() ? new long[]{cursor.getLong(0), cursor.getLong(1)} : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs inside the caller's transaction. If uid is unique in the config table, REPLACE rewrites
     * the whole row, so any columns not given here take their defaults.
     */
    private void saveDraft(SQLiteDatabase db, String uid, String draft) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("draft", draft);
        db.insertWithOnConflict(UserDatabaseOpenHelper.TABLE_FRIEND_CONFIG, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<RecentChat> query(String whereAndOrder, String[] args) {
        List<RecentChat> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(SELECT_RECENT + whereAndOrder, args);
        try {
            while (cursor.moveToNext()) {
                RecentChat recentChat = new RecentChat();
                recentChat.chatType = cursor.getInt(0);
                recentChat.targetId = cursor.getString(1);
                recentChat.time = cursor.getLong(2);
                recentChat.content = cursor.getString(3);
                recentChat.unreadCount = cursor.getInt(4);
                recentChat.json = cursor.getString(5);
                recentChat.draft = cursor.getString(6);
                list.add(recentChat);
            }
        } finally {
            cursor.close();
        }
        // fillShowInfo runs after the cursor is closed; for single chats it looks up friends
        // through FriendManager, which may run its own query.
        for (RecentChat recentChat : list) {
            fillShowInfo(recentChat);
        }
        return list;
    }

    /**
     * 标题和头像: 单聊取好友资料 (备注名优先), 其它类型用固定标题
     */
    private void fillShowInfo(RecentChat recentChat) {
        switch (recentChat.chatType) {
            case CHAT_TYPE_SINGLE:
                Friend friend = FriendManager.getInstance().getFriendByUid(recentChat.targetId);
                // A peer who is not in the friend table keeps an empty title and face.
                if (friend != null) {
                    recentChat.title = friend.getDisplayName();
                    recentChat.face = friend.face;
                    recentChat.level = friend.level;
                    recentChat.lev = friend.lev;
                }
                break;
            case CHAT_TYPE_YZ_GF:
                recentChat.title = ResourceUtils.getString(R.string.recent_title_yz_gf);
                break;
            case CHAT_TYPE_YZ_CHAT_WITH:
                recentChat.title = ResourceUtils.getString(R.string.recent_title_yz_chat_with);
                break;
            case CHAT_TYPE_GIFT_NEWS:
                recentChat.title = ResourceUtils.getString(R.string.recent_title_gift_news);
                break;
            case CHAT_TYPE_YZ_NOTIFY:
                recentChat.title = ResourceUtils.getString(R.string.recent_title_yz_notify);
                break;
            // KEFU rows get only the fixed title; no face or level is set here.
            case CHAT_TYPE_KEFU:
                recentChat.title = ResourceUtils.getString(R.string.recent_title_kefu);
                break;
            // CHAT_TYPE_FRIEND_APPLY and any other type get no title from this method.
            default:
                break;
        }
    }

    /**
     * 列表里显示的消息摘要: 文字消息显示原文, 其它类型显示 [图片] 这样的说明
     */
    static String getPreview(BaseSingleMessage message) {
        // The first matching instanceof branch wins, so the order of these checks decides the
        // preview for any class that matches more than one.
        if (message instanceof SingleTextMessage) {
            return StringUtils.getNotNullString(((SingleTextMessage) message).content);
        } else if (message instanceof SingleTipsMessage) {
            return StringUtils.getNotNullString(((SingleTipsMessage) message).context);
        } else if (message instanceof SinglePictureMessage) {
            return ResourceUtils.getString(R.string.recent_preview_picture);
        } else if (message instanceof SingleVoiceMessage) {
            return ResourceUtils.getString(R.string.recent_preview_voice);
        } else if (message instanceof SingleCallVideoMessage) {
            return ResourceUtils.getString(R.string.recent_preview_video_call);
        } else if (message instanceof SingleCallVoiceMessage) {
            return ResourceUtils.getString(R.string.recent_preview_voice_call);
        } else if (message instanceof SingleInviteCallMessage) {
            // callType 2 shows the video-call label, and any other value shows the voice-call
            // label.
            return ResourceUtils.getString(((SingleInviteCallMessage) message).callType == 2
                    ? R.string.recent_preview_video_call : R.string.recent_preview_voice_call);
        } else if (message instanceof SingleCardMessage) {
            return ResourceUtils.getString(R.string.recent_preview_card);
        } else if (message instanceof SingleHongBaoMessage) {
            return ResourceUtils.getString(R.string.recent_preview_hongbao);
        } else if (message instanceof SingleLocationMessage) {
            return ResourceUtils.getString(R.string.recent_preview_location);
        } else if (message instanceof SingleGiftMessage) {
            // The gift label is followed directly by the gift name, or by nothing when the name is
            // null.
            return ResourceUtils.getString(R.string.recent_preview_gift)
                    + StringUtils.getNotNullString(((SingleGiftMessage) message).giftname);
        } else if (message instanceof SinglePrivateLiveMessage) {
            return ResourceUtils.getString(R.string.recent_preview_private_live);
        } else if (message instanceof SingleNoticeMessage) {
            return ResourceUtils.getString(R.string.recent_preview_notice);
        }
        // Message types not listed above get an empty preview.
        return "";
    }

    private SQLiteDatabase getDatabase() {
        return UserDatabaseOpenHelper.getInstance().getDatabase();
    }
}
