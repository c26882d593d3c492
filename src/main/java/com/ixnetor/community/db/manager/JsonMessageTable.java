/*
 * Generic store for push messages: each subclass supplies its table name and bean class. put
 * serializes the whole message into the json column next to msgid and any columns the subclass
 * adds, and query turns json back into beans, newest first by a time column. Every subclass must
 * therefore write "time" as well.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.db.UserDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息表 (YzGf, YzNotify 共用): 以 msgid 为键, 整条消息存成json
 */
abstract class JsonMessageTable<T> {
    /**
     * Table that every read and write of this instance uses.
     */
    private final String table;
    /**
     * Class that JsonUtils.getBean uses to rebuild each stored message.
     */
    private final Class<T> type;

    JsonMessageTable(String table, Class<T> type) {
        this.table = table;
        this.type = type;
    }

    /**
     * 已存过的消息, 没有时为null (用来过滤重复推送)
     */
    public T getMessageByMsgid(String msgid) {
        if (msgid == null) {
            return null;
        }
        // If the stored json fails to parse, query skips the row, so this returns null even though
        // the msgid exists.
        List<T> found = query("msgid = ?", new String[]{msgid});
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * 新增消息, msgid 已存在时覆盖
     */
    boolean put(String msgid, ContentValues values, T message) {
        // msgid and json are added to the caller's values and override any entries under the same
        // keys.
        values.put("msgid", msgid);
        values.put("json", JsonUtils.formatToJson(message));
        return getDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * 符合条件的消息, 最新的在前
     */
    List<T> query(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        // The ORDER BY needs a time column, which the subclasses write in their addMessage.
        Cursor cursor = getDatabase().query(table, new String[]{"json"}, selection, selectionArgs, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                T message = JsonUtils.getBean(type, cursor.getString(0));
                // Rows that do not parse are dropped, so the list can be shorter than the number
                // of matching rows.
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
