/*
 * Checks that HttpCacheManager keeps one reply per request key. A second save under the same key
 * replaces the first, different keys stay apart, and each record carries the time it was saved.
 * There is no setUp, so the test sets BaseApplication.context itself, and tearDown closes the
 * database connections.
 */
package com.ixnetor.community.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * YzNetUtils serves a request from this cache before the network answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCacheManagerTest {

    @After
    public void tearDown() {
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
    }

    @Test
    public void latestSavedReplyIsReadBack() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        HttpCacheManager cache = HttpCacheManager.getInstance();
        // A key that was never saved reads back as null.
        assertNull(cache.getCacheByHttpKey("k1"));

        // Taken before the saves, so the stored time can be checked against a lower bound.
        long before = System.currentTimeMillis();
        cache.saveCache("k1", "{\"code\":1}");
        // Saving "k1" a second time overwrites it, so the read below expects code 2 and not 1.
        cache.saveCache("k1", "{\"code\":2}");
        cache.saveCache("k2", "{\"code\":3}");

        Table.HttpCacheBean bean = cache.getCacheByHttpKey("k1");
        assertEquals("{\"code\":2}", bean.getJsonData());
        assertTrue(bean.getTime() >= before);
        // "k2" has its own record and is untouched by the two "k1" saves.
        assertEquals("{\"code\":3}", cache.getCacheByHttpKey("k2").getJsonData());
    }
}
