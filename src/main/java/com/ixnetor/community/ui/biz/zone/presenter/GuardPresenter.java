/*
 * Loads a zone's guard list one page at a time, allowing one request in flight. firstPage is fixed
 * when the request starts and decides whether the outcome goes to the view as a whole-screen
 * result (failure or empty) or as a load-more result.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;

public class GuardPresenter extends GuardContract.GuardPresenter {

    //下一次要取的页码
    private int page = 0;
    //请求进行中时不重复发
    private boolean loading = false;

    public GuardPresenter(GuardContract.View view, GuardContract.Model model) {
        super(view, model);
    }

    @Override
    public void getData(String uid) {
        // Calls made while a request is running are dropped rather than queued.
        if (loading) {
            return;
        }
        loading = true;
        // Captured before the request, so the callbacks judge by the page that was asked for, not
        // by the counter as it stands later.
        final boolean firstPage = page == 0;
        model.getGuardList(page, uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<GuardDataListEntity>() {
            @Override
            public void onSuccess(GuardDataListEntity result) {
                loading = false;
                if (!result.httpRequestSuccess()) {
                    if (firstPage) {
                        view.getDataFail(result.getDetail());
                    } else {
                        view.loadMoerFail();
                    }
                    return;
                }
                // A null list is treated the same as an empty one.
                boolean empty = result.getData() == null || result.getData().isEmpty();
                if (empty) {
                    // 第一页为空显示空提示，之后为空表示没有更多
                    if (firstPage) {
                        view.dataEmpty();
                    } else {
                        view.noMoreData();
                    }
                    return;
                }
                // The counter advances only on non-empty data. For example, if page is 2 and page
                // 2 comes back empty, noMoreData is called, page stays 2, and the next call asks
                // for page 2 again.
                page++;
                view.getDataSuc(result);
                // After a later page, getDataSuc still receives the data, and loadMoreSuc then
                // ends the load-more state.
                if (!firstPage) {
                    view.loadMoreSuc();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                loading = false;
                // loading is reset first, so the user can retry straight after a transport
                // failure.
                if (firstPage) {
                    view.getDataFail(null);
                } else {
                    view.loadMoerFail();
                }
            }
        });
    }
}
