/*
 * Drives the online-time rank list in two modes chosen by setMyRank. In list mode getData fetches
 * page mPage and appends it to loaded, clearing loaded on page 1. In my-rank mode getData first
 * scrolls to the current user if loaded already contains them, and otherwise replaces loaded with
 * the list around them. loaded mirrors what the view shows, so findSelfRankPosition can search it.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.contract.OnLineLevelRankContract;

import java.util.ArrayList;
import java.util.List;

public class OnLineLevelRankPresenter extends OnLineLevelRankContract.Presenter {

    //下一次请求的页码，从1开始；回调 getOnLineLevelDataSuc 时仍是那一页
    private int mPage = 1;
    //true 时 getData 定位到自己的排名
    private boolean isMyRank = false;
    //已显示的行（与 view 的列表同步），用来判断自己是否已在列表中
    private final List<OnLineLevelRankEntity.RanklistEntity> loaded = new ArrayList<>();

    @Override
    public void getData() {
        // The current account's uid is used in both modes, and it is also the value
        // findSelfRankPosition compares against.
        final String uid = AccountInfoUtils.getCurrentUid();
        if (isMyRank) {
            // 已加载的列表里有自己就直接定位，否则请求自己附近的排行
            if (findSelfRankPosition(loaded) >= 0) {
                view.inCurrentList();
                return;
            }
            // This is reached only when the user is not in loaded, so the list returned by the
            // server replaces the rows shown so far.
            manage.add(model.getMyRank(uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<MyOnLineRankEntity>() {
                @Override
                public void onSuccess(MyOnLineRankEntity result) {
                    if (result.httpRequestSuccess() && result.getRanklist() != null) {
                        // Both the success flag and a non-null list are needed; without the list
                        // the call counts as a failure and loaded keeps its old rows.
                        loaded.clear();
                        loaded.addAll(result.getRanklist());
                        view.getMyRankSuc(result);
                    } else {
                        view.getMyRankFail(result.getDetail());
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.getMyRankFail(null);
                }
            }));
            return;
        }
        // Captured so each callback works with the page it requested, even if mPage changes
        // meanwhile.
        final int page = mPage;
        manage.add(model.getOnLineLevelRank(uid, page).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<OnLineLevelRankEntity>() {
            @Override
            public void onSuccess(OnLineLevelRankEntity result) {
                if (!result.httpRequestSuccess()) {
                    view.getOnLineLevelDataFail(result.getDetail());
                    // A failed later page is reported twice: once as a general failure and once as
                    // the end of the load-more state.
                    if (page > 1) {
                        view.loadMoreFail();
                    }
                    return;
                }
                // An empty later page means the end of the list; mPage is not advanced, so the
                // same page would be asked for again. An empty first page still goes to
                // getOnLineLevelDataSuc, which lets the view clear its list.
                if (page > 1 && (result.getRanklist() == null || result.getRanklist().isEmpty())) {
                    view.noMoreData();
                    return;
                }
                // Page 1 restarts loaded so that it keeps matching the view after a refresh.
                if (page == 1) {
                    loaded.clear();
                }
                if (result.getRanklist() != null) {
                    loaded.addAll(result.getRanklist());
                }
                view.getOnLineLevelDataSuc(result);
                // Advanced only after the view callback has run, which is what lets the view read
                // the page it just received through getmPage.
                mPage = page + 1;
                if (page > 1) {
                    view.loadMoreSuc();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.getOnLineLevelDataFail(null);
                if (page > 1) {
                    view.loadMoreFail();
                }
            }
        }));
    }

    @Override
    public void refresh() {
        // If my-rank mode is on, getData takes the my-rank path, and the reset page applies to
        // later list loads.
        mPage = 1;
        getData();
    }

    @Override
    public void setMyRank(boolean myRank) {
        isMyRank = myRank;
    }

    @Override
    public int getmPage() {
        return mPage;
    }

    @Override
    public void setmPage(int page) {
        // Lets the view set which page the next list request will ask for.
        mPage = page;
    }

    @Override
    public int findSelfRankPosition(List<OnLineLevelRankEntity.RanklistEntity> list) {
        String uid = AccountInfoUtils.getCurrentUid();
        // A null list is handled by the loop condition and returns -1. The uid is turned into a
        // string by concatenation, so a numeric uid also matches; for example, uids 5, 9 and 12
        // with current uid "9" give 1.
        for (int i = 0; list != null && i < list.size(); i++) {
            if ((list.get(i).getUid() + "").equals(uid)) {
                return i;
            }
        }
        return -1;
    }
}
