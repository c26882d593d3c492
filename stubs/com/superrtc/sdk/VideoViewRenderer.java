// Stand-in for the Easemob call SDK (superrtc), which no registry serves: the renderer of a call
// view. No media is sent, so it only keeps the surface it would draw on and the scale mode.
package com.superrtc.sdk;

import android.view.SurfaceHolder;

public class VideoViewRenderer {
    private final SurfaceHolder holder;
    private VideoView.EMCallViewScaleMode scaleMode = VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFit;

    public VideoViewRenderer(SurfaceHolder holder) {
        this.holder = holder;
    }

    public void setScaleMode(VideoView.EMCallViewScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }
}
