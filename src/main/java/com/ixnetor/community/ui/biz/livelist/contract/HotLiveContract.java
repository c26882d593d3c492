/*
 * Contract for the hot list; each part only narrows the shared live-list contract so that
 * CommonPresenter can be typed on it.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

/**
 * 热门列表：模型、视图和 presenter 都沿用通用列表契约，不加成员
 */
public interface HotLiveContract {

    interface Model extends LiveCommonContract.ConmmonModel {
    }

    interface View extends LiveCommonContract.CommonView {
    }

    abstract class Presenter extends CommonPresenter<Model, View> {
    }
}
