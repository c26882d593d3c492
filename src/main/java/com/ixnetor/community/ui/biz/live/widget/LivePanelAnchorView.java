/*
 * An anchor-only panel that shows elapsed live time in a top-right pill, driven by a one-second
 * Runnable that reposts itself. joinRoomSuccess starts counting once, records
 * SystemClock.elapsedRealtime as the start and posts the tick. onExitRoom and reset stop counting
 * and remove the tick, and reset also writes a zero duration. Each tick recomputes the time from
 * the stored start rather than adding seconds, so queue delays do not make the shown value drift.
 * Attach reposts the tick only while counting, after removing any queued copy, and detach removes
 * it.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.RespJoinRoom;

import java.util.Locale;

/**
 * 主播端面板: 显示本场已播时长，进房成功开始计时，退出房间停止，观众端不显示
 */
public class LivePanelAnchorView extends BaseCustomView {

    private static final long TICK = 1000;

    private TextView tv_duration;
    private long mStartTime;
    /**
     * True from a successful join until exit or reset. getDurationMillis also returns 0 while this
     * is false.
     */
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when counting stops ends the loop here instead of reposting.
            if (!mCounting) {
                return;
            }
            showDuration();
            postDelayed(this, TICK);
        }
    };

    public LivePanelAnchorView(@NonNull Context context) {
        super(context);
    }

    public LivePanelAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        tv_duration = new TextView(getContext());
        tv_duration.setTextColor(Color.WHITE);
        tv_duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_duration.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(getContext(), 8);
        tv_duration.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x4D000000);
        bg.setCornerRadius(DensityUtil.dip2px(getContext(), 10));
        tv_duration.setBackgroundDrawable(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 20));
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        addView(tv_duration, lp);
        // Visibility is set once here from isAnchor; nothing in this class changes it later.
        setVisibility(isAnchor() ? VISIBLE : GONE);
        reset();
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        super.joinRoomSuccess(joinRoom);
        // A second join while counting keeps the original start time.
        if (!isAnchor() || mCounting) {
            return;
        }
        mCounting = true;
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the duration.
        mStartTime = SystemClock.elapsedRealtime();
        post(mTick);
    }

    @Override
    public void onExitRoom() {
        super.onExitRoom();
        mCounting = false;
        removeCallbacks(mTick);
    }

    @Override
    public void reset() {
        super.reset();
        mCounting = false;
        removeCallbacks(mTick);
        if (tv_duration != null) {
            // Shows 00:00:00.
            tv_duration.setText(getContext().getString(R.string.live_anchor_duration, formatDuration(0)));
        }
    }

    public long getDurationMillis() {
        return mCounting ? SystemClock.elapsedRealtime() - mStartTime : 0;
    }

    private void showDuration() {
        tv_duration.setText(getContext().getString(R.string.live_anchor_duration, formatDuration(getDurationMillis())));
    }

    /** 时长格式 时:分:秒，如 3725000 毫秒为 01:02:05 */
    static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // %02d is a minimum width, so hours above 99 print with more digits: 360000 s gives
        // 100:00:00. Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCounting) {
            // Removing first means that reattaching while a tick is still queued does not start a
            // second loop.
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Counting state and start time survive detaching, so onAttachedToWindow can resume the
        // ticks.
        removeCallbacks(mTick);
    }
}
