package com.ixnetor.community.ui.widget.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ixnetor.community.R;

/**
 * 支付安全盾上转动的图标. startRotate turns it around its centre until stopRotate or until the
 * view leaves the window.
 */
public class AutoRotateImageView extends ImageView {

    /** 转一圈的时间(毫秒) */
    private static final long ROUND_DURATION = 1000L;

    private RotateAnimation rotateAnimation;

    public AutoRotateImageView(Context context) {
        this(context, null);
    }

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout that sets no image gets the ring, so there is always something to turn.
        if (getDrawable() == null) {
            setImageResource(R.drawable.shape_pay_rotate_ring);
        }
    }

    /**
     * 开始旋转. Calling it again while turning restarts the turn instead of stacking a second one.
     */
    public void startRotate() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(ROUND_DURATION);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        clearAnimation();
        startAnimation(rotateAnimation);
    }

    /**
     * 停止旋转
     */
    public void stopRotate() {
        clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An endless animation would keep the view invalidating after its page has gone.
        stopRotate();
        super.onDetachedFromWindow();
    }
}
