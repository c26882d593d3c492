/*
 * Changes the view activity's keep-screen-on window flag according to the recording state passed
 * in, using the activity the view reports.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.view.WindowManager;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoContract;

public class VideoPresenter extends ZoneVideoContract.Presenter {

    /**
     * 录制期间保持屏幕常亮，停止后恢复
     */
    @Override
    public void videoRecorderOperate(boolean isRecording) {
        BaseActivity activity = view.getBaseActivity();
        // Nothing is changed when the view no longer has an activity.
        if (activity == null) {
            return;
        }
        if (isRecording) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
