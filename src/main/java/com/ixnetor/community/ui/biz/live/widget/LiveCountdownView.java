/*
 * Counts down from COUNTDOWN_FROM, showing each number with a one-second shrink-and-fade
 * animation. The timing comes from a main-thread Handler, not from the animation ending.
 * startAnimation sets mRunning and shows the first step, and each showStep posts mNextStep.
 * mNextStep decrements mCurrent and either shows the next number or calls finish, which hides the
 * view and notifies the listener. cancel, which also runs on detach, removes the pending step and
 * the animator without notifying. mRunning guards against both repeat starts and stale callbacks.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 开播倒计时: 3、2、1 依次放大淡出，数完后通知监听者开始推流
 */
public class LiveCountdownView extends TextView {

    /** 计时用主线程 Handler，未挂到窗口时也能走 */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 倒计时从几开始 */
    public static final int COUNTDOWN_FROM = 3;
    /** 每个数字显示的时长 */
    public static final long STEP_DURATION = 1000;

    private CountdownFinishListener mListener;
    private AnimatorSet mStepAnimator;
    private int mCurrent;
    private boolean mRunning;

    public LiveCountdownView(@NonNull Context context) {
        this(context, null);
    }

    public LiveCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 96);
        setVisibility(GONE);
    }

    public LiveCountdownView setCountdownFinishListener(CountdownFinishListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 开始倒计时，正在倒计时时再次调用无效
     */
    public void startAnimation() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mCurrent = COUNTDOWN_FROM;
        setVisibility(VISIBLE);
        showStep();
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** 当前显示的数字，未开始或已结束为 0 */
    public int getCurrent() {
        return mRunning ? mCurrent : 0;
    }

    /**
     * 取消倒计时，不通知结束
     */
    public void cancel() {
        mRunning = false;
        // mNextStep would return early anyway once mRunning is false. Removing it keeps a cancel
        // followed by a quick restart from leaving two steps pending, which would decrement twice
        // per second.
        mHandler.removeCallbacks(mNextStep);
        if (mStepAnimator != null) {
            mStepAnimator.cancel();
            mStepAnimator = null;
        }
        setVisibility(GONE);
    }

    /**
     * 显示当前数字并放一段放大淡出动画；计时由 postDelayed 决定，动画被系统关掉时也照样数
     */
    private void showStep() {
        setText(String.valueOf(mCurrent));
        // Scale and alpha are reset first because the previous step left the view at 0.5 scale and
        // alpha 0.
        setScaleX(1.5f);
        setScaleY(1.5f);
        setAlpha(1f);
        mStepAnimator = new AnimatorSet();
        mStepAnimator.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 0.5f),
                ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 0.5f),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
        mStepAnimator.setDuration(STEP_DURATION);
        mStepAnimator.start();
        // Starting from 3, steps post at 0, 1 and 2 s, and finish runs at about 3 s.
        mHandler.postDelayed(mNextStep, STEP_DURATION);
    }

    private final Runnable mNextStep = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // From 1, mCurrent drops to 0, so finish runs instead of showing 0.
            mCurrent--;
            if (mCurrent > 0) {
                showStep();
            } else {
                finish();
            }
        }
    };

    private void finish() {
        mRunning = false;
        mStepAnimator = null;
        setVisibility(GONE);
        // The listener is optional; the view hides either way.
        if (mListener != null) {
            mListener.onCountdownFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window cancels silently, so the listener is not called.
        cancel();
    }

    public interface CountdownFinishListener {
        void onCountdownFinish();
    }
}
