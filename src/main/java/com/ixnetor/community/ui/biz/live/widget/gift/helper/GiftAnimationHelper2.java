/*
 * Sends each incoming gift down two paths: it goes to the side popup dispatcher (or to its
 * intercept callback), and if its level is at least 3 it also joins a FIFO of full-screen effects.
 * Only one effect plays at a time. Each finish, whether from the Lottie view's end listener or
 * from a GiftAnimation callback, calls playNextEffect, which polls the queue. hide and resume
 * switch visibility without pausing the queue, and clear empties everything.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnetor.community.surface_animation.animations.GiftAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftDispatcher;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftPopDispatcher;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * 直播间礼物动画管理:
 * 1. 每个礼物进左侧弹窗（GiftPopDispatcher）
 * 2. 高等级礼物再排队放全屏特效，一次一个；assets/lottie/gift_礼物id.json 有文件的用 lottie 放，其余放龙虾动画
 */
public class GiftAnimationHelper2 implements GiftAnimation.OnGiftAnimationFinishListener {

    /** 达到这个等级的礼物放全屏特效 */
    public static final int EFFECTIVE_GIFT_LEVEL = 3;
    private static final String LOTTIE_DIR = "lottie";

    private final ViewGroup rootView;
    private final LottieAnimationView lottieView;
    private final GiftDispatcher popDispatcher;
    /**
     * Effects waiting to play; the one playing has already been polled off.
     */
    private final LinkedList<GiftBean> effectQueue = new LinkedList<>();
    private GiftAnimation currentAnimation;
    /**
     * True from playAnimation until the end listener or clear runs. The Lottie path leaves
     * currentAnimation null, so this flag is how isEffectiveGiftPlaying sees it.
     */
    private boolean lottiePlaying;
    /**
     * Remembered so that an effect started while hidden begins invisible.
     */
    private boolean hidden;

    public GiftAnimationHelper2(ViewGroup rootView, GiftPopupView[] giftPopupViews, LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.popDispatcher = new GiftPopDispatcher(giftPopupViews);
        if (lottieView != null) {
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // clear drops the flag before it cancels, so a cancel that ends the animation
                    // does not start a queued effect.
                    if (lottiePlaying) {
                        lottiePlaying = false;
                        GiftAnimationHelper2.this.lottieView.setVisibility(View.GONE);
                        playNextEffect();
                    }
                }
            });
        }
    }

    public static boolean isEffectiveGift(GiftBean giftBean) {
        return giftBean != null && giftBean.getLevel() >= EFFECTIVE_GIFT_LEVEL;
    }

    public void show(GiftBean giftBean) {
        if (giftBean == null) {
            return;
        }
        // An intercepted gift skips only the popup queue; it can still get a full-screen effect
        // below.
        if (popDispatcher.intercept()) {
            popDispatcher.onIntercepted();
        } else if (popDispatcher.enqueue(giftBean) && !popDispatcher.isEmpty()) {
            popDispatcher.dispatch();
        }
        if (isEffectiveGift(giftBean)) {
            effectQueue.add(giftBean);
            // Starts only when idle; otherwise the running effect's finish polls this gift later.
            if (!isEffectiveGiftPlaying()) {
                playNextEffect();
            }
        }
    }

    public boolean isEffectiveGiftPlaying() {
        return lottiePlaying || (currentAnimation != null && currentAnimation.isPlaying());
    }

    private void playNextEffect() {
        // Cleared first so that isEffectiveGiftPlaying reads false once the queue runs dry.
        currentAnimation = null;
        GiftBean next = effectQueue.poll();
        if (next == null) {
            return;
        }
        String lottieFile = findLottieFile(next.getId());
        // Without a matching asset, or without a Lottie view, the gift falls back to a
        // GiftLobsterAnimation on rootView.
        if (lottieFile != null && lottieView != null) {
            lottiePlaying = true;
            lottieView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            lottieView.setAnimation(lottieFile);
            lottieView.playAnimation();
        } else {
            GiftAnimation animation = new GiftLobsterAnimation(rootView);
            animation.setOnGiftAnimationFinishListener(this);
            currentAnimation = animation;
            animation.show(next);
            if (hidden) {
                animation.setVisible(false);
            }
        }
    }

    private String findLottieFile(int gid) {
        String name = "gift_" + gid + ".json";
        try {
            // Lists the asset folder on every call, and an IOException counts as no file. For
            // example, id 12 looks for gift_12.json and returns lottie/gift_12.json.
            String[] files = rootView.getContext().getAssets().list(LOTTIE_DIR);
            if (files != null && Arrays.asList(files).contains(name)) {
                return LOTTIE_DIR + "/" + name;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    @Override
    public void onGiftAnimationFinish(GiftAnimation animation) {
        // A finish from an animation that is no longer current, such as one dropped by clear, is
        // ignored.
        if (animation == currentAnimation) {
            playNextEffect();
        }
    }

    /**
     * 清掉弹窗、排队的特效和正在放的特效
     */
    public void clear() {
        popDispatcher.clear();
        effectQueue.clear();
        GiftAnimation animation = currentAnimation;
        // Nulled before hide so that a finish reported during hide fails the identity check in
        // onGiftAnimationFinish.
        currentAnimation = null;
        if (animation != null) {
            animation.hide();
        }
        if (lottiePlaying && lottieView != null) {
            lottiePlaying = false;
            lottieView.cancelAnimation();
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * 暂时隐藏（例如全球动画期间），礼物照常排队
     */
    public void hide() {
        hidden = true;
        popDispatcher.hide();
        if (currentAnimation != null) {
            currentAnimation.setVisible(false);
        }
        if (lottiePlaying && lottieView != null) {
            lottieView.setVisibility(View.INVISIBLE);
        }
    }

    public void resume() {
        hidden = false;
        popDispatcher.resume();
        if (currentAnimation != null) {
            currentAnimation.setVisible(true);
        }
        if (lottiePlaying && lottieView != null) {
            lottieView.setVisibility(View.VISIBLE);
        }
    }
}
