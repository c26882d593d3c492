/*
 * Runs a friend search in one of two modes and merges each page into friendList. goSearchFriend
 * either builds a local page from FriendManager at once or requests network page currentPage - 1.
 * Both feed onPageResult, which replaces or extends the list, advances currentPage and position,
 * and picks the empty, no-more or refresh hint. getData blocks a new network search while one is
 * pending; local searches never set it.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.friend.contract.HomeSearchAddFriendContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @desc 搜索好友: 4096 查网络用户, 4097 查本地好友。
 * currentPage 从1开始 (请求时换成从0开始的页码), position 为本地搜索已取到的条数。
 * 换关键字时由页面把 currentPage 设为1, position 设为0。
 */
public class SearchAddFriendPresenter extends HomeSearchAddFriendContract.Presenter {
    public static final int TYPE_WEB = 4096;
    public static final int TYPE_LOCAL = 4097;
    /** 本地搜索每页条数 */
    static final int LOCAL_PAGE_SIZE = 20;

    /**
     * Merged pages are deduplicated through a LinkedHashSet, which uses DataBean's equals and
     * hashCode and keeps first-seen order.
     */
    public List<SearchAddFriendListBean.DataBean> friendList = new ArrayList<>();
    public int currentPage = 1;
    /**
     * Counts rows taken so far and is the start index of the next local page; network paging uses
     * currentPage instead.
     */
    public int position = 0;
    private boolean getData;

    public void goSearchFriend(String keyword, int searchFriendType) {
        if (StringUtils.isEmpty(keyword)) {
            // 输入清空: 去掉旧结果, 显示搜索说明
            friendList.clear();
            view.notifyDataSetChanged();
            view.showTips();
            return;
        }
        // Checked after the empty-keyword branch, so clearing the input still resets the list
        // while a request is pending.
        if (getData) {
            return;
        }
        SearchAddFriendListBean.setKeyword(keyword);
        view.setGettingDataText(getContext().getString(R.string.be_being_search) + " \"" + keyword + "\"");
        if (searchFriendType == TYPE_LOCAL) {
            onPageResult(searchLocalFriends(keyword));
        } else {
            getData = true;
            // currentPage starts at 1, so the first request asks for page 0.
            model.getSearchAddFriendList(keyword, AccountInfoUtils.getCurrentCityCode(), currentPage - 1)
                    .subscribeUiHttpRequest(new SearchFriendCallBack());
        }
    }

    /**
     * 本地好友 (不含黑名单) 中昵称、备注名含关键字或id等于关键字的, 从 position 起取一页
     */
    private List<SearchAddFriendListBean.DataBean> searchLocalFriends(String keyword) {
        List<SearchAddFriendListBean.DataBean> matched = new ArrayList<>();
        for (Friend friend : FriendManager.getInstance().getAllSetFriends()) {
            // uid must equal the keyword exactly, while nickname and remarkName only need to
            // contain it.
            boolean hit = keyword.equals(friend.uid)
                    || (friend.nickname != null && friend.nickname.contains(keyword))
                    || (friend.remarkName != null && friend.remarkName.contains(keyword));
            // 列表项的id是数字, 不是数字id的好友显示不了
            if (hit && friend.uid != null && friend.uid.matches("\\d{1,9}")) {
                // The 1 to 9 digit rule keeps Integer.parseInt within int range: 999999999 fits,
                // while ten digits could exceed it.
                SearchAddFriendListBean.DataBean bean = new SearchAddFriendListBean.DataBean();
                bean.setUid(Integer.parseInt(friend.uid));
                bean.setNickname(friend.getDisplayName());
                bean.setFaceimg(friend.face);
                bean.setLevel(friend.level);
                bean.setLev(friend.lev);
                matched.add(bean);
            }
        }
        // The whole friend list is filtered again on every call and then sliced; with 45 matches
        // and position 40 the page is rows 40 to 44, and with position 45 it is empty.
        if (position >= matched.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(matched.subList(position, Math.min(matched.size(), position + LOCAL_PAGE_SIZE)));
    }

    /**
     * 第一页替换列表, 之后的页追加 (按uid去重); 空页: 第一页提示无数据, 之后提示没有更多
     */
    void onPageResult(List<SearchAddFriendListBean.DataBean> page) {
        view.goneFooterView();
        // Read before currentPage is advanced below.
        boolean firstPage = currentPage == 1;
        if (firstPage) {
            friendList.clear();
        }
        if (page != null && !page.isEmpty()) {
            if (firstPage) {
                view.hideSoftKeyboard();
            }
            // Old rows come first, then new ones not already present; e.g. list [A,B] plus page
            // [B,C] becomes [A,B,C].
            Set<SearchAddFriendListBean.DataBean> dataSet = new LinkedHashSet<>(friendList);
            dataSet.addAll(page);
            friendList.clear();
            friendList.addAll(dataSet);
            currentPage++;
            position += page.size();
        } else if (firstPage) {
            view.noDataHint();
            view.editTextGotFocus();
        } else {
            view.showNoMore();
        }
        view.notifyDataSetChanged();
    }

    private class SearchFriendCallBack extends RxCallbackSubscriber<SearchAddFriendListBean> {

        @Override
        public void onSuccess(SearchAddFriendListBean result) {
            // 只有成功或无数据的回复会到这里
            onPageResult(result.getData());
        }

        @Override
        public void onComplete() {
            // getData is cleared only here, letting the next network search through.
            getData = false;
        }

        @Override
        public void onFailed(int code, String msg) {
            // A failed page leaves currentPage and position unchanged.
            view.showGetDataFail();
            toastDetail(code, msg);
        }

        @Override
        public void onException(Throwable e) {
            super.onException(e);
            view.showGetDataFail();
        }
    }
}
