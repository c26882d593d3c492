/*
 * Pages through followed rooms. Without the from-zone flag, refresh and load-more both defer to
 * CommonPresenter. With it, they call the per-user request: refresh fetches page 0 with cache, and
 * load-more fetches the page after mPageInex without cache. mPageInex is the shared index; refresh
 * resets it to 0, and only a non-empty load-more page advances it.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;

/**
 * 关注列表 Presenter。首页的关注页用通用分页（类型为关注）；从空间进入时请求该用户关注的直播间，
 * 那个接口的页码从 0 开始。
 */
public class CareAboutPresenter extends CareAboutLiveContract.Presenter {

    private String mUserID;
    private boolean isFromZone = false;

    @Override
    public int getType() {
        return TYPE_CARE_LIVE;
    }

    @Override
    public void setmUserID(String userID) {
        this.mUserID = userID;
    }

    @Override
    public void setFromZone(boolean isFromZone) {
        this.isFromZone = isFromZone;
    }

    /**
     * 空间里看的是这个用户关注的人；没有传用户 id 时看自己的
     */
    private String getCareUid() {
        return StringUtils.isEmpty(mUserID) ? AccountInfoUtils.getCurrentUid() : mUserID;
    }

    @Override
    public void refreshData() {
        // The flag is read on each call, so it can be set at any time before a refresh.
        if (!isFromZone) {
            super.refreshData();
            return;
        }
        // With cache on, onRequestAndCache may fire for both the cached page and the network page.
        model.requestCareRoomList(true, getCareUid(), 0, PAGE_SIZE)
                .subscribeUiHttpRequest(new RxNetCacheCallbackSubscriber<HomePageRoomDataBean>() {
                    @Override
                    public void onRequestAndCache(boolean isFromCache, HomePageRoomDataBean data) {
                        // A cached page never replaces a network page that arrived first.
                        if (!isFromCache || !isNetBeforeCache()) {
                            // Reset so that the next load-more asks for page 1.
                            mPageInex = 0;
                            view.onReFreshSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        view.onReFreshFail(error);
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        view.onReFreshException();
                    }
                });
    }

    @Override
    public void loadMoreData() {
        if (!isFromZone) {
            super.loadMoreData();
            return;
        }
        // For example, after a refresh mPageInex is 0, so this asks for page 1. A non-empty page
        // moves it to 1, and the next call asks for page 2.
        model.requestCareRoomList(false, getCareUid(), mPageInex + 1, PAGE_SIZE)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<HomePageRoomDataBean>() {
                    @Override
                    public void onSuccess(HomePageRoomDataBean result) {
                        // The view gets the page even when it is empty, before noMoreData.
                        view.onLoadMoreSuccess(result);
                        // An empty page ends paging and keeps the index, as in the common list.
                        if (result.getRooms() == null || result.getRooms().size() == 0) {
                            view.noMoreData();
                        } else {
                            mPageInex++;
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        view.onLoadMoreFail(error);
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // An exception gives the view an empty message, unlike refresh, which has
                        // its own exception callback.
                        view.onLoadMoreFail("");
                    }
                });
    }
}
