/*
 * Thin subclass of the Hyphenate EMCallSurfaceView whose constructors and getRenderer only
 * delegate to the parent, so it renders call video exactly as the base view does.
 */
package com.ixnetor.community.ui.widget.singlechat;

import android.content.Context;
import android.util.AttributeSet;

import com.hyphenate.media.EMCallSurfaceView;
import com.superrtc.sdk.VideoViewRenderer;

public class YzCallSurface extends EMCallSurfaceView {
    public YzCallSurface(Context context) {
        super(context);
    }

    public YzCallSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YzCallSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Overridden only to pass through; it returns the parent's VideoViewRenderer unchanged.
     */
    @Override
    public VideoViewRenderer getRenderer() {
        return super.getRenderer();
    }
}
