/*
 * Opens and keeps one SQLite database per user key, giving each its own SQLiteOpenHelper, and
 * creates the same set of tables in every such database. getDatabase resolves the key from a uid,
 * falling back to "guest" when the uid is null or empty. It reuses a cached helper or makes a new
 * one, then returns that helper's writable database. All cached helpers share one lock, the
 * singleton's monitor, which getDatabase and closeAllDbConnection both take. A version change
 * drops every listed table and creates them all again, so existing data is not kept.
 */
package com.ixnetor.community.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.AccountInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个登录用户一个数据库 (yz_user_&lt;uid&gt;.db), 表结构对应 entity.db.Table 的各个 Bean。
 * 没有登录用户时用 yz_user_guest.db。连接打开后一直保留, 退出登录时 closeAllDbConnection 关闭。
 */
public class UserDatabaseOpenHelper {
    /**
     * Raising this number runs onUpgrade on each existing user database, which deletes all of its
     * rows.
     */
    public static final int DB_VERSION = 1;

    public static final String TABLE_SINGLE_MESSAGE = "SingleMessage";
    public static final String TABLE_RECENT = "Recent";
    public static final String TABLE_YZ_NOTIFY = "YzNotify";
    public static final String TABLE_YZ_GF = "YzGf";
    public static final String TABLE_FRIEND = "Friend";
    public static final String TABLE_FRIEND_APPLICATION = "FriendApplication";
    public static final String TABLE_FRIEND_SET = "FriendSet";
    public static final String TABLE_FRIEND_CONFIG = "FriendConfig";
    public static final String TABLE_HTTP_CACHE = "HttpCache";

    /**
     * 单聊消息表里对方的uid, 一个会话的消息都记在对方uid下
     */
    public static final String COLUMN_OTHER_UID = "otherUid";

    /**
     * Every table uses IF NOT EXISTS, so onCreate can run again after the drops in onUpgrade.
     */
    private static final String[] CREATE_SQL = {
            "CREATE TABLE IF NOT EXISTS " + TABLE_SINGLE_MESSAGE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_OTHER_UID + " TEXT NOT NULL, fromUid TEXT, msgType INTEGER, msgid TEXT, msgTime INTEGER, "
                    + "readState INTEGER, timeState INTEGER, json TEXT, UNIQUE (" + COLUMN_OTHER_UID + ", msgid))",
            "CREATE INDEX IF NOT EXISTS idx_single_message_time ON " + TABLE_SINGLE_MESSAGE
                    + " (" + COLUMN_OTHER_UID + ", msgTime)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_RECENT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, chatType INTEGER, "
                    + "targetId TEXT, time INTEGER, content TEXT, unreadCount INTEGER, json TEXT)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_YZ_NOTIFY + " (msgid TEXT PRIMARY KEY, time INTEGER, json TEXT)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_YZ_GF + " (msgid TEXT PRIMARY KEY, msgType INTEGER, time INTEGER, json TEXT)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_FRIEND + " (uid TEXT PRIMARY KEY, age INTEGER, remarkName TEXT, "
                    + "nickname TEXT, constellation TEXT, face TEXT, setId TEXT, sex INTEGER, level INTEGER, lev INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_FRIEND_APPLICATION + " (uid TEXT PRIMARY KEY, time INTEGER, type INTEGER, "
                    + "age INTEGER, nickname TEXT, face TEXT, sex INTEGER, reason TEXT, applyWay INTEGER, readState INTEGER, "
                    + "accessState INTEGER, isDeadline INTEGER, setId TEXT, constellation TEXT, lev INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_FRIEND_SET + " (setId TEXT PRIMARY KEY, setName TEXT)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_FRIEND_CONFIG + " (uid TEXT PRIMARY KEY, draft TEXT)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_HTTP_CACHE + " (httpKey TEXT PRIMARY KEY, time INTEGER, jsonData TEXT)"
    };

    /**
     * Must name every table created in CREATE_SQL; a table left out here would survive onUpgrade
     * with its old columns.
     */
    private static final String[] ALL_TABLES = {TABLE_SINGLE_MESSAGE, TABLE_RECENT, TABLE_YZ_NOTIFY, TABLE_YZ_GF,
            TABLE_FRIEND, TABLE_FRIEND_APPLICATION, TABLE_FRIEND_SET, TABLE_FRIEND_CONFIG, TABLE_HTTP_CACHE};

    private static final String GUEST = "guest";

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static UserDatabaseOpenHelper instance;

    /**
     * 已打开的各用户数据库, 以uid为键
     */
    private final Map<String, UserDatabase> mDatabases = new HashMap<>();

    private UserDatabaseOpenHelper() {
    }

    public static synchronized UserDatabaseOpenHelper getInstance() {
        if (instance == null) {
            instance = new UserDatabaseOpenHelper();
        }
        return instance;
    }

    /**
     * 当前登录用户的数据库, 第一次用到时打开 (必要时建表)
     */
    public SQLiteDatabase getDatabase() {
        return getDatabase(AccountInfoUtils.getCurrentUid());
    }

    /**
     * Example: uid "1001" opens "yz_user_1001.db", while "" or null opens "yz_user_guest.db". The
     * first call for a key creates the helper, and getWritableDatabase creates the file and runs
     * onCreate if it does not exist yet.
     */
    public synchronized SQLiteDatabase getDatabase(String uid) {
        String key = StringUtils.isEmpty(uid) ? GUEST : uid;
        UserDatabase helper = mDatabases.get(key);
        if (helper == null) {
            helper = new UserDatabase(BaseApplication.context, getDatabaseName(key));
            mDatabases.put(key, helper);
        }
        // Runs under the instance lock, so two threads asking for a new key cannot create two
        // helpers for the same file.
        return helper.getWritableDatabase();
    }

    public static String getDatabaseName(String uid) {
        return "yz_user_" + uid + ".db";
    }

    /**
     * 关闭所有已打开的用户数据库, 下次 getDatabase 时重新打开
     */
    public synchronized void closeAllDbConnection() {
        // Closes each helper before the map is cleared, so a later getDatabase gets a fresh helper
        // rather than a closed one.
        for (UserDatabase helper : mDatabases.values()) {
            helper.close();
        }
        LogUtils.debug("closeAllDbConnection: " + mDatabases.keySet());
        mDatabases.clear();
    }

    private static class UserDatabase extends SQLiteOpenHelper {

        UserDatabase(Context context, String name) {
            super(context, name, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sql : CREATE_SQL) {
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 旧版本的表结构不再兼容时整库重建
            for (String table : ALL_TABLES) {
                // Dropping a table in SQLite also drops its indexes, so the index in CREATE_SQL is
                // rebuilt by onCreate.
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            onCreate(db);
        }
    }
}
