package com.ixnetor.community.helper;

import com.ixnetor.community.entity.biz.ThirdUserInfoBean;

/**
 * 第三方授权登录(1 QQ, 2 微信, 3 新浪微博). 各平台的登录 SDK 不在本应用里: 这是一个平实的替身,
 * 不做授权. 新的登录会取消尚未结束的上一次(onAuthFail(ERROR_CANCELED)), 然后回报该平台不可用
 * (onAuthFail(ERROR_PLATFORM_MISSING)), 调用方按授权失败处理.
 */
public class ThirdLoginManager {

    /** 授权被取消 */
    public static final int ERROR_CANCELED = 0;
    /** 该平台的登录不可用 */
    public static final int ERROR_PLATFORM_MISSING = 1;

    public interface IThirdPlatformAuthListener {
        /** type is the login type asked for; the return value is not used. */
        boolean onAuthCompleted(int type, ThirdUserInfoBean thirdUserInfoBean);

        /** error is ERROR_CANCELED or ERROR_PLATFORM_MISSING. */
        boolean onAuthFail(int error);
    }

    private static final ThirdLoginManager instance = new ThirdLoginManager();

    /** The listener of the login in progress, until releaseReference. */
    private IThirdPlatformAuthListener listener;

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        return instance;
    }

    public void login(int loginType, IThirdPlatformAuthListener authListener) {
        IThirdPlatformAuthListener previous;
        synchronized (this) {
            previous = listener;
            listener = authListener;
        }
        if (previous != null && previous != authListener) {
            previous.onAuthFail(ERROR_CANCELED);
        }
        if (authListener != null) {
            authListener.onAuthFail(ERROR_PLATFORM_MISSING);
        }
    }

    /** Drops the listener of the finished login. */
    public synchronized void releaseReference() {
        listener = null;
    }
}
