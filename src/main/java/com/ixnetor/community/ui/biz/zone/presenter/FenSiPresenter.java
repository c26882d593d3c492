/*
 * Pages a zone's list of fans through the model and reports each page to the view as either a
 * refresh or an appended page. The page counter moves only after a successful answer, so a failed
 * request can be repeated with the same page.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.view.View;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;

public class FenSiPresenter extends FenSiContract.Presenter {

    //下一次加载的页码，从0开始
    private int page = 0;

    /**
     * 从第一页重新取
     */
    public void refresh(String uid) {
        // Page 0 is what makes the success branch call refreshSuccess rather than loadMoreSuc.
        request(uid, 0);
    }

    public void loadMore(String uid) {
        // There is no in-flight guard, so two quick calls can both request the same page.
        request(uid, page);
    }

    /**
     * requestPage is captured per call, so each callback updates state for the page it actually
     * asked for, even when answers arrive out of order.
     */
    private void request(String uid, final int requestPage) {
        manage.add(((ObservableWrapper<ZoneGetFenSiListEntity>) model.requestData(uid, requestPage))
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<ZoneGetFenSiListEntity>() {
                    @Override
                    public void onSuccess(ZoneGetFenSiListEntity result) {
                        // A reply with a server error leaves page unchanged and passes the
                        // server's detail text to the view.
                        if (!result.httpRequestSuccess()) {
                            view.requestFail(result.getDetail());
                            return;
                        }
                        // Set from the answered page rather than incremented, so a successful
                        // refresh resets the counter. For example, after pages 0 and 1 it is 2,
                        // and a refresh that succeeds sets it to 1.
                        page = requestPage + 1;
                        if (requestPage == 0) {
                            view.refreshSuccess(result);
                        } else {
                            view.loadMoreSuc(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // A transport failure reaches the view with a null message, which tells it
                        // apart from a server-side error.
                        view.requestFail(null);
                    }
                }));
    }

    @Override
    public void onClick(View clickedView, int position) {
        // Row clicks go straight to the view together with the clicked row's position.
        view.onItemClick(clickedView, position);
    }
}
