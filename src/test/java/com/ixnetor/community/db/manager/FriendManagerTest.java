/*
 * Checks that FriendManager keeps friends and blacklist entries in the logged-in user's database
 * and reads them back through DBCacheManager's cache. setUp points BaseApplication.context at the
 * Robolectric application before any manager touches storage. tearDown logs out any current
 * account, empties the cache and closes every database connection. FriendManager, DBCacheManager
 * and UserDatabaseOpenHelper are all reached through getInstance(), so state they hold could
 * otherwise carry over from one test into the next.
 */
package com.ixnetor.community.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Friends are read from the logged-in user's own database, through the in-memory cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendManagerTest {

    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Only eachUserHasItsOwnFriends logs in, so the other tests end with no account and skip
        // the exit call.
        if (AccountInfoUtils.getCurrentAccount() != null) {
            AccountInfoUtils.exitCurrentUser();
        }
        DBCacheManager.getInstance().cleanCache();
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
    }

    /**
     * Fills only the fields the tests compare; every other Friend field keeps its default.
     */
    private static Friend friend(String uid, String nickname, String setId) {
        Friend friend = new Friend();
        friend.uid = uid;
        friend.nickname = nickname;
        friend.setId = setId;
        return friend;
    }

    @Test
    public void savedFriendIsFoundByUid() {
        Friend friend = friend("7", "小明", "4");
        friend.remarkName = "同学";
        friend.setName = "宅友";
        friend.level = 12;
        assertTrue(FriendManager.getInstance().addFriend(friend));
        // Emptying the cache right after the save makes the next lookup read from the database, so
        // the asserts check what was stored and not the object just passed in.
        DBCacheManager.getInstance().cleanCache();

        Friend found = FriendManager.getInstance().getFriendByUid("7");
        // remarkName "同学" is set and differs from the nickname, so getDisplayName is expected to
        // prefer the remark.
        assertEquals("同学", found.getDisplayName());
        assertEquals("宅友", found.setName);
        assertEquals(12, found.level);
        // A uid that was never saved gives null, not an empty Friend.
        assertNull(FriendManager.getInstance().getFriendByUid("8"));

        // A later save replaces the cached record too.
        found.nickname = "大明";
        // The cache is not cleared this time, so the lookup below shows that addFriend updates the
        // cached copy as well.
        FriendManager.getInstance().addFriend(found);
        assertEquals("大明", FriendManager.getInstance().getFriendByUid("7").nickname);
    }

    @Test
    public void defriendMovesToBlacklistAndBack() {
        FriendManager manager = FriendManager.getInstance();
        manager.addFriend(friend("7", "小明", "4"));
        manager.defriend("7");
        // Uid "9" was never added as a friend, yet it is still blacklisted, which brings the
        // blacklist to two entries.
        manager.defriend("9");
        assertTrue(manager.isYourDeFriend("7"));
        assertTrue(manager.isYourDeFriend("9"));
        assertEquals(2, manager.getDefriends().size());

        // With group "4" given, uid 7 comes back as a friend with the nickname it was stored with.
        manager.cancelDefriend("7", "4");
        assertFalse(manager.isYourDeFriend("7"));
        assertEquals("小明", manager.getFriendByUid("7").nickname);
        // Without a group to go back to, the record goes.
        manager.cancelDefriend("9", null);
        assertNull(manager.getFriendByUid("9"));
        assertTrue(manager.getDefriends().isEmpty());
    }

    @Test
    public void eachUserHasItsOwnFriends() {
        // Logging in as "1" makes FriendManager read and write that user's database.
        AccountInfoUtils.insertOrUpdateAccount("1", "t1", new RespSyncMe(), 4);
        FriendManager.getInstance().addFriend(friend("7", "小明", "4"));
        assertEquals("小明", FriendManager.getInstance().getFriendByUid("7").nickname);

        AccountInfoUtils.insertOrUpdateAccount("2", "t2", new RespSyncMe(), 4);
        // After switching to user "2", user 1's friend must not be visible.
        assertNull(FriendManager.getInstance().getFriendByUid("7"));

        AccountInfoUtils.insertOrUpdateAccount("1", "t1", new RespSyncMe(), 4);
        // Switching back to "1" finds the friend again, so a user switch keeps each user's data
        // rather than dropping it.
        assertEquals("小明", FriendManager.getInstance().getFriendByUid("7").nickname);
        // cleanAll empties the current user's friends, so uid 7 is gone afterwards.
        FriendManager.getInstance().cleanAll();
        assertNull(FriendManager.getInstance().getFriendByUid("7"));
    }
}
