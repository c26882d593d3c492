/*
 * A single shared manager keeps one pending listener, and share() takes and clears that listener
 * before doing anything else. share() then builds a text/plain ACTION_SEND intent. A known share
 * type aims the intent at one app, after checking that the app is installed. Any other type goes
 * through the system chooser. The share log request and the success callback run only after
 * startActivity returns, so success means the target was opened, not that the user finished
 * sharing. Each exit path calls at most one listener method.
 */
package com.ixnetor.community.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUtils;

/**
 * 分享到第三方平台：把网页内容以文字交给平台的应用 (系统分享 Intent)，并记录分享日志。
 * 分享类型：1 微信好友，2 微信朋友圈，3 微博，4 QQ，5 QQ 空间；其他值交给系统分享面板。
 */
public class YzShareManager {
    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_WECHAT_MOMENTS = 2;
    public static final int SHARE_WEIBO = 3;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;

    public interface IThirdSharePlatformListener {
        void success(int shareType);

        void fail(String result);
    }

    private static YzShareManager sInstance;

    private IThirdSharePlatformListener mListener;

    /**
     * Lazy singleton; synchronized so two first callers cannot create two instances.
     */
    public static synchronized YzShareManager getInstance() {
        if (sInstance == null) {
            sInstance = new YzShareManager();
        }
        return sInstance;
    }

    /**
     * 只对下一次分享有效，分享结束后清除
     */
    public YzShareManager setThirdShareListener(IThirdSharePlatformListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 页面销毁时调用，不再回调已经离开的页面
     */
    public void releaseReference() {
        mListener = null;
    }

    /**
     * @param roomId 分享的房间 (主播 uid)，非直播分享可为 null
     * @param stype  分享来源，写入分享日志
     */
    public void share(ShareContentWebpage content, int shareType, String roomId, int stype) {
        // Taken and cleared before the checks, so a failed share also uses up the listener, while
        // a listener set from inside the callback stays for the next share.
        IThirdSharePlatformListener listener = mListener;
        mListener = null;
        if (content == null) {
            if (listener != null) {
                listener.fail("no content");
            }
            return;
        }
        Context context = BaseApplication.context;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, content.toShareText());
        // Types 1 and 2 both resolve to the same app, and so do 4 and 5, so within a pair only the
        // shareType sent to the log and to success() tells them apart.
        String packageName = getPlatformPackage(shareType);
        if (packageName != null) {
            // A known platform that is not installed fails here without opening the chooser or
            // writing the share log.
            if (!isInstalled(context, packageName)) {
                if (listener != null) {
                    listener.fail(context.getString(R.string.share_app_not_installed));
                }
                return;
            }
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, content.getTitle());
        }
        // Needed because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Also catches the case where the package is installed but has no activity that accepts
        // ACTION_SEND with text/plain; the early return skips the share log.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.fail(context.getString(R.string.share_app_not_installed));
            }
            return;
        }
        // The share type goes to the log as its decimal text, e.g. 4 becomes "4"; the reply is
        // ignored.
        HttpUtils.requestShareLog("2", String.valueOf(shareType), roomId, stype)
                .subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }
                });
        if (listener != null) {
            listener.success(shareType);
        }
    }

    /**
     * 分享类型对应的平台应用包名，未知类型返回 null
     */
    static String getPlatformPackage(int shareType) {
        // Any value outside 1 to 5, including 0, returns null, and share() then shows the chooser.
        switch (shareType) {
            case SHARE_WECHAT:
            case SHARE_WECHAT_MOMENTS:
                return "com.tencent.mm";
            case SHARE_WEIBO:
                return "com.sina.weibo";
            case SHARE_QQ:
            case SHARE_QZONE:
                return "com.tencent.mobileqq";
            default:
                return null;
        }
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is absent, and
     * that is the only outcome treated as not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
