/*
 * Drives CareAboutPresenter in zone mode against a fake model and a recording view. The Rx
 * schedulers are made immediate, so each refreshData or loadMoreData call finishes before it
 * returns, view callbacks included. The model logs every request as user id and page index and
 * answers with the next queued JSON reply. The tests compare the request log and the callback log
 * in order.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Paging of a user's follow list opened from a zone page: the first page (index 0) replaces the
 * list, each non-empty next page moves the index on, and an empty page ends loading without
 * moving it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CareAboutPresenterTest {

    /**
     * Names of the view methods the presenter calls, in order.
     */
    private final List<String> viewCalls = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    /**
     * JSON replies handed out one per request, first in, first out.
     */
    private final LinkedList<String> replies = new LinkedList<>();
    private CareAboutPresenter presenter;

    @Before
    public void setUp() {
        // Runs work meant for the IO scheduler on the calling thread.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        // Another test may have used the main-thread scheduler already, which fixes the hook.
        RxAndroidPlugins.getInstance().reset();
        // Drops the cached main-thread scheduler so the hook registered below is read.
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // A dynamic proxy answers every view method by logging its name and returning null.
        CareAboutLiveContract.View view = (CareAboutLiveContract.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{CareAboutLiveContract.View.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        viewCalls.add(method.getName());
                        return null;
                    }
                });
        CareAboutLiveContract.Model model = new CareAboutLiveContract.Model() {
            @Override
            public ObservableWrapper<HomePageRoomDataBean> requestCareRoomList(boolean isCache, String fid,
                    int pageIndex, int pageSize) {
                requests.add(fid + "#" + pageIndex);
                return ObservableWrapper.just(new Gson().fromJson(replies.poll(), HomePageRoomDataBean.class));
            }

            @Override
            public ObservableWrapper<HomePageRoomDataBean> requestHomePageHouseByType(boolean isCache,
                    String cityCode, int page, int pageSize, int type, String dataKey) {
                // The zone path must call requestCareRoomList only; reaching this line fails the
                // test.
                throw new AssertionError("the zone list must not use the home page request");
            }
        };
        presenter = new CareAboutPresenter();
        // The model and view are set before onCreate, and the user id 77 becomes the fid seen in
        // every request.
        presenter.setMV(model, view);
        presenter.onCreate(null, null);
        presenter.setmUserID("77");
        presenter.setFromZone(true);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later tests do not inherit the immediate ones.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void firstPageReplacesNextPagesAppendAndEmptyPageEndsLoading() {
        replies.add("{\"code\":1,\"rooms\":[{},{}]}");
        replies.add("{\"code\":1,\"rooms\":[{}]}");
        replies.add("{\"code\":1,\"rooms\":[]}");
        replies.add("{\"code\":1,\"rooms\":[]}");

        // Trace: the refresh asks for page 0 and gets two rooms, and the first load asks for page
        // 1 and gets one. The second load asks for page 2, gets none, and reports
        // onLoadMoreSuccess then noMoreData. The third load asks for page 2 again.
        presenter.refreshData();
        presenter.loadMoreData();
        presenter.loadMoreData();
        presenter.loadMoreData();

        // The empty reply to page 2 keeps the index, so the next load asks for page 2 again.
        assertEquals("[77#0, 77#1, 77#2, 77#2]", requests.toString());
        assertEquals("[onReFreshSuccess, onLoadMoreSuccess, onLoadMoreSuccess, noMoreData, "
                + "onLoadMoreSuccess, noMoreData]", viewCalls.toString());
    }

    @Test
    public void refreshStartsAgainFromTheFirstPage() {
        replies.add("{\"code\":1,\"rooms\":[{}]}");
        replies.add("{\"code\":1,\"rooms\":[{}]}");
        replies.add("{\"code\":1,\"rooms\":[{}]}");
        replies.add("{\"code\":1,\"rooms\":[{}]}");

        // The second refresh resets the index, so the load after it asks for page 1, not page 2.
        presenter.refreshData();
        presenter.loadMoreData();
        presenter.refreshData();
        presenter.loadMoreData();

        assertEquals("[77#0, 77#1, 77#0, 77#1]", requests.toString());
    }

    @Test
    public void failedPageReportsToTheViewAndKeepsTheIndex() {
        replies.add("{\"code\":1,\"rooms\":[{}]}");
        // Code 0 marks a failed reply: the view gets onLoadMoreFail, and the next load retries
        // page 1.
        replies.add("{\"code\":0,\"msg\":\"busy\"}");
        replies.add("{\"code\":1,\"rooms\":[{}]}");

        presenter.refreshData();
        presenter.loadMoreData();
        presenter.loadMoreData();

        assertEquals("[77#0, 77#1, 77#1]", requests.toString());
        assertEquals("[onReFreshSuccess, onLoadMoreFail, onLoadMoreSuccess]", viewCalls.toString());
    }
}
