/*
 * Implements the search model by handing the keyword, city code and zero-based page straight to
 * HttpUtils.requestHomeSearchAddFriend, and returns the wrapper for the caller to subscribe to.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.contract.HomeSearchAddFriendContract;

public class HomeSearchAddFriendModel implements HomeSearchAddFriendContract.Model {

    @Override
    public ObservableWrapper<SearchAddFriendListBean> getSearchAddFriendList(String keyword, int cityCode, int page) {
        return HttpUtils.requestHomeSearchAddFriend(keyword, cityCode, page);
    }
}
