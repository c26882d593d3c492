/*
 * Reads and writes rows of the single-chat message table in the current user's database. Rows are
 * filtered by conversation through the otherUid column and, for single messages, by msgid too.
 * Every read goes through one private query method that fixes the column order, the sort order and
 * the optional limit, and maps each row to a bean. A null conversation id or msgid short-circuits
 * to 0, -1, null or an empty list without touching the database.
 */
package com.ixnetor.community.db.dao.singlechatmessage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊消息表的读写。每条消息记在会话对方的uid (otherUid) 下, 同一会话里 msgid 唯一。
 * 列表都按消息时间从新到旧排列。
 */
public class SingleChatMessageDAO {
    private static final String TABLE = UserDatabaseOpenHelper.TABLE_SINGLE_MESSAGE;
    private static final String OTHER_UID = UserDatabaseOpenHelper.COLUMN_OTHER_UID;
    /**
     * The order here must match the cursor indexes 0 to 6 read in query.
     */
    private static final String[] COLUMNS = {"fromUid", "msgType", "msgid", "msgTime", "readState", "timeState", "json"};
    /**
     * Rows with equal msgTime are ordered by _id, so the most recently inserted of them comes
     * first.
     */
    private static final String NEWEST_FIRST = "msgTime DESC, _id DESC";

    /**
     * 删除和 otherUid 的全部聊天记录, 返回删除的条数
     */
    public long deleteSingleChatRecorder(String otherUid) {
        if (otherUid == null) {
            return 0;
        }
        return getDatabase().delete(TABLE, OTHER_UID + " = ?", new String[]{otherUid});
    }

    /**
     * 返回新行的id, 失败 (例如 msgid 已存在) 时返回 -1
     */
    public long insert(String otherUid, Table.SingleMessageBean bean) {
        if (otherUid == null) {
            return -1;
        }
        // toValues has no otherUid; it is added here, so the row is filed under the given
        // conversation. A bean whose msgid already exists in it breaks the UNIQUE constraint and
        // insert returns -1.
        ContentValues values = toValues(bean);
        values.put(OTHER_UID, otherUid);
        return getDatabase().insert(TABLE, null, values);
    }

    /**
     * 用 bean 覆盖会话里 msgid 那条消息, 返回改动的条数
     */
    public long updateByMsgid(String otherUid, String msgid, Table.SingleMessageBean bean) {
        if (otherUid == null || msgid == null) {
            return 0;
        }
        // The bean's fields, its msgid included, replace the matching row, while otherUid is left
        // as it was.
        return getDatabase().update(TABLE, toValues(bean), OTHER_UID + " = ? AND msgid = ?",
                new String[]{otherUid, msgid});
    }

    public long delete(String otherUid, String msgid) {
        if (otherUid == null || msgid == null) {
            return 0;
        }
        return getDatabase().delete(TABLE, OTHER_UID + " = ? AND msgid = ?", new String[]{otherUid, msgid});
    }

    public Table.SingleMessageBean queryByMsgId(String otherUid, String msgid) {
        if (otherUid == null || msgid == null) {
            return null;
        }
        // Limit "1" turns the list into at most one bean; the UNIQUE key allows no more anyway.
        List<Table.SingleMessageBean> list = query(OTHER_UID + " = ? AND msgid = ?", new String[]{otherUid, msgid}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 会话里最新的一条消息, 没有消息时为null
     */
    public Table.SingleMessageBean queryLatest(String otherUid) {
        if (otherUid == null) {
            return null;
        }
        // Because rows come newest first, the first row of the list is the latest message.
        List<Table.SingleMessageBean> list = query(OTHER_UID + " = ?", new String[]{otherUid}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 分页取会话的消息: 跳过最新的 offset 条, 取 pageCount 条
     */
    public List<Table.SingleMessageBean> queryRecentMessage(String otherUid, int offset, int pageCount) {
        if (otherUid == null || pageCount <= 0) {
            return new ArrayList<>();
        }
        // SQLite reads "offset,count": offset 20 and pageCount 10 give "20,10", the 21st to 30th
        // newest messages. A negative offset is treated as 0.
        return query(OTHER_UID + " = ?", new String[]{otherUid}, Math.max(offset, 0) + "," + pageCount);
    }

    /**
     * 会话里 json 的 key 属性等于 value 的消息 (按字符串比较)
     */
    public List<Table.SingleMessageBean> queryMessagesByJsonAttr(String otherUid, String key, String value) {
        List<Table.SingleMessageBean> result = new ArrayList<>();
        if (otherUid == null || key == null) {
            return result;
        }
        // SQL 只按 json 里出现 "key": 粗选, 属性值在解析后精确比较
        String pattern = "%\"" + escapeLike(key) + "\":%";
        List<Table.SingleMessageBean> candidates = query(OTHER_UID + " = ? AND json LIKE ? ESCAPE '\\'",
                new String[]{otherUid, pattern}, null);
        for (Table.SingleMessageBean bean : candidates) {
            // The LIKE may also match the key inside a nested object or a string; the parse below
            // keeps only top-level attributes that match.
            if (jsonAttrEquals(bean.json, key, value)) {
                result.add(bean);
            }
        }
        return result;
    }

    private static boolean jsonAttrEquals(String json, String key, String value) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                return false;
            }
            JsonObject object = element.getAsJsonObject();
            if (!object.has(key) || object.get(key).isJsonNull()) {
                // A missing key or a JSON null matches only when value is null.
                return value == null;
            }
            JsonElement attr = object.get(key);
            // Primitives compare by their string form, so a number 5 matches "5" and true matches
            // "true"; objects and arrays never match.
            return attr.isJsonPrimitive() && attr.getAsString().equals(value);
        } catch (JsonParseException | IllegalStateException e) {
            LogUtils.e("queryMessagesByJsonAttr: bad json " + json);
            return false;
        }
    }

    private static String escapeLike(String text) {
        // Backslashes are doubled first so the escapes added for % and _ are not escaped again.
        return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    private List<Table.SingleMessageBean> query(String selection, String[] args, String limit) {
        List<Table.SingleMessageBean> list = new ArrayList<>();
        // A null limit returns every matching row.
        Cursor cursor = getDatabase().query(TABLE, COLUMNS, selection, args, null, null, NEWEST_FIRST, limit);
        try {
            while (cursor.moveToNext()) {
                Table.SingleMessageBean bean = new Table.SingleMessageBean();
                bean.fromUid = cursor.getString(0);
                bean.msgType = cursor.getInt(1);
                bean.msgid = cursor.getString(2);
                bean.msgTime = cursor.getLong(3);
                bean.readState = cursor.getInt(4);
                bean.timeState = cursor.getInt(5);
                bean.json = cursor.getString(6);
                list.add(bean);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    private static ContentValues toValues(Table.SingleMessageBean bean) {
        ContentValues values = new ContentValues();
        values.put("fromUid", bean.fromUid);
        values.put("msgType", bean.msgType);
        values.put("msgid", bean.msgid);
        values.put("msgTime", bean.msgTime);
        values.put("readState", bean.readState);
        values.put("timeState", bean.timeState);
        values.put("json", bean.json);
        return values;
    }

    private SQLiteDatabase getDatabase() {
        // Looks up the current user's database on every call, so the DAO follows a change of login
        // without being rebuilt.
        return UserDatabaseOpenHelper.getInstance().getDatabase();
    }
}
