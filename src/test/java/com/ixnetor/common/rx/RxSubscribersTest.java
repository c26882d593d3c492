/*
 * Feeds fixed emissions from Observable.just, error and concat into each subscriber type and
 * compares the recorded callbacks with the expected order. The expectations pin down the routing
 * rules: which reply codes count as success and that an error still ends with onComplete. They
 * also cover how progress items split from the final reply and how the net-cache subscriber
 * reports whether a network reply came before the cache.
 */
package com.ixnetor.common.rx;

import static org.junit.Assert.assertEquals;

import com.ixnetor.common.base.BaseBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxSubscribersTest {

    private static BaseBean bean(int code, String msg) {
        BaseBean b = new BaseBean();
        b.code = code;
        b.msg = msg;
        return b;
    }

    /** Records every callback of RxCallbackSubscriber in order. */
    private static class Recorder extends RxCallbackSubscriber<BaseBean> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(BaseBean result) {
            calls.add("success " + result.code);
        }

        @Override
        public void onFailed(int code, String msg) {
            calls.add("failed " + code + " " + msg);
        }

        @Override
        public void onException(Throwable e) {
            calls.add("exception " + e.getMessage());
        }

        @Override
        public void onComplete() {
            calls.add("complete");
        }
    }

    @Test
    public void callbackSubscriberRoutesByCodeAndCompletesOnError() {
        Recorder r = new Recorder();
        Observable.just(bean(1, null), bean(-2, null), bean(-7001, "无数据")).subscribe(r);
        // Codes 1 and -2 both reach onSuccess, -7001 reaches onFailed with its msg, and onComplete
        // follows the end of the stream.
        assertEquals("[success 1, success -2, failed -7001 无数据, complete]", r.calls.toString());

        Recorder e = new Recorder();
        Observable.<BaseBean>error(new RxException("网络不可用")).subscribe(e);
        // An error goes to onException with the exception's message, and onComplete is still
        // called after it.
        assertEquals("[exception 网络不可用, complete]", e.calls.toString());
    }

    @Test
    public void callbackSubscriberSendsAnUploadsFailedReplyToOnFailed() {
        final List<String> calls = new ArrayList<>();
        RxCallbackSubscriber<RxProgressSubscriber.Progress<BaseBean>> s = new RxCallbackSubscriber<RxProgressSubscriber.Progress<BaseBean>>() {
            @Override
            public void onSuccess(RxProgressSubscriber.Progress<BaseBean> result) {
                calls.add("success " + result.getCurrent());
            }

            @Override
            public void onFailed(int code, String msg) {
                calls.add("failed " + code + " " + msg);
            }
        };
        // The first item carries no reply and is passed whole to onSuccess. The second carries a
        // reply with code -3 and goes to onFailed with that reply's msg.
        Observable.just(new RxProgressSubscriber.Progress<BaseBean>(10, 100, null),
                new RxProgressSubscriber.Progress<BaseBean>(0, 0, bean(-3, "没有收到文件"))).subscribe(s);
        // No complete is recorded because this anonymous subscriber does not override onComplete.
        assertEquals("[success 10, failed -3 没有收到文件]", calls.toString());
    }

    @Test
    public void httpSubscriberPassesEveryReplyAndErrorsToOnFailed() {
        final List<String> calls = new ArrayList<>();
        HttpRxCallbackSubscriber<BaseBean> s = new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                calls.add("success " + result.code);
            }

            @Override
            public void onFailed(Throwable e) {
                calls.add("failed " + e.getMessage());
            }
        };
        // Even the -5 reply reaches onSuccess, so this subscriber routes no codes; the RxException
        // that follows goes to onFailed(Throwable).
        Observable.concat(Observable.just(bean(-5, "x")), Observable.<BaseBean>error(new RxException("断开"))).subscribe(s);
        assertEquals("[success -5, failed 断开]", calls.toString());
    }

    @Test
    public void netCacheSubscriberTellsWhetherTheNetworkReplyCameFirst() {
        final List<String> calls = new ArrayList<>();
        RxNetCacheCallbackSubscriber<BaseBean> s = new RxNetCacheCallbackSubscriber<BaseBean>() {
            @Override
            public void onRequestAndCache(boolean isFromCache, BaseBean result) {
                calls.add((isFromCache ? "cache" : "net") + " netFirst=" + isNetBeforeCache());
            }
        };
        BaseBean cached = bean(1, null);
        cached.isCached = true;
        // The same cached bean is emitted before and after the network reply.
        Observable.just(cached, bean(1, null), cached).subscribe(s);
        // isNetBeforeCache is false for the first cache reply, turns true once the net reply
        // arrives, and stays true for the later cache reply. isFromCache follows the bean's
        // isCached flag.
        assertEquals("[cache netFirst=false, net netFirst=true, cache netFirst=true]", calls.toString());
    }

    @Test
    public void progressSubscriberSplitsProgressFromTheReply() {
        final List<String> calls = new ArrayList<>();
        RxProgressSubscriber<BaseBean> s = new RxProgressSubscriber<BaseBean>() {
            @Override
            public void onProgress(long current, long total) {
                calls.add(current + "/" + total);
            }

            @Override
            public void onSuccess(BaseBean result) {
                calls.add("done " + result.code);
            }
        };
        // Progress(10, 100, null) becomes onProgress(10, 100). The item carrying a reply becomes
        // onSuccess with that reply, and its 0/0 counts are not reported.
        Observable.just(new RxProgressSubscriber.Progress<BaseBean>(10, 100, null),
                new RxProgressSubscriber.Progress<BaseBean>(0, 0, bean(1, null))).subscribe(s);
        assertEquals("[10/100, done 1]", calls.toString());
    }
}
