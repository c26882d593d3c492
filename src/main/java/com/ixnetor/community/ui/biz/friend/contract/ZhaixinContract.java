/*
 * Declares the roles of the recent chat list. The model reads and deletes locally stored recent
 * chats, returning results directly. The presenter reloads the list or deletes by list position,
 * and the view gets each outcome through a callback that carries a success flag.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.RecentChat;

import java.util.List;

/**
 * 寨信 (最近聊天列表)
 */
public interface ZhaixinContract {

    interface Model extends BaseModel {
        /**
         * 本地的全部最近聊天
         */
        List<RecentChat> getAllRecentChats();

        boolean deleteRecent(RecentChat recentChat);
    }

    interface View extends BaseView {
        void onLoadDataResult(boolean success, List<RecentChat> recentChats);

        /**
         * Gets back the requested position whether or not the delete worked.
         */
        void onDeleteRecentResult(boolean success, int position);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 重新读取列表, 结果由 onLoadDataResult 返回
         */
        public abstract void loadData();

        /**
         * 删除列表中 position 那一条, 结果由 onDeleteRecentResult 返回
         */
        public abstract void deleteRecent(int position);
    }
}
