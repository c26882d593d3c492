package com.ixnetor.community.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.RxUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.entity.net.DynamicChangeIconBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;
import java.util.Map;

import rx.functions.Action1;

/**
 * 活动期间替换的动态图标: 是否在活动中由服务器的回复决定(记在本地), 图标文件放在热数据目录,
 * 文件齐全时界面才用它们替换默认图标
 */
public enum DynamicIconHelper {
    INSTANCE;

    static final String KEY_ACTIVE_ON = "dynamic_icon_active_on";
    private static final String ICON_DIR =
            FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_HOT_DATA) + "/dynamic_icon/";

    public static final String FILEPATH_LIVE_CHAT_DEFAULT = ICON_DIR + "live_chat_default.png";
    public static final String FILEPATH_LIVE_SHARE_DEFAULT = ICON_DIR + "live_share_default.png";
    public static final String FILEPATH_LIVE_SEND_GIFT_DEFAULT = ICON_DIR + "live_send_gift_default.png";
    public static final String FILEPATH_LIVE_CAMERA_DEFAULT = ICON_DIR + "live_camera_default.png";
    public static final String FILEPATH_HOMEPAGE_SEARCH_DEFAULT = ICON_DIR + "homepage_search_default.png";

    /** 向服务器查询活动图标; 回复成功即处于活动中并下载回复里的图标, 否则关闭 */
    public void getChangeIcon() {
        HttpUtils.getChangeIcon().subscribeHttpRequest(new RxCallbackSubscriber<DynamicChangeIconBean>() {
            @Override
            public void onSuccess(DynamicChangeIconBean result) {
                SharedPrefUtils.write(KEY_ACTIVE_ON, true);
                if (result.icons != null) {
                    new File(ICON_DIR).mkdirs();
                    for (Map.Entry<String, String> icon : result.icons.entrySet()) {
                        HttpUtils.downLoadFile(icon.getValue(), ICON_DIR + icon.getKey()).observable().subscribe(
                                RxUtils.EMPTY_ACTION1, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        LogUtils.e("dynamic icon not downloaded: " + e);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                SharedPrefUtils.write(KEY_ACTIVE_ON, false);
            }
        });
    }

    public static boolean isActiveOn() {
        return SharedPrefUtils.readBoolean(KEY_ACTIVE_ON, false);
    }

    public static boolean isAllLiveBottomIconDownLoad() {
        return exists(FILEPATH_LIVE_CHAT_DEFAULT) && exists(FILEPATH_LIVE_SHARE_DEFAULT)
                && exists(FILEPATH_LIVE_SEND_GIFT_DEFAULT) && exists(FILEPATH_LIVE_CAMERA_DEFAULT);
    }

    public static boolean isHomepageSearchDownLoad() {
        return exists(FILEPATH_HOMEPAGE_SEARCH_DEFAULT);
    }

    /** 按 width x height 缩放的图标, 文件不存在或无法解码时为 null */
    public static Bitmap getIconBitmap(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static boolean exists(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
