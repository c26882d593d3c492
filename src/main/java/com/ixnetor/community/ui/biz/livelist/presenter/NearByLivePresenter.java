/*
 * Presenter for the nearby live list. It replaces the shared refresh and load-more with a nearby
 * request carrying the sex filter, current uid, city code and saved location string. onFilter
 * opens a dialog whose confirm stores the chosen sex and reloads from page 1. mPageInex and
 * mDataKey come from CommonPresenter, and results go to the view through its refresh and load-more
 * callbacks.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.contract.NearByLiveContract;
import com.ixnetor.community.ui.biz.livelist.fragment.FilterNearByDialogFragment;

/**
 * Function:附近直播
 */
public class NearByLivePresenter extends NearByLiveContract.Presenter
        implements FilterNearByDialogFragment.FilterAnchorLisenter {

    /**
     * Static, so the chosen filter is shared by every instance and kept while the process lives.
     * -1 means no filter.
     */
    private static int mSex = -1;// 筛选性别，-1 为不筛选

    @Override
    public int getType() {
        // -1 is not one of the shared type codes. The overridden requests below never read
        // getType().
        return -1;
    }

    @Override
    public void refreshData() {
        ((NearByLiveContract.Model) model)
                .requestNearyByLive(true, mSex, AccountInfoUtils.getCurrentUid(),
                        "" + AccountInfoUtils.getCurrentCityCode(), 1, AccountInfoUtils.getLocationStr(),
                        mDataKey)
                .subscribeUiHttpRequest(new RxNetCacheCallbackSubscriber<HomePageRoomDataBean>() {
                    private String flag = "";

                    @Override
                    public void onRequestAndCache(boolean isFromCache, HomePageRoomDataBean data) {
                        // Same cache rule as the base refresh. The page index is reset before the
                        // view is notified.
                        if (!isFromCache || (isFromCache && !isNetBeforeCache())) {
                            mPageInex = 1;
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
        ((NearByLiveContract.Model) model)
                .requestNearyByLive(true, mSex, AccountInfoUtils.getCurrentUid(),
                        "" + AccountInfoUtils.getCurrentCityCode(), mPageInex + 1, AccountInfoUtils.getLocationStr(),
                        mDataKey)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<HomePageRoomDataBean>() {
                    @Override
                    public void onSuccess(HomePageRoomDataBean data) {
                        view.onLoadMoreSuccess(data);
                        // The page advances on every success, even an empty one, and noMoreData is
                        // never called here.
                        mPageInex++;
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        view.onLoadMoreFail(error);
                    }
                });
    }

    /**
     * 进入筛选对话框
     */

    public void onFilter() {
        // Makes a new dialog on each call, registers this presenter for its confirm callback and
        // shows it through the activity's support fragment manager.
        FilterNearByDialogFragment mFilterNearByDialogFragment = FilterNearByDialogFragment.newInstance();
        mFilterNearByDialogFragment.setmFilterAnchorLisenter(this);
        mFilterNearByDialogFragment.show(view.getBaseActivity().getSupportFragmentManager(),
                "FilterNearByDialogFragment");
    }

    @Override
    public void confirm(int sex) {
        // The new filter applies to this and every later request, starting over from page 1.
        mSex = sex;
        refreshData();
    }
}
