/*
 * Builds the two video surfaces for a one-to-one video call, both using aspect-fill scaling and
 * RelativeLayout parameters. The local preview is small and pinned to the top-right corner, and
 * the remote view fills its parent.
 */
package com.ixnetor.community.util;

import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.widget.RelativeLayout;

import com.hyphenate.media.EMCallSurfaceView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.superrtc.sdk.VideoView;

public class SingleChatCallVideoViewUtils {


    public static EMCallSurfaceView getLocalView(FragmentActivity  activity) {
        Display currDisplay = activity.getWindowManager().getDefaultDisplay();
        int displayWidth = currDisplay.getWidth();
        int displayHeight = currDisplay.getHeight();

        EMCallSurfaceView mLocalView=new EMCallSurfaceView(activity);
        mLocalView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);

        RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(
                displayWidth / 4, displayHeight / 5);
        localParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        localParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The 10dp margins are converted to pixels, so the inset looks the same on screens of any
        // density.
        localParams.topMargin=DensityUtil.dp2px(activity,10f);
        localParams.rightMargin=DensityUtil.dp2px(activity,10f);
        mLocalView.setLayoutParams(localParams);

        return mLocalView;
    }

    public static EMCallSurfaceView getOppositeView(FragmentActivity activity) {
        EMCallSurfaceView mOppositeView=new EMCallSurfaceView(activity);
        // Aspect fill crops the remote video to cover the whole view rather than leaving bars.
        mOppositeView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        RelativeLayout.LayoutParams remoteParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        mOppositeView.setLayoutParams(remoteParams);
       return mOppositeView;
    }

}
