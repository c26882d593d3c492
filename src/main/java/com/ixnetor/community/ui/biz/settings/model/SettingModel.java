/*
 * Settings model that passes a third-party account bind request, with its login type and callback,
 * straight to the shared ThirdBindHelper instance.
 */
package com.ixnetor.community.ui.biz.settings.model;

import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.ui.biz.settings.contract.SettingContract;

public class SettingModel implements SettingContract.Model {

    @Override
    public void loadBindThirdInfo(int loginType, ThirdBindHelper.ThirdBindCallBack thirdBindCallBack) {
        ThirdBindHelper.getInstance()
                .bindThirdLoginAccount(loginType, thirdBindCallBack);
    }
}
