/*
 * Plays a scripted lobster gift animation on the shared world surface once the user bar is
 * visible. It moves the lobster in from the left, then steps through a fixed sequence driven by
 * two callbacks. onAnimationEnd fires when a surface animation finishes, and onComplete fires when
 * the lobster finishes a frame sequence. The private state field walks 0 → 2 → 1 → 4. Each step
 * either switches the lobster's frame state, holds with a NopAnimation, or plays the common
 * disappear animation, and the last step calls hide().
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.surface_animation.animations.Animation;
import com.ixnetor.community.surface_animation.animations.AnimationListener;
import com.ixnetor.community.surface_animation.animations.GiftAnimation;
import com.ixnetor.community.surface_animation.animations.NopAnimation;
import com.ixnetor.community.surface_animation.animations.TranslateAnimation;
import com.ixnetor.community.surface_animation.base.DObject;
import com.ixnetor.community.ui.biz.live.widget.gift.object.Lobster;

public class GiftLobsterAnimation extends GiftAnimation implements AnimationListener,DObject.OnFramesCompleteListener{

    public GiftLobsterAnimation(ViewGroup activity) {
        super(activity, AnimationBitmapLurCache.getInstance());
    }

    /**
     * Created fresh in onUserBarShown, so the callbacks below assume that method has already run.
     */
    private Lobster lobster;

    @Override
    protected void onUserBarShown() {
        Rect rect = getUserBarBounds();
        lobster = new Lobster();
        worldSurfaceView.setVisibility(View.VISIBLE);
        // Starts the lobster half off the left edge; a 200 px wide lobster starts at x = -100.
        int startX = - lobster.getWidth() / 2;
        // Places the lobster's bottom 40 dp above the top of the user bar.
        int startY = rect.top - lobster.getHeight() - DensityUtil.dip2px(YzApplication.context, 40);

        lobster.setStartX(startX);
        lobster.setStartY(startY);

        TranslateAnimation t = getCommonLeftToCenterAnimation(lobster);
        t.setFrames(getFrames(500));
        // The listener sends the end of this slide-in to onAnimationEnd while state is still 0.
        t.setListener(this);
        worldSurfaceView.addSprites(lobster);
        worldSurfaceView.setSurfaceAnimation(t);
        worldSurfaceView.start();
    }

    @Override
    public boolean isLottieGift() {
        return false;
    }

    /**
     * Sequence position shared by both callbacks. onAnimationEnd reads it and moves it forward in
     * the order 0, 2, 1, 4.
     */
    private int state = 0;

    /**
     * The parameter shadows the field, so these tests use the value the lobster reports, not the
     * sequence field. Each branch detaches the frame listener so the hold is scheduled only once,
     * then its NopAnimation end goes back to onAnimationEnd.
     */
    @Override
    public void onComplete(int state) {
        LogUtils.i("onComplete回调");
        if(state == 2)
        {
            lobster.setOnFramesCompleteListener(null);
            NopAnimation n = new NopAnimation();
            n.setFrames(getFrames(750));
            n.setListener(this);
            worldSurfaceView.setSurfaceAnimation(n);
        }
        else if(state == 4)
        {
            lobster.setOnFramesCompleteListener(null);
            NopAnimation n = new NopAnimation();
            n.setFrames(getFrames(1500));
            n.setListener(this);
            worldSurfaceView.setSurfaceAnimation(n);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (state)
        {
            case 0:
            {
                // After the slide-in, the lobster switches to frame state 1 and waits for
                // onComplete. The next onAnimationEnd, from the 750-frame hold, lands in case 2.
                state = 2;
                lobster.setState(1);
                lobster.setOnFramesCompleteListener(this);
                break;
            }
            case 1:
            {
                state = 4;
                // Reached after the 1500-frame hold. The disappear animation's end lands in case
                // 4.
                Animation anim = getCommonDisappearAnimation(lobster);
                anim.setListener(this);
                worldSurfaceView.setSurfaceAnimation(anim);
                break;
            }
            case 2:
            {
                // Sets state 1 before starting frame state 3, so the hold that follows it ends in
                // case 1.
                state = 1;
                lobster.setOnFramesCompleteListener(this);
                lobster.setState(3);
                break;
            }
            case 4:
            {
                hide();
                break;
            }
        }
    }

}
