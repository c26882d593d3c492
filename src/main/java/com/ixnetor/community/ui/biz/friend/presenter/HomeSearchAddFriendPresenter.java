/*
 * Runs a paged keyword search for people to add as friends and feeds the results into the view's
 * list. goSearchFriend starts at most one request at a time, guarded by the getData flag. The
 * callback appends each returned page to the shared friendList, drops duplicates while keeping
 * order, and advances currentPage. The flag is cleared on a successful response that carries data,
 * and again in onComplete.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.friend.contract.HomeSearchAddFriendContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @desc 按关键字搜索好友
 */
public class HomeSearchAddFriendPresenter extends HomeSearchAddFriendContract.Presenter {

    /**
     * The view binds to this list, so every change here is followed by
     * view.notifyDataSetChanged().
     */
    public List<SearchAddFriendListBean.DataBean> friendList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; it goes up by one only after a page comes back
     * with results.
     */
    public int currentPage = 0;
    /**
     * True while a request is in flight; further calls to goSearchFriend are ignored until it
     * clears.
     */
    private boolean getData;

    public void goSearchFriend(String keyword) {
        // The list is cleared here, but "%" is not empty, so the search below still runs for it.
        if ("%".equals(keyword)) {//输入%时清空列表并显示无数据提示
            friendList.clear();
            view.notifyDataSetChanged();
            view.noDataHint();
        }
        if (!StringUtils.isEmpty(keyword)) {
            if (!getData) {
                getData = true;
                view.setGettingDataText(getContext().getString(R.string.be_being_search) + " \"" + keyword + "\"");
                model.getSearchAddFriendList(keyword, AccountInfoUtils.getCurrentCityCode(), currentPage).subscribeUiHttpRequest(new HomeSearchAddFriendListCallBack());
            }
        }
    }

    private class HomeSearchAddFriendListCallBack extends RxCallbackSubscriber<SearchAddFriendListBean> {

        @Override
        public void onSuccess(SearchAddFriendListBean result) {
            view.goneFooterView();
            if (result.httpRequestHasData()) {
                getData = false;
                // Page 0 replaces the old results instead of appending to them.
                if (currentPage == 0) {
                    friendList.clear();
                }
                if (result.getData() != null && !result.getData().isEmpty()) {
                    if (currentPage == 0) {
                        view.hideSoftKeyboard();
                    }
                    if (currentPage == 0) {
                        view.hideSoftKeyboard();
                    }
                    // The LinkedHashSet relies on the equals and hashCode of DataBean and keeps
                    // first-seen order, so [A,B] plus a page of [B,C] becomes [A,B,C].
                    Set<SearchAddFriendListBean.DataBean> dataSet = new LinkedHashSet<>();

                    friendList.addAll(result.getData());
                    dataSet.addAll(friendList);
                    friendList.clear();
                    friendList.addAll(dataSet);
                    view.notifyDataSetChanged();
                    currentPage++;
                } else {//无数据才显示
                    // An empty page after page 0 means the end of the results; an empty first page
                    // means nothing matched.
                    if (currentPage != 0) {
                        view.showNoMore();
                    }
                    if (currentPage == 0) {
                        view.noDataHint();
                        view.editTextGotFocus();
                    }
                    view.notifyDataSetChanged();
                }
            } else {
                result.toastDetail();
            }
        }

        @Override
        public void onComplete() {
            getData = false;
        }

        @Override
        public void onFailed(int code, String msg) {
            view.showGetDataFail();
            toastDetail(code, msg);
        }
    }

}
