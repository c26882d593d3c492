package com.ixnetor.community.ui.biz.settings.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;

/**
 * Screen contract for changing the login password: the presenter checks the three inputs and
 * sends the change through the Model.
 */
public interface ModifyPasswordContract {

	interface View extends BaseView {
	}

	abstract class Presenter extends BasePresenter<Model, View> {
	}

	interface Model extends BaseModel {

		/**
		 * 修改密码请求.
		 */
		ObservableWrapper<BaseBean> modifyPassword(String oldPwd, String newPwd);
	}
}
