package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息表 (YzNotify), 以 msgid 为键, 整条消息存成json
 */
public class YzNotifyMessageManager {
    private static final String TABLE = UserDatabaseOpenHelper.TABLE_YZ_NOTIFY;

    private static YzNotifyMessageManager instance;

    private YzNotifyMessageManager() {
    }

    public static synchronized YzNotifyMessageManager getInstance() {
        if (instance == null) {
            instance = new YzNotifyMessageManager();
        }
        return instance;
    }

    /**
     * 已存过的消息, 没有时为null (用来过滤重复推送)
     */
    public YzNotifyMessage getMessageByMsgid(String msgid) {
        if (msgid == null) {
            return null;
        }
        Cursor cursor = getDatabase().query(TABLE, new String[]{"json"}, "msgid = ?", new String[]{msgid},
                null, null, null);
        try {
            return cursor.moveToFirst() ? JsonUtils.getBean(YzNotifyMessage.class, cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 新增消息, msgid 已存在时覆盖; 时间取收到消息的时间
     */
    public boolean addMessage(YzNotifyMessage message) {
        if (message == null || message.msgid == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("msgid", message.msgid);
        values.put("time", message.pushInfo != null ? message.pushInfo.topTime : System.currentTimeMillis());
        values.put("json", JsonUtils.formatToJson(message));
        return getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * 全部通知消息, 最新的在前
     */
    public List<YzNotifyMessage> getAllMessages() {
        List<YzNotifyMessage> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, new String[]{"json"}, null, null, null, null,
                "time DESC");
        try {
            while (cursor.moveToNext()) {
                YzNotifyMessage message = JsonUtils.getBean(YzNotifyMessage.class, cursor.getString(0));
                if (message != null) {
                    list.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private SQLiteDatabase getDatabase() {
        return UserDatabaseOpenHelper.getInstance().getDatabase();
    }
}
