// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: the view of a call's video,
// a plain SurfaceView (the stand-in sends no media) with its renderer and scale mode.
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.superrtc.sdk.VideoView;
import com.superrtc.sdk.VideoViewRenderer;

public class EMCallSurfaceView extends SurfaceView {
    private final VideoViewRenderer renderer = new VideoViewRenderer(getHolder());

    public EMCallSurfaceView(Context context) {
        super(context);
    }

    public EMCallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMCallSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScaleMode(VideoView.EMCallViewScaleMode scaleMode) {
        renderer.setScaleMode(scaleMode);
    }

    public VideoViewRenderer getRenderer() {
        return renderer;
    }
}
