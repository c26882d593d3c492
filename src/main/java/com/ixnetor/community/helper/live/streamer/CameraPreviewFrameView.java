package com.ixnetor.community.helper.live.streamer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the camera preview surface (a device renderer no registry serves): a plain
 * SurfaceView that the room places behind its panels. No camera frames are drawn on it.
 */
public class CameraPreviewFrameView extends SurfaceView {
    public CameraPreviewFrameView(Context context) {
        super(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
