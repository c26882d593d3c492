/*
 * Asks the server for a newer app version. When there is one with a download URL, a dialog offers
 * to start the download through YzService. With showTips set, the user is also told when there is
 * no update or the check failed. After the request completes, the listener's userContinue runs,
 * but only while the activity is still alive.
 */
package com.ixnetor.community.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.VersionUpdateRequest;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 版本更新检查. 服务器的回复里没有新版本信息时视为已是最新; 用户手动检查(showTips)时提示结果.
 * 检查结束后调用 userContinue, 调用方继续原来的流程.
 */
public class UpdateHelper {

    public interface CheckVersionListener {
        void userContinue();
    }

    public void startCheckVersionUpdate(final Activity activity, final CheckVersionListener listener,
                                        final boolean showTips) {
        HttpUtils.versionUpdate().subscribeUiHttpRequest(new RxCallbackSubscriber<VersionUpdateRequest>() {
            @Override
            public void onSuccess(VersionUpdateRequest result) {
                // An update is offered only if the request succeeded, the server's version code is
                // above the installed one, a URL is given and the activity is not finishing. For
                // example, server 12 against installed 11 shows the dialog, while 11 against 11
                // shows the up-to-date tip when showTips is set.
                if (result.httpRequestSuccess() && result.versionCode > SystemTool.getAppVersionCode(activity)
                        && !StringUtils.isEmpty(result.url) && !activity.isFinishing()) {
                    offerUpdate(activity, result);
                } else if (showTips) {
                    YzToastUtils.show("当前已是最新版本");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (showTips) {
                    toastDetail(code, msg);
                }
            }

            @Override
            public void onException(Throwable e) {
                if (showTips) {
                    YzToastUtils.show("检查更新失败，请检查网络");
                }
            }

            @Override
            public void onComplete() {
                // userContinue runs without waiting for the user's choice in the update dialog,
                // and it is skipped when the activity is null or finishing.
                if (listener != null && activity != null && !activity.isFinishing()) {
                    listener.userContinue();
                }
            }
        });
    }

    /** Asks whether to update; YzService downloads the new version and opens it. */
    private void offerUpdate(final Activity activity, final VersionUpdateRequest result) {
        // Only the positive button starts the download, passing the URL as extra_download_url;
        // "以后再说" just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(StringUtils.isEmpty(result.desc) ? "是否现在更新？" : result.desc)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startService(new Intent(activity, YzService.class)
                                .setAction("com.ixnetor.community.service.DOWNLOAD_NEW_VERSION")
                                .putExtra("extra_download_url", result.url));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
