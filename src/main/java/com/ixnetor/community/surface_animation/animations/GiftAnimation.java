/*
 * Plays one full-screen gift effect over a host ViewGroup. show adds an invisible WorldSurfaceView
 * and a sender text bar, then slides the bar in from the left. When the slide ends, and only if
 * the gift is still playing, the subclass's onUserBarShown starts the surface animation. The
 * subclass builds that animation with the frame and sprite-motion helpers. hide removes both views
 * and notifies the finish listener once. The playing flag is shared by show, the slide-end
 * callback and hide, and it decides whether those callbacks still act.
 */
package com.ixnetor.community.surface_animation.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.surface_animation.base.DObject;
import com.ixnetor.community.surface_animation.base.WorldSurfaceView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;

/**
 * 全屏礼物动画: 先从左滑入送礼人信息条，条出现后 onUserBarShown 开始画面动画，hide 收尾
 */
public abstract class GiftAnimation {

    /**
     * Every view this class creates is added to and removed from this host.
     */
    protected final ViewGroup rootView;
    protected final LruCache<String, android.graphics.Bitmap> bitmapCache;
    protected WorldSurfaceView worldSurfaceView;
    /**
     * Set by show and reset to null by hide. getUserBarBounds and setVisible check it for null.
     */
    private TextView userBar;
    /**
     * true from show until the first hide. It blocks onUserBarShown after an early hide and makes
     * repeated hide calls do nothing.
     */
    private boolean playing;
    private OnGiftAnimationFinishListener finishListener;

    public GiftAnimation(ViewGroup rootView, LruCache<String, android.graphics.Bitmap> bitmapCache) {
        this.rootView = rootView;
        this.bitmapCache = bitmapCache;
    }

    /** 画面动画从这里开始 */
    protected abstract void onUserBarShown();

    /** lottie 礼物由 LottieAnimationView 播放 */
    public abstract boolean isLottieGift();

    public void setOnGiftAnimationFinishListener(OnGiftAnimationFinishListener listener) {
        finishListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * 开始播放: 加上画布和信息条，信息条滑入后进入 onUserBarShown
     */
    public void show(GiftBean bean) {
        // The flag is set first, so a hide that arrives before the slide-in finishes stops
        // onUserBarShown from running.
        playing = true;
        // A new surface is created on each show and starts invisible. This method never makes it
        // visible, so that is left to setVisible or to the subclass.
        worldSurfaceView = new WorldSurfaceView(rootView.getContext());
        worldSurfaceView.setVisibility(View.INVISIBLE);
        rootView.addView(worldSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The bar text is formatted with the sender's nickname and the gift name, and both are
        // empty strings when bean is null.
        userBar = new TextView(rootView.getContext());
        userBar.setSingleLine(true);
        userBar.setTextColor(Color.WHITE);
        userBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        userBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dip2px(rootView.getContext(), 12);
        userBar.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99FF5A7E);
        bg.setCornerRadius(DensityUtil.dip2px(rootView.getContext(), 18));
        userBar.setBackgroundDrawable(bg);
        userBar.setText(rootView.getContext().getString(R.string.live_gift_user_bar,
                bean == null ? "" : bean.getFromNickname(), bean == null ? "" : bean.getGiftName()));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(rootView.getContext(), 36));
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.leftMargin = DensityUtil.dip2px(rootView.getContext(), 10);
        // A FrameLayout centres the bar vertically and then moves it down by this margin, one
        // sixth of the host height. getUserBarBounds assumes the same offset.
        lp.topMargin = rootView.getHeight() / 6;
        rootView.addView(userBar, lp);

        // Before layout the host width is 0, so the screen width is used instead. That way the bar
        // starts fully off the left edge.
        int width = rootView.getWidth() > 0 ? rootView.getWidth() : rootView.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator in = ObjectAnimator.ofFloat(userBar, "translationX", -width, 0);
        in.setDuration(300);
        in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The check is needed because a hide during the 300 ms slide would otherwise start
                // the gift animation on views that were already removed.
                if (playing) {
                    onUserBarShown();
                }
            }
        });
        in.start();
    }

    /**
     * 信息条在根布局里的位置，布局前按根布局高度估算
     */
    protected Rect getUserBarBounds() {
        Rect rect = new Rect();
        // A height above zero means the bar has been laid out, so its real edges are used.
        if (userBar != null && userBar.getHeight() > 0) {
            rect.set(userBar.getLeft(), userBar.getTop(), userBar.getRight(), userBar.getBottom());
        } else {
            // Otherwise the vertical centre plus the one-sixth offset from show is rebuilt. With a
            // 1920 px host and a 108 px bar, top = (1920 - 108) / 2 + 320 = 1226. The rect spans
            // the host width, which is 0 before layout.
            int height = rootView.getHeight() > 0 ? rootView.getHeight() : rootView.getResources().getDisplayMetrics().heightPixels;
            int barHeight = DensityUtil.dip2px(rootView.getContext(), 36);
            int top = (height - barHeight) / 2 + height / 6;
            rect.set(0, top, rootView.getWidth(), top + barHeight);
        }
        return rect;
    }

    /** 时长换成帧数 */
    protected int getFrames(long millis) {
        // The calculation uses long arithmetic at 30 FPS. 500 ms gives 15 frames, and 20 ms gives
        // 0, which is raised to 1.
        return (int) Math.max(1, millis * WorldSurfaceView.FPS / 1000);
    }

    /**
     * 从当前位置水平移到根布局正中
     */
    protected TranslateAnimation getCommonLeftToCenterAnimation(DObject object) {
        int width = rootView.getWidth() > 0 ? rootView.getWidth() : rootView.getResources().getDisplayMetrics().widthPixels;
        // The x that centres the object horizontally in the host, which falls back to the screen
        // width before layout. y stays where it is.
        float toX = (width - object.getWidth()) / 2f;
        // The returned animation still has the default 1 frame, so it jumps in a single step
        // unless the caller calls setFrames.
        return new TranslateAnimation(object, object.getX(), object.getY(), toX, object.getY());
    }

    /**
     * 淡出并放大消失
     */
    protected Animation getCommonDisappearAnimation(DObject object) {
        // Starts from the object's current alpha and scale and ends at alpha 0 and 1.5 times that
        // scale, over 15 frames (500 ms).
        Animation animation = new AlphaScaleAnimation(object, object.getAlpha(), 0f, object.getScale(), object.getScale() * 1.5f);
        animation.setFrames(getFrames(500));
        return animation;
    }

    /**
     * 结束: 移除画布和信息条，通知下一个礼物可以播
     */
    public void hide() {
        // After the first call, later calls return here, so the listener hears about each show at
        // most once.
        if (!playing) {
            return;
        }
        playing = false;
        if (worldSurfaceView != null) {
            // The surface's ticking and sprites are stopped before the view is detached.
            worldSurfaceView.clear();
            rootView.removeView(worldSurfaceView);
        }
        if (userBar != null) {
            rootView.removeView(userBar);
            userBar = null;
        }
        if (finishListener != null) {
            finishListener.onGiftAnimationFinish(this);
        }
    }

    /** 暂时隐藏，不结束 */
    public void setVisible(boolean visible) {
        // INVISIBLE keeps the layout and the playing state, and the animations keep advancing
        // while hidden.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (worldSurfaceView != null) {
            worldSurfaceView.setVisibility(visibility);
        }
        if (userBar != null) {
            userBar.setVisibility(visibility);
        }
    }

    public interface OnGiftAnimationFinishListener {
        void onGiftAnimationFinish(GiftAnimation animation);
    }
}
