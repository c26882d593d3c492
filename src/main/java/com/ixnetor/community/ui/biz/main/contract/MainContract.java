/*
 * Declares the main screen's MVP pair. Tab switching sits on both sides so an index can pass from
 * the presenter to the view. Deciding whether downloaded activity icons replace the default bottom
 * buttons is left to the presenter alone.
 */
package com.ixnetor.community.ui.biz.main.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * 主页：底部三个标签（私信 0、我的空间 1、直播 2）和侧滑菜单
 */
public interface MainContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void switchTab(int index);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void switchTab(int index);

        /**
         * 活动期间读取下载好的底部按钮图标
         */
        public abstract void verifyBottomChangeIcon();

        /**
         * 六个底部按钮图标是否都已读到；只有都在时才替换默认按钮
         */
        public abstract boolean isAllBtnIconBitmapGet();
    }
}
