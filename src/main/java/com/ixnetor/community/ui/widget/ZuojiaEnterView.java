/*
 * Plays entrance banners strictly one after another. showZuojiaEnter parks an item in mPending
 * while the stream loads, or appends it to mQueue and calls playNext. delayShowZuojiaEnter later
 * moves the parked items into mQueue in their order. playNext starts only when nothing is playing:
 * it runs a slide-in, pause and slide-out AnimatorSet for the head of the queue. The set's end
 * listener clears mPlaying and calls playNext again, which chains through the queue. clean, also
 * run on detach, empties both lists and cancels the current banner.
 */
package com.ixnetor.community.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.net.room.RespJoinRoom;

import java.util.LinkedList;

/**
 * 坐骑进场: 一条"某某 驾着座驾进场"的横条从右滑到中间，停一会儿再从左边滑走，多条依次播放。
 * 进房后直播还在加载时先存起来，等 delayShowZuojiaEnter 再播
 */
public class ZuojiaEnterView extends FrameLayout {

    /**
     * Each banner takes 500 + 2000 + 500 = 3000ms, so a burst of items plays out over that many
     * seconds per item.
     */
    static final long SLIDE_DURATION = 500;
    static final long STAY_DURATION = 2000;

    /**
     * mQueue holds items ready to play; mPending holds items that arrived while loading and waits
     * for delayShowZuojiaEnter.
     */
    private final LinkedList<PushZuojiaEnter> mQueue = new LinkedList<>();
    private final LinkedList<PushZuojiaEnter> mPending = new LinkedList<>();
    private final TextView mBar;
    /**
     * Non-null exactly while a banner runs; it serves as the busy flag for playNext and as the
     * identity check in the end listener.
     */
    private AnimatorSet mPlaying;

    public ZuojiaEnterView(Context context) {
        this(context, null);
    }

    public ZuojiaEnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBar = new TextView(context);
        mBar.setSingleLine(true);
        mBar.setTextColor(Color.WHITE);
        mBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dip2px(context, 14);
        mBar.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xCCFF7A3D, 0xCCFF5A7E});
        bg.setCornerRadius(DensityUtil.dip2px(context, 16));
        mBar.setBackgroundDrawable(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 32));
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(mBar, lp);
        // INVISIBLE rather than GONE keeps the bar laid out while hidden between banners.
        mBar.setVisibility(INVISIBLE);
    }

    /**
     * 有人驾坐骑进场。没进房（joinRoom 为空）时不播；loading 为 true 表示直播还在加载，先存起来
     */
    public void showZuojiaEnter(PushZuojiaEnter data, RespJoinRoom joinRoom, boolean loading) {
        // Items without a joined room are dropped, not parked.
        if (data == null || joinRoom == null || joinRoom.room == null) {
            return;
        }
        if (loading) {
            mPending.add(data);
            return;
        }
        mQueue.add(data);
        playNext();
    }

    /**
     * 加载完成: 存着的进场依次播放
     */
    public void delayShowZuojiaEnter(RespJoinRoom joinRoom) {
        if (joinRoom == null || joinRoom.room == null) {
            // When loading ends without a joined room, the parked items are thrown away.
            mPending.clear();
            return;
        }
        // Parked items go after anything already queued, keeping arrival order; playNext returns
        // at once if a banner is already running.
        mQueue.addAll(mPending);
        mPending.clear();
        playNext();
    }

    /** 清空所有进场并停止动画 */
    public void clean() {
        mQueue.clear();
        mPending.clear();
        if (mPlaying != null) {
            // mPlaying is cleared and the listeners are removed before cancel. Cancelling an
            // AnimatorSet also fires onAnimationEnd, and this keeps that call from hiding the bar
            // or starting the next item.
            AnimatorSet playing = mPlaying;
            mPlaying = null;
            playing.removeAllListeners();
            playing.cancel();
        }
        mBar.setVisibility(INVISIBLE);
    }

    public boolean isPlaying() {
        return mPlaying != null;
    }

    static String getEnterText(Context context, PushZuojiaEnter data) {
        // A null nickname becomes an empty string, so the text never shows the word null.
        return context.getString(R.string.zuojia_enter_text, data.nickname == null ? "" : data.nickname);
    }

    private void playNext() {
        if (mPlaying != null || mQueue.isEmpty()) {
            return;
        }
        PushZuojiaEnter data = mQueue.poll();
        mBar.setText(getEnterText(getContext(), data));
        mBar.setVisibility(VISIBLE);
        // measure(0, 0) measures with UNSPECIFIED in both directions, giving the bar's natural
        // text width before any layout pass.
        mBar.measure(0, 0);
        // Before the first layout the view's width is 0, so the screen width stands in.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // With width 1080 and a 400px bar, the centre is 340. The bar slides from 1080 (just past
        // the right edge) to 340, then out to -400 (fully past the left edge).
        float center = (width - mBar.getMeasuredWidth()) / 2f;
        ObjectAnimator in = ObjectAnimator.ofFloat(mBar, "translationX", width, center);
        in.setDuration(SLIDE_DURATION);
        ObjectAnimator out = ObjectAnimator.ofFloat(mBar, "translationX", center, -mBar.getMeasuredWidth());
        out.setDuration(SLIDE_DURATION);
        // In playSequentially, the start delay of the second animator is the pause the banner
        // stays centred.
        out.setStartDelay(STAY_DURATION);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores the end of a set that is no longer current, such as one replaced or
                // cancelled through clean.
                if (mPlaying != set) {
                    return;
                }
                mPlaying = null;
                mBar.setVisibility(INVISIBLE);
                playNext();
            }
        });
        mPlaying = set;
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops all queued items and stops the animator, so nothing keeps running on a
        // view that is off screen.
        clean();
    }
}
