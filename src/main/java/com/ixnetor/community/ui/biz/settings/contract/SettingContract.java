/*
 * Declares the three roles of the settings screen's model-view-presenter split. The Presenter base
 * class is bound here to this contract's Model and View types. The View shows cache-clearing
 * progress and third-party binding state. The Model loads binding info and reports back through a
 * callback.
 */
package com.ixnetor.community.ui.biz.settings.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.helper.ThirdBindHelper;

public interface SettingContract {

	interface View extends BaseView {
		public void showClearCacheProgress();

		public void hideClearCacheProgress();

		/**
		 * 显示绑定第三帐号的信息
		 */
		public void showBindingThird(int loginType, String thirdUrl, boolean isBinding, String bindThirdName);
	}

	abstract class Presenter extends BasePresenter<Model, View> {
	}

	interface Model extends BaseModel {

		/**
		 * 加载用户在第三方绑定的信息.
		 */
		public void loadBindThirdInfo(int thirdLoginType, ThirdBindHelper.ThirdBindCallBack thirdBindCallBack);
	}
}
