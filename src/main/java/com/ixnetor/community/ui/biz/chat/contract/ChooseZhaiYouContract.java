/*
 * Declares the friend picker's MVP types. The model returns friends directly as a plain list, not
 * an observable. The presenter's loadAllSetFriends starts the load, and the view receives a
 * success flag with the resulting list.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.Friend;

import java.util.List;

/**
 * 选择寨友 (发名片)
 */
public interface ChooseZhaiYouContract {

    interface Model extends BaseModel {
        /**
         * 分组里的全部好友, 不含黑名单
         */
        List<Friend> getAllSetFriends();
    }

    interface View extends BaseView {
        void onLoadAllSetFriendsResult(boolean success, List<Friend> friendList);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadAllSetFriends();
    }
}
