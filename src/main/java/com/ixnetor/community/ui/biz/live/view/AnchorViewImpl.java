/*
 * Broadcaster-side live view. It lazily builds a camera preview surface to use as the display
 * view. When asked to count down, it starts the countdown animation, and when the animation ends
 * it tells the presenter to begin streaming.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.helper.live.streamer.CameraPreviewFrameView;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.live.widget.LiveCountdownView;

public class AnchorViewImpl extends AnchorContract.AnchorView<AnchorContract.AnchorPresent> implements LiveCountdownView.CountdownFinishListener
{
    private CameraPreviewFrameView cameraGLSurfaceView;

    public AnchorViewImpl(BaseView view, AnchorFragment fragment)
    {
        super(view, fragment);
    }

    @Override
    public View getDisplayView()
    {
        // The surface is created on the first request and reused, so every later call returns the
        // same preview instance.
        if (cameraGLSurfaceView==null)
        {
            cameraGLSurfaceView=new CameraPreviewFrameView(getContext());
        }
        return cameraGLSurfaceView;
    }

    @Override
    public void viewCountdown()
    {
        // This view is registered as the finish listener before the animation starts, so
        // onCountdownFinish fires when the countdown ends.
        liveContentCenterView.getLiveCountdownView().setCountdownFinishListener(this).startAnimation();
    }

    @Override
    public void onCountdownFinish()
    {
        getRealPresent().startStreaming();
    }

}
