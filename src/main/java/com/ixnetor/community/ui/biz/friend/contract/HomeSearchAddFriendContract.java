/*
 * Declares the model, view and presenter roles of the friend search screen. The model returns one
 * page of users for a keyword, city code and page number as an observable wrapper. The view offers
 * hooks for hints, list refresh, footer paging states and keyboard handling.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;

/**
 * 搜索添加好友 (按关键字查用户或本地好友)
 */
public interface HomeSearchAddFriendContract {

    interface Model extends BaseModel {
        /**
         * 按关键字 (用户id或昵称) 查用户, page 从0开始
         */
        ObservableWrapper<SearchAddFriendListBean> getSearchAddFriendList(String keyword, int cityCode, int page);
    }

    interface View extends BaseView {
        /** 没有搜索结果时的提示 */
        void noDataHint();

        /** 输入为空时的搜索说明 */
        void showTips();

        void notifyDataSetChanged();

        void editTextGotFocus();

        /** 正在搜索的文本 */
        void setGettingDataText(String searchContent);

        void showNoMore();

        void showGetDataFail();

        void goneFooterView();

        /** 收起软键盘 */
        default void hideSoftKeyboard() {
            Context context = getContext();
            // The keyboard is hidden through the focused view's window token, so nothing happens
            // when the context is not an Activity or when no view has focus.
            if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
