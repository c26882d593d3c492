/*
 * Backs the person-verification contract with no state of its own. The two request methods return
 * the ObservableWrapper built by HttpUtils for the presenter to subscribe to. Binding goes
 * straight to the shared ThirdBindHelper instance, with the caller's callback passed through
 * unchanged.
 */
package com.ixnetor.community.ui.biz.verify.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.verify.contract.PersonVerifyContact;

public class PersonVerifyModel implements PersonVerifyContact.Model {
	
	@Override
	public ObservableWrapper<VerifyBean> getVerifyMsg () {
		return HttpUtils.requestGetUserAuths();
	}
	
	@Override
	public ObservableWrapper<BaseBean> getCheckAuthStateMsg () {
		return HttpUtils.requestCheckAuthState();
	}
	
	@Override
	public void loadBindThirdInfo (int loginType , ThirdBindHelper.ThirdBindCallBack thirdBindCallBack) {
		ThirdBindHelper.getInstance().bindThirdLoginAccount(loginType,thirdBindCallBack);
	}
}
