/*
 * Binds a third-party account for a login type. bindThirdLoginAccount does no authorization and at
 * once reports onBindFailed with a fixed message, so callers only ever reach their failure path.
 */
package com.ixnetor.community.helper;

import com.ixnetor.community.entity.biz.ThirdUserInfoBean;

/**
 * 绑定第三方账号(QQ/微信/微博). 第三方登录 SDK 不在本应用里: 这是一个平实的替身,
 * 不做授权, 直接回报该平台不可用(onBindFailed), 调用方按绑定失败处理.
 */
public class ThirdBindHelper {

    public interface ThirdBindCallBack {
        void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean);

        void onBindFailed(String failedMsg);
    }

    private static final ThirdBindHelper instance = new ThirdBindHelper();

    private ThirdBindHelper() {
    }

    public static ThirdBindHelper getInstance() {
        return instance;
    }

    public void bindThirdLoginAccount(int loginType, ThirdBindCallBack callBack) {
        // A null callback makes the call do nothing.
        if (callBack != null) {
            callBack.onBindFailed("暂不支持该第三方平台");
        }
    }
}
