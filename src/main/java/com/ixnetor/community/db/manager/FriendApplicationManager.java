/*
 * Writes friend applications into the current user's database with one row per applicant uid. Each
 * write first tries an update by uid and falls back to an insert when no row matched. The bean is
 * flattened into columns, including fields from its nested friend when that friend is present.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.FriendApplication;

/**
 * 好友申请表 (FriendApplication), 每个申请人一条, 以申请人uid为键
 */
public class FriendApplicationManager {
    private static final String TABLE = UserDatabaseOpenHelper.TABLE_FRIEND_APPLICATION;

    private static FriendApplicationManager instance;

    private FriendApplicationManager() {
    }

    public static synchronized FriendApplicationManager getInstance() {
        if (instance == null) {
            instance = new FriendApplicationManager();
        }
        return instance;
    }

    /**
     * 用 application 覆盖 uid 的申请记录, 还没有记录时新增
     */
    public boolean updateFriendApplicationsByUid(String uid, FriendApplication application) {
        if (uid == null || application == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        ContentValues values = toValues(application);
        // The values carry no uid yet, so the update cannot change a row's key.
        int rows = db.update(TABLE, values, "uid = ?", new String[]{uid});
        if (rows > 0) {
            return true;
        }
        // The uid is added only for the insert; insert returns -1 on failure, which becomes false.
        values.put("uid", uid);
        return db.insert(TABLE, null, values) != -1;
    }

    private static ContentValues toValues(FriendApplication application) {
        ContentValues values = new ContentValues();
        values.put("time", application.time);
        values.put("type", application.type);
        values.put("reason", application.reason);
        values.put("applyWay", application.applyWay);
        values.put("readState", application.readState);
        values.put("accessState", application.accessState);
        // The boolean is stored as 1 or 0 in an INTEGER column.
        values.put("isDeadline", application.isDeadline ? 1 : 0);
        Friend friend = application.friend;
        // With no friend, the personal columns are omitted: an update keeps their old values and
        // an insert leaves them NULL.
        if (friend != null) {
            values.put("age", friend.age);
            values.put("nickname", friend.nickname);
            values.put("face", friend.face);
            values.put("sex", friend.sex);
            values.put("setId", friend.setId);
            values.put("constellation", friend.constellation);
            values.put("lev", friend.lev);
        }
        return values;
    }

    private SQLiteDatabase getDatabase() {
        return UserDatabaseOpenHelper.getInstance().getDatabase();
    }
}
