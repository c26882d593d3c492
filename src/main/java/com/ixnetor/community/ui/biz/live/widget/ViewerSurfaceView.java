package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the player's video surface (a renderer no registry serves): a plain SurfaceView
 * that the viewer room places behind its panels and hands to PlayerManager. No video is drawn.
 */
public class ViewerSurfaceView extends SurfaceView {
    public ViewerSurfaceView(Context context) {
        super(context);
    }

    public ViewerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
