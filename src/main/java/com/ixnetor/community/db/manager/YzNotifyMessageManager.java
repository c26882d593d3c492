/*
 * Stores notification push messages through JsonMessageTable, one json row per msgid. addMessage
 * fills the time column that the shared query sorts on, and getAllMessages reads every stored
 * message back, newest first.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.List;

/**
 * 通知消息表 (YzNotify), 以 msgid 为键, 整条消息存成json
 */
public class YzNotifyMessageManager extends JsonMessageTable<YzNotifyMessage> {
    private static YzNotifyMessageManager instance;

    private YzNotifyMessageManager() {
        super(UserDatabaseOpenHelper.TABLE_YZ_NOTIFY, YzNotifyMessage.class);
    }

    public static synchronized YzNotifyMessageManager getInstance() {
        if (instance == null) {
            instance = new YzNotifyMessageManager();
        }
        return instance;
    }

    /**
     * 新增消息, msgid 已存在时覆盖; 时间取收到消息的时间
     */
    public boolean addMessage(YzNotifyMessage message) {
        // msgid is the row key, so a message without one is refused.
        if (message == null || message.msgid == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The time is pushInfo.topTime when pushInfo is present, otherwise the device clock in
        // milliseconds at save time.
        values.put("time", message.pushInfo != null ? message.pushInfo.topTime : System.currentTimeMillis());
        return put(message.msgid, values, message);
    }

    /**
     * 全部通知消息, 最新的在前
     */
    public List<YzNotifyMessage> getAllMessages() {
        // A null selection reads every row of the table.
        return query(null, null);
    }
}
