/*
 * Keeps the user's friends in SQLite, each with a set id whose name is joined in from the friend
 * set table, and caches friends read by uid in the map that DBCacheManager keeps under "friend".
 * Reads go through getFriendByUid, which fills the cache on a miss. Writes go through addFriend,
 * which drops the cached entry so the next read reloads the row with its set name. defriend and
 * cancelDefriend read the friend first, change only its setId and write it back through addFriend,
 * or delete it. The two list queries split friends by whether setId is one of the two blocked set
 * ids.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.db.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好友表 (Friend), 分组名在 FriendSet。读过的好友缓存在 DBCacheManager 里。
 * 拉黑的好友不删除, 而是移到黑名单分组 (setId "999"), "666" 也算拉黑的分组。
 */
public class FriendManager {
    /**
     * 自己拉黑对方时放入的分组
     */
    public static final String SET_ID_DEFRIEND = "999";
    /**
     * Never written by this class; it is only read, as a blocked set, by isDefriendSet,
     * getDefriends and getAllSetFriends.
     */
    private static final String SET_ID_DEFRIEND_OTHER = "666";

    /**
     * Name under which DBCacheManager hands out this class's uid-to-Friend map.
     */
    private static final String CACHE_NAME = "friend";
    private static final String TABLE = UserDatabaseOpenHelper.TABLE_FRIEND;
    /**
     * Column order here must match the indexes read in queryFriends (0 uid through 10 setName).
     * The LEFT JOIN keeps friends whose setId has no row in the set table; their setName is null.
     */
    private static final String SELECT_FRIEND = "SELECT f.uid, f.age, f.remarkName, f.nickname, f.constellation, "
            + "f.face, f.setId, f.sex, f.level, f.lev, s.setName FROM " + TABLE + " f"
            + " LEFT JOIN " + UserDatabaseOpenHelper.TABLE_FRIEND_SET + " s ON s.setId = f.setId";

    private static FriendManager instance;

    private FriendManager() {
    }

    /**
     * Created on first call; synchronized so that two threads calling at once still get the same
     * instance.
     */
    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    /**
     * 本地的好友 (包括拉黑的), 不是好友时为null
     */
    public Friend getFriendByUid(String uid) {
        if (uid == null) {
            return null;
        }
        // The same map is cleared by cleanAll and loses entries in addFriend and cancelDefriend,
        // so it does not serve rows that have been rewritten or deleted.
        Map<String, Friend> cache = getCache();
        Friend friend = cache.get(uid);
        // Only friends that are found get cached, so a uid with no row is queried again on every
        // call.
        if (friend == null) {
            List<Friend> friends = queryFriends(" WHERE f.uid = ?", new String[]{uid});
            if (!friends.isEmpty()) {
                // Only the first returned row is used if the where clause matches more than one.
                friend = friends.get(0);
                cache.put(uid, friend);
            }
        }
        return friend;
    }

    /**
     * 新增或覆盖好友资料; 带分组名时一并记下分组
     */
    public boolean addFriend(Friend friend) {
        if (friend == null || friend.uid == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        Table.FriendBean bean = friend.toFriendBean();
        ContentValues values = new ContentValues();
        values.put("uid", bean.uid);
        values.put("age", bean.age);
        values.put("remarkName", bean.remarkName);
        values.put("nickname", bean.nickname);
        values.put("constellation", bean.constellation);
        values.put("face", bean.face);
        values.put("setId", bean.setId);
        values.put("sex", bean.sex);
        values.put("level", bean.level);
        values.put("lev", bean.lev);
        // CONFLICT_REPLACE swaps out any row that clashes on a unique constraint instead of
        // failing, and the result is -1 only on error.
        long rowId = db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Both id and name are needed to write a set row. defriend and cancelDefriend clear
        // setName, so they move the friend without touching the set table.
        if (friend.setId != null && friend.setName != null) {
            Table.SetBean setBean = friend.toSetBean();
            ContentValues setValues = new ContentValues();
            setValues.put("setId", setBean.setId);
            setValues.put("setName", setBean.setName);
            db.insertWithOnConflict(UserDatabaseOpenHelper.TABLE_FRIEND_SET, null, setValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        // 缓存下次读时重新取, 带上分组名
        getCache().remove(friend.uid);
        // Reflects only the friend row, because the result of the set-table write is ignored.
        return rowId != -1;
    }

    public boolean isYourDeFriend(String uid) {
        Friend friend = getFriendByUid(uid);
        // A null uid or an unknown uid gives null from getFriendByUid, so the result is false.
        return friend != null && isDefriendSet(friend.setId);
    }

    /**
     * 拉黑: 好友移到黑名单分组, 不是好友时只记下uid
     */
    public void defriend(String uid) {
        if (uid == null) {
            return;
        }
        Friend friend = getFriendByUid(uid);
        // A uid that is not a friend gets a row with only uid and the blocked setId, so it still
        // shows up in getDefriends.
        if (friend == null) {
            friend = new Friend();
            friend.uid = uid;
        }
        friend.setId = SET_ID_DEFRIEND;
        friend.setName = null;
        addFriend(friend);
    }

    /**
     * 取消拉黑: 移回服务器给的分组 setId; 没有分组时不再是好友, 记录删除
     */
    public void cancelDefriend(String uid, String setId) {
        // A null uid also ends here, because getFriendByUid returns null for it.
        Friend friend = getFriendByUid(uid);
        if (friend == null) {
            return;
        }
        // A null or empty setId removes the row and its cache entry, but leaves the set table as
        // it is.
        if (setId == null || setId.length() == 0) {
            getDatabase().delete(TABLE, "uid = ?", new String[]{uid});
            getCache().remove(uid);
        } else {
            friend.setId = setId;
            friend.setName = null;
            addFriend(friend);
        }
    }

    /**
     * 黑名单里的全部好友
     */
    public List<Friend> getDefriends() {
        // Ordered by nickname ascending, so in SQLite any rows with a NULL nickname come first.
        return queryFriends(" WHERE f.setId IN (?, ?) ORDER BY f.nickname",
                new String[]{SET_ID_DEFRIEND, SET_ID_DEFRIEND_OTHER});
    }

    /**
     * 分组里的全部好友, 不含黑名单
     */
    public List<Friend> getAllSetFriends() {
        // IS NULL is needed because in SQL "NULL NOT IN (...)" is NULL rather than true, so
        // friends without a set would drop out of the list without it.
        return queryFriends(" WHERE f.setId IS NULL OR f.setId NOT IN (?, ?) ORDER BY f.nickname",
                new String[]{SET_ID_DEFRIEND, SET_ID_DEFRIEND_OTHER});
    }

    /**
     * 清空好友和分组, 重新同步前调用
     */
    public void cleanAll() {
        SQLiteDatabase db = getDatabase();
        // Both tables are cleared in one transaction, so either both end up empty or neither
        // changes. The cache is cleared after the commit.
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            db.delete(UserDatabaseOpenHelper.TABLE_FRIEND_SET, null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        getCache().clear();
    }

    static boolean isDefriendSet(String setId) {
        // A null setId gives false.
        return SET_ID_DEFRIEND.equals(setId) || SET_ID_DEFRIEND_OTHER.equals(setId);
    }

    private List<Friend> queryFriends(String where, String[] args) {
        List<Friend> friends = new ArrayList<>();
        // Callers pass only fixed where strings, and values go in through the ? arguments.
        Cursor cursor = getDatabase().rawQuery(SELECT_FRIEND + where, args);
        try {
            while (cursor.moveToNext()) {
                Friend friend = new Friend();
                friend.uid = cursor.getString(0);
                friend.age = cursor.getInt(1);
                friend.remarkName = cursor.getString(2);
                friend.nickname = cursor.getString(3);
                friend.constellation = cursor.getString(4);
                friend.face = cursor.getString(5);
                friend.setId = cursor.getString(6);
                friend.sex = cursor.getInt(7);
                friend.level = cursor.getInt(8);
                friend.lev = cursor.getInt(9);
                friend.setName = cursor.getString(10);
                friends.add(friend);
            }
        } finally {
            // Closed in finally so that a failed read does not leak the cursor.
            cursor.close();
        }
        return friends;
    }

    private Map<String, Friend> getCache() {
        return DBCacheManager.getInstance().getCache(CACHE_NAME);
    }

    private SQLiteDatabase getDatabase() {
        return UserDatabaseOpenHelper.getInstance().getDatabase();
    }
}
