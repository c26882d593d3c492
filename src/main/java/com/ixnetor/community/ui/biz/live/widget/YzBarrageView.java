/*
 * Shows room text messages as pills scrolling right to left in up to three fixed rows, queueing
 * the rest in arrival order. newBarrageText enqueues and calls dispatch, which fills any free rows
 * from the head of the queue; show builds the view, starts its animation and claims the row. A row
 * is freed by a main-thread timer after DURATION rather than by the animation's end, and that
 * timer calls dispatch again, so the queue drains as rows free up. cancelAllBarrage drops the
 * queue, the pending timers and every view on screen.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕: 消息从右向左飘过，最多 LINE_COUNT 行同时飘，其余按到达顺序排队
 */
public class YzBarrageView extends RelativeLayout {

    /** 计时用主线程 Handler，未挂到窗口时也能走 */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 同时飘的行数 */
    public static final int LINE_COUNT = 3;
    /** 一条弹幕飘过屏幕的时长 */
    public static final long DURATION = 7000;

    /**
     * First in, first out: add appends and poll takes from the head.
     */
    private final LinkedList<TextRoomMessage> mQueue = new LinkedList<>();
    /** 每行正在飘的弹幕，null 表示空闲 */
    private final ObjectAnimator[] mLines = new ObjectAnimator[LINE_COUNT];
    /**
     * Views still on screen, tracked apart from rows so cancelAllBarrage can remove them.
     */
    private final List<TextView> mShowing = new ArrayList<>();

    public YzBarrageView(@NonNull Context context) {
        super(context);
    }

    public YzBarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 新弹幕进队，有空闲行立刻飘出
     */
    public void newBarrageText(TextRoomMessage message) {
        if (message == null) {
            return;
        }
        mQueue.add(message);
        dispatch();
    }

    /**
     * 清空队列并移除正在飘的弹幕
     */
    public void cancelAllBarrage() {
        mQueue.clear();
        // Removing all pending runnables stops row-freeing timers from dispatching new messages
        // after the clear.
        mHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < LINE_COUNT; i++) {
            ObjectAnimator animator = mLines[i];
            mLines[i] = null;
            if (animator != null) {
                // cancel would otherwise fire onAnimationEnd; the views are removed by the loop
                // below instead.
                animator.removeAllListeners();
                animator.cancel();
            }
        }
        for (TextView tv : mShowing) {
            removeView(tv);
        }
        mShowing.clear();
    }

    private void dispatch() {
        // Stops once the queue empties and skips busy rows: with rows 0 and 2 busy, a new message
        // takes row 1.
        for (int line = 0; line < LINE_COUNT && !mQueue.isEmpty(); line++) {
            if (mLines[line] == null) {
                show(line, mQueue.poll());
            }
        }
    }

    private void show(final int line, TextRoomMessage message) {
        final TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padH = DensityUtil.dip2px(getContext(), 10);
        int padV = DensityUtil.dip2px(getContext(), 4);
        tv.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(DensityUtil.dip2px(getContext(), 14));
        tv.setBackgroundDrawable(bg);
        String nickname = message.nickname == null ? "" : message.nickname;
        tv.setText(nickname + "：" + (message.msg == null ? "" : message.msg));

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rows are stacked 40dp apart from the top: row 0 at 0, row 2 at 80dp.
        lp.topMargin = line * DensityUtil.dip2px(getContext(), 40);
        addView(tv, lp);
        mShowing.add(tv);

        // measure(0, 0) passes unspecified specs so the text's natural width is known before
        // layout, for the animation's end point.
        tv.measure(0, 0);
        // Before layout this view's width is 0, so the screen width is used as the start offset.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Runs from the right edge until the pill is entirely past the left edge: with width 1080
        // and a 300 px pill, translationX goes from 1080 to -300.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", width, -tv.getMeasuredWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(tv);
                mShowing.remove(tv);
            }
        });
        // 行在 DURATION 后空出，不依赖动画结束（系统关掉动画时动画会立刻结束）
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Frees the row only if it still holds this animator, so a timer cannot free a row
                // that another message has taken.
                if (mLines[line] == animator) {
                    mLines[line] = null;
                    dispatch();
                }
            }
        }, DURATION);
        mLines[line] = animator;
        animator.start();
    }
}
