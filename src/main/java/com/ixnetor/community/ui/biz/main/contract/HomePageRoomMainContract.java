/*
 * Declares empty Model, View and Presenter types, tied together through BasePresenter's type
 * parameters, so the live tab fits the common MVP base without adding behaviour.
 */
package com.ixnetor.community.ui.biz.main.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * 首页直播标签：标题栏加两页（直播列表、排行榜大厅）。两页各有自己的契约，这里不加成员。
 */
public interface HomePageRoomMainContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
