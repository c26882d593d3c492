/*
 * Plays at most one broadcast banner per parent through the static startGlobalGiftAnimation. It
 * looks among the parent's children for a banner already there, keeps it when canReplace rejects
 * the newcomer, and otherwise stops and removes it before adding a new 36 dp banner and playing
 * it. play chains three animators in sequence: a drop from above the top to a quarter of the
 * parent height, a horizontal scroll of the text across the width, and a fade-out. When the set
 * ends the banner removes itself. stop strips listeners before cancelling, so a replaced or
 * cleared banner does not run that removal. mBean is the per-banner state the replacement check
 * reads.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;

/**
 * 全球礼物广播: 横幅从顶部落下，文字从右向左滚过，再淡出。
 * 同一时间只有一条；正在播的只会被优先级相同或更高（priority 数值不更大）的替换
 */
public class GlobalGiftAnimationView extends FrameLayout {

    /**
     * An uninterrupted banner runs 400 + 5000 + 400 = 5800 ms.
     */
    static final long DROP_DURATION = 400;
    static final long SCROLL_DURATION = 5000;
    static final long FADE_DURATION = 400;

    private final TextView mText;
    private BroadcastBean mBean;
    private AnimatorSet mAnimator;

    /**
     * Package-private: startGlobalGiftAnimation creates the banner and sets mBean and the text
     * right after construction.
     */
    GlobalGiftAnimationView(Context context) {
        super(context);
        int pad = DensityUtil.dip2px(context, 8);
        setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xE6FFB400, 0xE6FF5A7E, 0xE69B6BFF});
        bg.setCornerRadius(DensityUtil.dip2px(context, 18));
        setBackgroundDrawable(bg);
        mText = new TextView(context);
        mText.setSingleLine(true);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        mText.setGravity(Gravity.CENTER_VERTICAL);
        addView(mText, lp);
        // Children are clipped to the banner's bounds, so text translated past its edges is cut
        // off there.
        setClipChildren(true);
    }

    /**
     * 在 parent 上播一条广播，规则见类说明
     */
    public static void startGlobalGiftAnimation(ViewGroup parent, BroadcastBean bean) {
        if (parent == null || bean == null) {
            return;
        }
        GlobalGiftAnimationView current = find(parent);
        if (current != null) {
            // A lower-priority incoming broadcast is dropped, not queued, and the playing banner
            // continues.
            if (!canReplace(current.mBean, bean)) {
                return;
            }
            // Stopping first strips the end listener, so the old banner's self-removal cannot fire
            // after the new banner is added.
            current.stop();
            parent.removeView(current);
        }
        GlobalGiftAnimationView view = new GlobalGiftAnimationView(parent.getContext());
        view.mBean = bean;
        view.mText.setText(bean.getColorfulString());
        ViewGroup.LayoutParams lp;
        int height = DensityUtil.dip2px(parent.getContext(), 36);
        // Inside a FrameLayout the banner is pinned to the top, so translationY is measured from
        // the parent's top edge. Other parents get plain params and place it by their own rules.
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            flp.gravity = Gravity.TOP;
            lp = flp;
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        parent.addView(view, lp);
        view.play(parent);
    }

    /** 新广播能否替换正在播的 */
    static boolean canReplace(BroadcastBean playing, BroadcastBean incoming) {
        // Lower numbers rank higher, and ties replace. With playing priority 2, an incoming 1 or 2
        // replaces it and an incoming 3 is ignored. incoming must be non-null; the public entry
        // point checks this.
        return playing == null || incoming.priority <= playing.priority;
    }

    /** 移除 parent 上正在播的广播 */
    public static void clear(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        GlobalGiftAnimationView current = find(parent);
        if (current != null) {
            current.stop();
            parent.removeView(current);
        }
    }

    static GlobalGiftAnimationView find(ViewGroup parent) {
        // Returns the first banner child in index order, or null when there is none.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof GlobalGiftAnimationView) {
                return (GlobalGiftAnimationView) parent.getChildAt(i);
            }
        }
        return null;
    }

    private void play(final ViewGroup parent) {
        // Before layout the parent reports size 0, so the screen size is used instead. For
        // example, a 1920 px tall parent puts the banner's final translationY at 480 px.
        int parentHeight = parent.getHeight() > 0 ? parent.getHeight() : parent.getResources().getDisplayMetrics().heightPixels;
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) is an UNSPECIFIED measure, which gives the text's full single-line width
        // for the scroll end point.
        mText.measure(0, 0);
        float targetY = parentHeight / 4f;
        // The drop starts 36 dp above the top, the banner's own height, so it comes in from out of
        // view.
        ObjectAnimator drop = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dip2px(getContext(), 36), targetY);
        drop.setDuration(DROP_DURATION);
        // The text moves from the right edge to minus its own width, ending fully past the left
        // edge. With width 1080 and text 600 px it travels 1680 px in 5 s.
        ObjectAnimator scroll = ObjectAnimator.ofFloat(mText, "translationX", width, -mText.getMeasuredWidth());
        scroll.setDuration(SCROLL_DURATION);
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setDuration(FADE_DURATION);
        mAnimator = new AnimatorSet();
        mAnimator.playSequentially(drop, scroll, fade);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field first makes a later stop a no-op for this finished set.
                mAnimator = null;
                parent.removeView(GlobalGiftAnimationView.this);
            }
        });
        mAnimator.start();
    }

    private void stop() {
        if (mAnimator != null) {
            // The field is cleared and listeners removed before cancel, because cancel also
            // triggers onAnimationEnd, which would otherwise remove the view from its parent.
            AnimatorSet animator = mAnimator;
            mAnimator = null;
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
