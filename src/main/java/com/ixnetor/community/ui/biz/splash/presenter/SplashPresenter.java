/*
 * Decides where the app goes after the splash screen. When the activity is the task root, it loads
 * the local ad image and then routes the user. A logged-in user either follows a browser deep link
 * into a zone or live room, or opens the main screen after 1.5 seconds. A user who is not logged
 * in goes to the user guide after the same delay. The ad load and the delayed jump are both added
 * to manage.
 */
package com.ixnetor.community.ui.biz.splash.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnetor.common.rx.RxCommonSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RoomInfoEntity;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.splash.contract.SplashContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void onCreate(Bundle args, Bundle savedInstance, boolean isTaskRoot) {
        // A non-root splash is closed by the activity itself, so no work starts for it.
        if (isTaskRoot) {
            loadLocalAdPic();
            goIn();
        }
    }

    private void goIn() {
        if (AccountManager.getInstance().initLogin()) {
            // When a deep link is handled it opens its own target, so the timed jump to the main
            // screen is skipped.
            if (!isFromBrowser()) {
                sleepAndGoMain("com.ixnetor.community.ui.biz.main.activity.MainActivity.Main");
            }
        } else {
            sleepAndGoMain("com.ixnetor.community.ui.biz.main.activity.MainActivity.User_Guide");
        }
    }

    private boolean isFromBrowser() {
        try {
            Intent intent = view.getIntent();
            if (null != intent) {
                String action = intent.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {
                    Uri uri = intent.getData();
                    // An "alicallback" scheme only closes the splash and counts as handled, with
                    // no further navigation.
                    if (TextUtils.equals("alicallback", uri.getScheme())) {
                        view.finish();
                        return true;
                    }
                    if (null != uri) {
                        //获取指定参数值
                        String actionType = uri.getQueryParameter("action_type");
                        // action_type picks the target: 1 opens a zone and 2 a live room, and both
                        // use the fid parameter as the room id. Any other value is not handled. A
                        // missing or non-numeric value makes Integer.valueOf throw, and the catch
                        // then turns that into false.
                        int type = Integer.valueOf(actionType);
                        switch (type) {
                            case 1:
                                String fid = uri.getQueryParameter("fid");
                                RoomInfoEntity targetRoomInfoEntity = new RoomInfoEntity
                                        .RoomInfoBuilder()
                                        .setRoomId(Integer.valueOf(fid))
                                        .build();
                                MainActivity.start(getContext(), "com.ixnetor.community.enter_zone", targetRoomInfoEntity);
                                view.finish();
                                return true;
                            case 2:
                                String sid = uri.getQueryParameter("fid");
                                RoomInfoEntity targetLiveRoomInfoEntity = new RoomInfoEntity
                                        .RoomInfoBuilder()
                                        .setRoomId(Integer.valueOf(sid))
                                        .setLivingType(0)
                                        .build();
                                MainActivity.start(getContext(), "com.ixnetor.community.enter_room", targetLiveRoomInfoEntity);
                                view.finish();
                                return true;
                            default:
                                return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing or navigation failure is printed and treated as not handled, so the
            // caller falls back to nothing for a logged-in user.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Plays the launch sound immediately, then after 1500 ms starts MainActivity with the given
     * action string and closes the splash.
     */
    private void sleepAndGoMain(final String action) {
        playLaunchSound();
        manage.add(Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        MainActivity.start(view.getContext(), action);
                        view.finish();
                    }
                }));
    }

    private void playLaunchSound() {
        // YzService plays the startup sound when it is started with this dedicated action, and
        // only when the launch sound setting is enabled.
        if (SettingManager.getInstance().isLaunchSoundNotify()) {
            Intent intent = new Intent(view.getContext(), YzService.class);
            intent.setAction("com.ixnetor.community.service.STARTUP_MUSIC");
            view.getContext().startService(intent);
        }
    }

    /**
     * On success the bitmap is shown on the view; on failure the message is passed on so the view
     * can hide the ad slot.
     */
    public void loadLocalAdPic() {
        manage.add(model.loadLocalAdPic()
                .subscribe(new RxCommonSubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        LogUtils.debug("取到广告");
                        view.loadLocalAdPicSuccess(bitmap);
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.debug(msg);
                        view.loadLocalAdPicFailed(msg);
                    }
                }));
    }


}
