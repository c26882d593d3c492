/*
 * Passes tab switches straight to the view and holds six bottom-button bitmaps for activity
 * periods. verifyBottomChangeIcon clears all six outside an activity, skips loading when a full
 * set is already held, and otherwise loads every one from ICON_DIR. isAllBtnIconBitmapGet is the
 * test for a full set.
 */
package com.ixnetor.community.ui.biz.main.presenter;

import android.graphics.Bitmap;

import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.ui.biz.main.contract.MainContract;
import com.ixnetor.community.util.FileDirManager;

/**
 * 主页 Presenter：切换底部标签，活动期间提供替换底部按钮的图标
 */
public class MainPresenter extends MainContract.Presenter {

    /**
     * 底部按钮活动图标所在目录（热数据目录下，与其他活动图标同一处）
     */
    private static final String ICON_DIR =
            FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_HOT_DATA) + "/dynamic_icon/";
    /**
     * Width and height passed for each decoded icon.
     */
    private static final int ICON_SIZE = 120;

    /**
     * Read directly from outside; each is null until loaded and again after clearing.
     */
    public Bitmap chatSelBitmap, chatDefBitmap;
    public Bitmap zoneSelBitmap, zoneDefBitmap;
    public Bitmap liveSelBitmap, liveDefBitmap;

    @Override
    public void switchTab(int index) {
        view.switchTab(index);
    }

    @Override
    public void verifyBottomChangeIcon() {
        // Outside an activity the defaults are used again, so old icons are dropped.
        if (!DynamicIconHelper.isActiveOn()) {
            chatSelBitmap = chatDefBitmap = zoneSelBitmap = zoneDefBitmap = liveSelBitmap = liveDefBitmap = null;
            return;
        }
        // A partial set is loaded again in full, so one missing file makes every call reread all
        // six.
        if (isAllBtnIconBitmapGet()) {
            return;
        }
        chatSelBitmap = loadIcon("main_chat_selected.png");
        chatDefBitmap = loadIcon("main_chat_default.png");
        zoneSelBitmap = loadIcon("main_zone_selected.png");
        zoneDefBitmap = loadIcon("main_zone_default.png");
        liveSelBitmap = loadIcon("main_live_selected.png");
        liveDefBitmap = loadIcon("main_live_default.png");
    }

    private Bitmap loadIcon(String fileName) {
        // Joins the file name to ICON_DIR, e.g. main_chat_selected.png under the dynamic_icon
        // folder.
        return DynamicIconHelper.getIconBitmap(ICON_DIR + fileName, ICON_SIZE, ICON_SIZE);
    }

    @Override
    public boolean isAllBtnIconBitmapGet() {
        return chatSelBitmap != null && chatDefBitmap != null && zoneSelBitmap != null && zoneDefBitmap != null
                && liveSelBitmap != null && liveDefBitmap != null;
    }
}
