/*
 * Stores official and customer-service push messages through JsonMessageTable, one json row per
 * msgid. addMessage also fills the msgType and time columns, so getMessagesByType can filter by
 * type and the shared query can sort newest first.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;

import java.util.List;

/**
 * 官方消息和客户服务消息表 (YzGf), 以 msgid 为键, 整条消息存成json
 */
public class YzGfMessageManager extends JsonMessageTable<YzGfMessage> {
    private static YzGfMessageManager instance;

    private YzGfMessageManager() {
        super(UserDatabaseOpenHelper.TABLE_YZ_GF, YzGfMessage.class);
    }

    public static synchronized YzGfMessageManager getInstance() {
        if (instance == null) {
            instance = new YzGfMessageManager();
        }
        return instance;
    }

    /**
     * 新增消息, msgid 已存在时覆盖; 时间取收到消息的时间
     */
    public boolean addMessage(YzGfMessage message) {
        // msgid is the row key, so a message without one is refused.
        if (message == null || message.msgid == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("msgType", message.msgType);
        // A message without pushInfo is stamped with the device clock in milliseconds at save
        // time.
        values.put("time", message.pushInfo != null ? message.pushInfo.MsgTime : System.currentTimeMillis());
        return put(message.msgid, values, message);
    }

    /**
     * 某一类 (14 官方, 15 客户服务) 的全部消息, 最新的在前
     */
    public List<YzGfMessage> getMessagesByType(int msgType) {
        // msgType is passed as a string argument and compared in SQL against the msgType column.
        return query("msgType = ?", new String[]{String.valueOf(msgType)});
    }
}
