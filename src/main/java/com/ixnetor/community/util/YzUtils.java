/*
 * Logs the user out and tears the app back down to its splash screen, or restarts the process. The
 * chat client logout runs first. Only when it succeeds do the server exit request, the account
 * data clearing and rebootApp follow. rebootApp clears the DB cache, stops the background
 * services, finishes every tracked activity and opens SplashActivity. The database connections are
 * closed last.
 */
package com.ixnetor.community.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.splash.activity.SplashActivity;

import rx.Subscriber;

import vincent.tinkermanager.service.KillSelfService;

public class YzUtils {

    /**
     * Shows a loading dialog that both callbacks dismiss. On failure only a toast appears and the
     * user stays logged in. isNormalLogout decides whether the server is told.
     */
    public static void exitLogin(final BaseView view, final boolean isNormalLogout) {
        view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext(), ResourceUtils.getString(R.string.exiting)), DialogID.EXIT_APP_PROGRESS);
        YzConfig.userOffline = false;
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                view.cancelDialog(DialogID.EXIT_APP_PROGRESS);
                if (isNormalLogout) {
                    // Fire-and-forget: the result is only logged, and the code below does not wait
                    // for it.
                    HttpUtils.exitYz().compose(RxSchedulers.<BaseBean>io_main()).subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.e("exitLogin...");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("exitLogin failed-->> " + e);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            LogUtils.e("exitLogin success");
                        }
                    });
                }

                AccountInfoUtils.exitCurrentUser();

                YzUtils.rebootApp(view.getContext());
                // Runs after rebootApp, so the cache cleanup there happens while the connections
                // are still open.
                UserDatabaseOpenHelper.getInstance().closeAllDbConnection();

            }

            @Override
            public void onError(int i, String s) {
                try{
                    LogUtils.i("exit login error:" + i + " msg : " + s);
                }catch (Exception e){
                }
                YzToastUtils.show(R.string.exit_fail);
                view.cancelDialog(DialogID.EXIT_APP_PROGRESS);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public static void clearMemoryData() {
        DBCacheManager.getInstance().cleanCache();
        stopAllService(YzApplication.context);
    }

    public static void rebootApp(Context context) {
        clearMemoryData();
        // Set before the activities are finished and SplashActivity starts.
        YzApplication.loginState = 2;
        finishAllActivity();
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts KillSelfService with the package name, then kills this process. The service must
     * start first because nothing here runs after killProcess.
     */
    public static void restartApp() {
        Intent intent = new Intent(YzApplication.context, KillSelfService.class);
        intent.putExtra("PackageName", YzApplication.context.getPackageName());
        YzApplication.context.startService(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The given context only builds the intents; the services are stopped through the application
     * context.
     */
    private static void stopAllService(Context context) {
        LogUtils.logIm("stopAllService");
        getContext().stopService(new Intent(context, YzService.class));
        getContext().stopService(new Intent(context, MySocketService.class));
    }

    private static Context getContext() {
        return YzApplication.context;
    }

    public static void finishAllActivity() {
        for (Activity activity : YzApplication.getActivityStacks()) {
            activity.finish();
        }
    }

}
