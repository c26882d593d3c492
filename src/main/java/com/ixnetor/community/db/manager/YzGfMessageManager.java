package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息和客户服务消息表 (YzGf), 以 msgid 为键, 整条消息存成json
 */
public class YzGfMessageManager {
    private static final String TABLE = UserDatabaseOpenHelper.TABLE_YZ_GF;

    private static YzGfMessageManager instance;

    private YzGfMessageManager() {
    }

    public static synchronized YzGfMessageManager getInstance() {
        if (instance == null) {
            instance = new YzGfMessageManager();
        }
        return instance;
    }

    /**
     * 已存过的消息, 没有时为null (用来过滤重复推送)
     */
    public YzGfMessage getMessageByMsgid(String msgid) {
        if (msgid == null) {
            return null;
        }
        Cursor cursor = getDatabase().query(TABLE, new String[]{"json"}, "msgid = ?", new String[]{msgid},
                null, null, null);
        try {
            return cursor.moveToFirst() ? JsonUtils.getBean(YzGfMessage.class, cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 新增消息, msgid 已存在时覆盖; 时间取收到消息的时间
     */
    public boolean addMessage(YzGfMessage message) {
        if (message == null || message.msgid == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("msgid", message.msgid);
        values.put("msgType", message.msgType);
        values.put("time", message.pushInfo != null ? message.pushInfo.MsgTime : System.currentTimeMillis());
        values.put("json", JsonUtils.formatToJson(message));
        return getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * 某一类 (14 官方, 15 客户服务) 的全部消息, 最新的在前
     */
    public List<YzGfMessage> getMessagesByType(int msgType) {
        List<YzGfMessage> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, new String[]{"json"}, "msgType = ?", new String[]{String.valueOf(msgType)}, null, null,
                "time DESC");
        try {
            while (cursor.moveToNext()) {
                YzGfMessage message = JsonUtils.getBean(YzGfMessage.class, cursor.getString(0));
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
