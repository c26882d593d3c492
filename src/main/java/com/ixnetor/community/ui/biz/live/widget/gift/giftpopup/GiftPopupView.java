/*
 * Shows an in-room gift notice: sender name, avatar with level background, gift icon and name, and
 * an animated gift count. Callers fill these through the setters, then call setGiftNum, which
 * cancels effects still playing, picks the count's colours from the rich level and pops the count
 * in over 300 ms. With a listener given, GiftAnimatorListener takes over when that pop ends:
 * unless the result code is -1 it plays a frame effect centred on the count, adds a scale-in
 * overlay for code 1, and tells the caller after a delay. currentAnimator, specialEffectAnimator
 * and giftNumStyle carry state between calls.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.AndroidUrlUtils;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.StrokeTextView;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 礼物弹窗效果
 */

public class GiftPopupView extends FrameLayout {
    private static final String EFFECT_520_GIF_PATH = AndroidUrlUtils.getAssetFileUrl("gf_fireworks.gif");    //GIF特效

    private View contentRootView;   //实际内容根布局

    private YzImageView ivGfEffect;    //gif特效
    private YzImageView ivHead;  //发礼物的人的头像
    private YzImageView ivGift; //礼物图标
    private TextView tvFrom; //发礼物的人的名字
    private TextView tvGiftName;    //礼物名称
    private StrokeTextView tvOperator;
    private StrokeTextView giftNumView; //礼物数量
    private RichBgWithIconView richBgView;    //按等级显示的头像背景和等级图标
    /**
     * Starts at -1 so that the first updateGiftNumStyle call always applies colours.
     */
    private int giftNumStyle = -1;  // 0:normal    1:special

    private int[] normalGradientColors; //正常显示礼物数量的渐变色
    private int[] specialGradientColors;    //特殊的渐变色

    private int normalStrokeColor;  //正常描边颜色
    private int specialStrokeColor; //特殊描边颜色

    private YzImageView ivSpecialEffect;   // 特殊效果

    private RelativeLayout rlEffect;

    /**
     * Kept so that the next setGiftNum can cancel a pop animation that is still running.
     */
    private Animator currentAnimator;   //当前正在运行的动画
    /**
     * Every entry is cancelled when the view leaves the window.
     */
    private Map<String, Animator> animatorMap = new ConcurrentHashMap<>();

    private Context context;

    public GiftPopupView(Context context) {
        super(context);
        init(context);
    }

    public GiftPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * context must be stored before initColor runs, because initColor reads its theme. The view
     * starts with its text, count and effect parts hidden until setVisible(true).
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_gift_popup, this);

        tvFrom = (TextView) findViewById(R.id.tv_from);
        ivGift = (YzImageView) findViewById(R.id.iv_gift);
        richBgView = (RichBgWithIconView) findViewById(R.id.rich_bg);
        ivHead = (YzImageView) findViewById(R.id.iv_head);
        tvGiftName = (TextView) findViewById(R.id.tv_gift_name);
        tvOperator = (StrokeTextView) findViewById(R.id.tv_operator);
        giftNumView = (StrokeTextView) findViewById(R.id.gift_num);

        contentRootView = findViewById(R.id.rl_content);

        rlEffect = (RelativeLayout) findViewById(R.id.rl_effect);

        ivGfEffect = (YzImageView) findViewById(R.id.gf_effect);
        ivSpecialEffect = (YzImageView) findViewById(R.id.iv_special_effect);

        // Loaded from assets for each new view; the count and the operator sign share the same
        // face.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/lantingBlockNumber.ttf");
        tvOperator.setTypeface(tf);
        giftNumView.setTypeface(tf);

        initColor();

        setVisible(false);
    }

    /**
     * Reads both gradient pairs and both stroke colours once, so changeGiftNumStyleTo only has to
     * swap references.
     */
    private void initColor() {
        normalGradientColors = new int[2];
        specialGradientColors = new int[2];

        normalGradientColors[0] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient1_from, context.getTheme());
        normalGradientColors[1] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient1_to, context.getTheme());

        specialGradientColors[0] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient2_from, context.getTheme());
        specialGradientColors[1] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient2_to, context.getTheme());

        normalStrokeColor = ResourcesCompat.getColor(getResources(), R.color.gift_num_stroke1, context.getTheme());
        specialStrokeColor = ResourcesCompat.getColor(getResources(), R.color.gift_num_stroke2, context.getTheme());
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Collection<Animator> animators = animatorMap.values();

        for (Animator animator : animators) {
            animator.cancel();
        }
    }

    /**
     * vipLevel drives both the name colour and the avatar background with its level icon.
     */
    public void setFrom(CharSequence name, int vipLevel) {
        LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(vipLevel, tvFrom, false);
        richBgView.setFaceBgAndLevelIconByLevel(vipLevel);
        tvFrom.setText(name);
    }

    public void setGiftUrl(String url) {
        ImageLoaderHelper.getInstance().loadGifImage(ivGift, url, R.mipmap.icon_gift_placehold, null);
    }

    public void setHeadUrl(String url) {
        ImageLoaderHelper.getInstance().showSmallImage(url, ivHead);
    }

    public void setGiftName(CharSequence name) {
        tvGiftName.setText(getContext().getString(R.string.send_one_blank) + name);
    }

    /**
     * Puts the tag icon on the right of the name, or clears all four compound drawables.
     */
    public void setNewer(boolean isNewer) {
        if (isNewer) {
            tvFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_new_person_tag, 0);

        } else {
            tvFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * richLevel is clamped to 4..6 and shifted to 0..2 before it reaches start; e.g. 2 becomes 0
     * and 9 becomes 2. Earlier effects are cleared first, then the style is set, then the new pop
     * starts.
     */
    public void setGiftNum(int num, int richLevel, int resultCode, AnimatorListenerAdapter listener) {
        int clampRichLevel = Math.max(4, Math.min(6, richLevel));
        clampRichLevel = clampRichLevel - 4;

        giftNumView.setText(num + "");

        cancelLastAnimator();
        updateGiftNumStyle(richLevel);
        start(clampRichLevel, resultCode, listener);
    }

    /**
     * Cancelling a running Animator also fires its onAnimationEnd, which can show effect views for
     * the interrupted run. The hiding and stopping steps therefore come after the cancel, so
     * whatever that callback started is undone.
     */
    private void cancelLastAnimator() {
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }

        // The cast needs the effect image's drawable to be an AnimationDrawable or null; null is
        // tolerated here.
        AnimationDrawable drawable = (AnimationDrawable) ivGfEffect.getDrawable();

        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }

        if (specialEffectAnimator != null && specialEffectAnimator.isRunning()) {
            specialEffectAnimator.cancel();
        }

        if (ivSpecialEffect.getVisibility() == VISIBLE)
            ivSpecialEffect.setVisibility(GONE);

        if (ivGfEffect.getVisibility() == VISIBLE)
            ivGfEffect.setVisibility(GONE);
    }

    /**
     * Level 4 selects the special colours, and levels 5 and 6 the normal ones; any other level
     * keeps the style last applied. Colours are reassigned only when the style actually changes.
     */
    private void updateGiftNumStyle(int richLevel) {
        switch (richLevel) {
            case 4:
                if (giftNumStyle != 1 || giftNumStyle == -1) {
                    changeGiftNumStyleTo(1);
                }
                break;
            case 5:
            case 6:
                if (giftNumStyle != 0 || giftNumStyle == -1) {
                    changeGiftNumStyleTo(0);
                }
                break;
        }
    }

    /**
     * The number and the operator sign always get the same stroke and gradient; a style other than
     * 0 or 1 changes no colours but is still recorded.
     */
    private void changeGiftNumStyleTo(int style) {
        if (style == 0) {
            giftNumView.setStrokeColor(normalStrokeColor);
            giftNumView.setGradientColor(normalGradientColors);

            tvOperator.setStrokeColor(normalStrokeColor);
            tvOperator.setGradientColor(normalGradientColors);
        } else if (style == 1) {
            giftNumView.setStrokeColor(specialStrokeColor);
            giftNumView.setGradientColor(specialGradientColors);

            tvOperator.setStrokeColor(specialStrokeColor);
            tvOperator.setGradientColor(specialGradientColors);
        }

        giftNumStyle = style;
    }

    private Animator specialEffectAnimator;

    private void start(int index, int resultCode, Animator.AnimatorListener listener) {

        // The count starts at double size, shrinks to 0.2, overshoots to 1.8 and settles at 1,
        // while alpha dips to 0.2 and back.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 2f, 0.2f, 1.8f, 1);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 2f, 0.2f, 1.8f, 1);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.2f, 1f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(giftNumView, pvhX, pvhY, alpha);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Without a listener no wrapper is attached, so no effect plays after the pop.
        if (listener != null)
            objectAnimator.addListener(new GiftAnimatorListener(resultCode, listener));

        currentAnimator = objectAnimator;
        objectAnimator.start();

    }

    /**
     * Wraps the caller's listener so that the caller hears of the end only after the effect, or at
     * once when effectType is -1.
     */
    private class GiftAnimatorListener extends AnimatorListenerAdapter {
        private int effectType;
        private AnimatorListener listener;

        public GiftAnimatorListener(int effectType, AnimatorListener listener) {
            this.effectType = effectType;
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(final Animator animation) {

            if (effectType == -1) {
                listener.onAnimationEnd(animation);

                return;
            }
            ivGfEffect.setVisibility(VISIBLE);

            MarginLayoutParams lp = (MarginLayoutParams) rlEffect.getLayoutParams();
            // Centres the effect container horizontally over the count: a count at left 100 with
            // width 60 and a container width of 200 give 100 + 30 - 100 = 30.
            lp.leftMargin = giftNumView.getLeft() + giftNumView.getWidth() / 2 - rlEffect.getWidth() / 2;

            rlEffect.setLayoutParams(lp);

            AnimationDrawable drawable = (AnimationDrawable) ivGfEffect.getDrawable();
            // One-shot makes the frames play once and stop on the last frame.
            drawable.setOneShot(true);
            drawable.start();

            // Code 1 also scales the overlay from 0 to full size over 400 ms after a 100 ms delay.
            // The animator is stored so the next setGiftNum can cancel it.
            if (effectType == 1) {
                ivSpecialEffect.setVisibility(VISIBLE);
                ivSpecialEffect.setScaleX(0);
                ivSpecialEffect.setScaleY(0);

                Animator anim1 = ObjectAnimator.ofFloat(ivSpecialEffect, "scaleX", 0f, 1f);
                Animator anim2 = ObjectAnimator.ofFloat(ivSpecialEffect, "scaleY", 0f, 1f);

                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(400);
                animatorSet.playTogether(anim1, anim2);
                animatorSet.setStartDelay(100);

                specialEffectAnimator = animatorSet;
                animatorSet.start();
            }

            // The caller is told 950 ms (19 × 50) after the pop ends. With no Handler, as when the
            // view is detached, the caller's onAnimationEnd is never called for this run.
            Handler handler = getHandler();
            if (handler != null)
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAnimationEnd(animation);
                    }
                }, 19 * 50);
        }


    }

    /**
     * Hiding also hides both effect images, but showing leaves them alone; they appear only
     * through GiftAnimatorListener.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            tvFrom.setVisibility(View.VISIBLE);
            tvGiftName.setVisibility(View.VISIBLE);
            giftNumView.setVisibility(View.VISIBLE);
            tvOperator.setVisibility(View.VISIBLE);
            ivGift.setVisibility(View.VISIBLE);
        } else {
            tvFrom.setVisibility(View.GONE);
            tvGiftName.setVisibility(View.GONE);
            giftNumView.setVisibility(View.GONE);
            tvOperator.setVisibility(View.GONE);
            ivGift.setVisibility(View.GONE);
            ivGfEffect.setVisibility(GONE);
            ivSpecialEffect.setVisibility(GONE);
        }
    }

    public View getContentRootView() {
        return contentRootView;
    }
}
