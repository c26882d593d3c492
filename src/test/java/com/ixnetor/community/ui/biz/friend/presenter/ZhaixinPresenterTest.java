/*
 * Drives ZhaixinPresenter over the real ZhaixinModel and recent-chat store under Robolectric, with
 * the view a dynamic proxy that records two callbacks. setUp gives BaseApplication a context and
 * signs in account "1" before wiring the presenter to the model and view. tearDown signs out,
 * clears the cache and closes the database connections, so each test starts without the previous
 * one's rows.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;
import com.ixnetor.community.ui.biz.friend.model.ZhaixinModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Deleting a row of the chat list (tab 0) removes it for good; a position past the list fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZhaixinPresenterTest {
    private final RecentChatManager manager = RecentChatManager.getInstance();
    private final ZhaixinPresenter presenter = new ZhaixinPresenter();
    /**
     * A copy of the list passed to onLoadDataResult, so later changes to the presenter's own list
     * do not alter what the test checks.
     */
    private List<RecentChat> shown;
    /**
     * Whole argument arrays of onDeleteRecentResult; element 0 is the success flag.
     */
    private final List<Object[]> deleteResults = new ArrayList<>();

    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        AccountInfoUtils.insertOrUpdateAccount("1", "t1", new RespSyncMe(), 4);
        // The handler returns null for every call, which only suits view methods that return void
        // or an object.
        ZhaixinContract.View view = (ZhaixinContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ZhaixinContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onLoadDataResult")) {
                        shown = new ArrayList<>((List<RecentChat>) args[1]);
                    } else if (method.getName().equals("onDeleteRecentResult")) {
                        deleteResults.add(args);
                    }
                    return null;
                });
        presenter.setMV(new ZhaixinModel(), view);
    }

    @After
    public void tearDown() {
        AccountInfoUtils.exitCurrentUser();
        DBCacheManager.getInstance().cleanCache();
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
    }

    @Test
    public void deletingRemovesTheRowForGoodAndBadPositionsFail() {
        manager.addOrUpdate(RecentChatManager.CHAT_TYPE_SINGLE, "A", 1000, "你好", null, true, false, null);
        manager.addOrUpdate(RecentChatManager.CHAT_TYPE_SINGLE, "B", 1500, "在吗", null, true, false, null);
        presenter.loadData();

        // B, added with the later time 1500, is at position 0, so this removes it and leaves A.
        presenter.deleteRecent(0);
        assertTrue((Boolean) deleteResults.get(0)[0]);
        // Reloading reads the store again, showing the row is gone there and not only from the
        // list in memory.
        presenter.loadData();
        assertEquals(1, shown.size());
        assertEquals("A", shown.get(0).targetId);

        presenter.deleteRecent(5);
        assertFalse((Boolean) deleteResults.get(1)[0]);
    }
}
