package com.ixnetor.community.helper;

import android.app.Activity;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.VersionUpdateRequest;
import com.ixnetor.community.net.HttpUtils;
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
                if (showTips) {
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
                if (listener != null && activity != null && !activity.isFinishing()) {
                    listener.userContinue();
                }
            }
        });
    }
}
