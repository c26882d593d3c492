/*
 * Contract for the container of the list pages. Its model is empty, and its presenter's delayed
 * check ends by asking the view to swap the search icon.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * 直播列表容器（五个列表页的标签栏和搜索按钮）
 */
public interface LiveListContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        /**
         * 活动期间把搜索按钮换成下载好的活动图标
         */
        void verifyChangeIcon();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 稍后再检查活动图标，等启动时的图标下载完成
         */
        public abstract void delayCheck();
    }
}
