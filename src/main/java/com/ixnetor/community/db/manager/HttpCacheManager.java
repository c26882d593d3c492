/*
 * Stores raw server reply strings keyed by a request key, together with the time they were saved,
 * in the per-user database. saveCache writes or replaces the row for a key, and getCacheByHttpKey
 * reads it back as a Table.HttpCacheBean of key, time and data. Both return early on a null key.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;

/**
 * 网络请求的缓存表: 以请求的key (url和参数的MD5) 存服务器返回的原始数据, 同一key只留最新一份。
 */
public class HttpCacheManager {
    private static final String TABLE = UserDatabaseOpenHelper.TABLE_HTTP_CACHE;

    private static HttpCacheManager instance;

    private HttpCacheManager() {
    }

    public static synchronized HttpCacheManager getInstance() {
        if (instance == null) {
            instance = new HttpCacheManager();
        }
        return instance;
    }

    /**
     * 保存或覆盖 httpKey 的缓存, 时间记为现在
     */
    public boolean saveCache(String httpKey, String jsonData) {
        if (httpKey == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("httpKey", httpKey);
        // Wall-clock milliseconds, so a caller can work out the cache's age by comparing it with
        // System.currentTimeMillis().
        values.put("time", System.currentTimeMillis());
        values.put("jsonData", jsonData);
        // A null jsonData is stored as NULL. Whether an old row for the same key is replaced
        // depends on the table's unique constraint, which CONFLICT_REPLACE relies on.
        long rowId = getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // A failed insert is logged with its key, and the caller gets false.
        if (rowId == -1) {
            LogUtils.e("saveCache failed: " + httpKey);
        }
        return rowId != -1;
    }

    /**
     * 没有缓存时返回null
     */
    public Table.HttpCacheBean getCacheByHttpKey(String httpKey) {
        if (httpKey == null) {
            return null;
        }
        // The column order matches the arguments of the HttpCacheBean constructor: key, time, then
        // data.
        Cursor cursor = getDatabase().query(TABLE, new String[]{"httpKey", "time", "jsonData"},
                "httpKey = ?", new String[]{httpKey}, null, null, null);
        try {
            // Only the first matching row is returned.
            if (cursor.moveToFirst()) {
                return new Table.HttpCacheBean(cursor.getString(0), cursor.getLong(1), cursor.getString(2));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    private SQLiteDatabase getDatabase() {
        return UserDatabaseOpenHelper.getInstance().getDatabase();
    }
}
