/*
 * Inserts a full-size RadarView beneath any children inflated from xml, and forwards play, stop
 * and the sweep listener to it.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 连送按钮: 背后放一层 RadarView 扫圈，xml 里的子 View（按钮文字）盖在上面
 */
public class RadarLayout extends FrameLayout {

    private final RadarView mRadarView;

    public RadarLayout(Context context) {
        this(context, null);
    }

    public RadarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRadarView = new RadarView(context);
        // Index 0 draws first, so the later button children sit on top of the sweep.
        addView(mRadarView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSweepCompleteListener(RadarView.OnSweepCompleteListener listener) {
        mRadarView.setOnSweepCompleteListener(listener);
    }

    public void play() {
        mRadarView.play();
    }

    public void stop() {
        mRadarView.stop();
    }
}
