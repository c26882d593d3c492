/*
 * Shows a single-line broadcast message that fades in, scrolls left at a fixed speed, fades out
 * and snaps back. It is driven by bus events received between onJoinRoom and onExitRoom. Both
 * event handlers pass the message's styled text and priority to startBroadCast, which fills the
 * text view and builds one sequential AnimatorSet per message. The fields priority and animatorSet
 * describe the message in flight, and onAnimationEnd and cleanEvent reset them so the next message
 * is accepted whatever its priority.
 */
package com.ixnetor.community.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;

public class RoomHomepageBroadcastView extends FrameLayout implements Animator.AnimatorListener,View.OnClickListener {

    private TextView tv_content, tv_name;
    private LinearLayout ll_move_container;
    private LinearLayout ll_content_container;
    private HorizontalScrollView hscv_container;
    private LinearLayout ll_background;
    private YzImageView yz_imageview;
    /**
     * Shadow settings read from XML attributes, where -1 marks an attribute as not given.
     */
    private int shadowColor;
    private int shadowDx;
    private int shadowDy;
    private int shadowRadius;

    private Integer roomId;
    private int hostRoomId;
    private boolean isFamilyOpen;

    AnimatorSet animatorSet;

    /**
     * Built in code without attributes, so no XML shadow is applied.
     */
    public RoomHomepageBroadcastView(Context context) {
        super(context);
        init();
    }

    /**
     * Priority of the message on screen, or -1 when nothing is playing. A smaller number outranks
     * a larger one: with 3 playing, an event with priority 2 or 3 replaces it, while one with 5 is
     * dropped.
     */
    private int priority = -1;


    @Subscribe
    public void onEventMainThread(BroadcastBean broadcastBean) {
        // A message starts when nothing is playing or when its priority value is not greater than
        // the current one. A null event is ignored.
        if (broadcastBean != null && (priority == -1 || priority >= broadcastBean.priority)) {
            startBroadCast(broadcastBean.getColorfulString(), broadcastBean.priority);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtils.i("onLayout----->"+getClass().getSimpleName());
    }


    @Subscribe
    public void onEventMainThread(LoopBroadcastBean.RadioEntity broadcastBean) {
        // Applies the same acceptance rule as the BroadcastBean handler, this time to loop
        // broadcast entries.
        if (broadcastBean != null && (priority == -1 || priority >= broadcastBean.priority)) {
            startBroadCast(broadcastBean.getColorfulString(), broadcastBean.priority);
        }
    }

    public RoomHomepageBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        parserAttrs(context, attrs);
    }

    /**
     * Scroll speed in pixels per second, used to turn the text width into a duration.
     */
    public static final int scrollSpeed = 160;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_homepage_broadcast_view, this);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_content_container = (LinearLayout) findViewById(R.id.ll_content_container);
        ll_background = (LinearLayout) findViewById(R.id.ll_background);
        ll_move_container = (LinearLayout) findViewById(R.id.ll_move_container);

        // The text stays hidden until the first broadcast arrives.
        ll_content_container.setVisibility(View.INVISIBLE);
        hscv_container = (HorizontalScrollView) findViewById(R.id.hscv_container);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every gesture is claimed here, so the child views never receive touch events.
        return true;
    }

    private void parserAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by position 0 to 3 (colour, x offset, y offset, radius), and any
        // missing one falls back to -1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoomHomepageBroadcastView);
        shadowColor = ta.getColor(0, -1);
        shadowDx = ta.getInt(1, -1);
        shadowDy = ta.getInt(2, -1);
        shadowRadius = ta.getInt(3, -1);
        ta.recycle();
        setContextTextShadow();
    }

    public int getHostRoomId() {
        return hostRoomId;
    }

    public void setHostRoomId(int hostRoomId) {
        this.hostRoomId = hostRoomId;
    }

    public synchronized void startBroadCast(SpannableString broadNameAndContent, int priority) {
        // While the family flag is set, incoming broadcasts are dropped rather than queued.
        if (!isFamilyOpen) {
            ll_content_container.setVisibility(View.VISIBLE);
            tv_content.setText(broadNameAndContent);
            startAnimation(priority);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setBroadcastTextShadow(float radius, float dx, float dy) {
        // Replaces any attribute-based shadow with a black one of the given geometry.
        tv_content.setShadowLayer(radius, dx, dy, Color.BLACK);
    }



    private void startAnimation(int priority) {
        ObjectAnimator reverseAnimator = ObjectAnimator.ofFloat(ll_move_container, "translationX", 0.0f);
        reverseAnimator.setDuration(10);
        // When a message is already running, the old set is cancelled and the strip is put back to
        // x=0 over 10 ms. Cancelling fires onAnimationEnd, which clears animatorSet and priority,
        // so both are assigned only after this block.
        if (animatorSet != null) {
            animatorSet.cancel();
            reverseAnimator.start();
        }
        this.priority = priority;
        animatorSet = new AnimatorSet();
        Rect rect = new Rect();
        // The width is the pixel bounds of the whole text, measured with the text view's paint.
        tv_content.getPaint().getTextBounds(tv_content.getText().toString(), 0,
                tv_content.getText().length(), rect);
        int contentwidth = rect.width();
        // The strip moves left by the text width plus a 30 px margin.
        ObjectAnimator tranAnimator = ObjectAnimator
                .ofFloat(ll_move_container, "translationX", 0.0f, -contentwidth - 30);


        // Duration in ms is distance divided by speed. A 450 px text gives (450+30)/160 s = 3000
        // ms, and ceil rounds any fractional result up.
        tranAnimator.setDuration((int) Math.ceil((contentwidth + 30) * 1.0f / scrollSpeed * 1000));

        // After fading in, the text rests for one second before it scrolls.
        tranAnimator.setStartDelay(1000);


        // 使用线性插值器
        tranAnimator.setInterpolator(null);

        ObjectAnimator disAnimator1 = ObjectAnimator.ofFloat(ll_content_container, "alpha", 1f, 0f);
        ObjectAnimator disAnimator2 = ObjectAnimator.ofFloat(ll_content_container, "alpha", 0f, 1f);
        disAnimator2.setDuration(100);
        disAnimator1.setDuration(1000);
        // The steps run as a 100 ms fade-in, the delayed scroll, a 1 s fade-out, and finally the
        // 10 ms reset to x=0 so the next message starts from the left.
        animatorSet.playSequentially(disAnimator2, tranAnimator, disAnimator1, reverseAnimator);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    private void setContextTextShadow() {
        // The shadow is applied only when all four attributes were supplied.
        if (shadowColor == -1 || shadowDx == -1 || shadowDy == -1 || shadowRadius == -1) {
            return;
        }
        tv_content.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Makes the whole view visible, and onAnimationEnd hides it again.
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides the view, detaches this listener from the finished set and clears the in-flight
        // state so the next broadcast is accepted.
        this.setVisibility(View.INVISIBLE);
        animation.removeListener(this);
        animatorSet = null;
        priority = -1;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Stops event delivery first, then cancels any running animation and clears the in-flight
     * state.
     */
    private void cleanEvent() {
        unregisterEventBus();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        priority = -1;
    }

    public void registerEventBus() {
        EventBus.get().register(this);
    }

    public void unregisterEventBus() {
        EventBus.get().unregister(this);
    }

    public void setFamilyOpen(boolean familyOpen) {
        isFamilyOpen = familyOpen;
    }

    /**
     * Starts receiving broadcast events; pair it with onExitRoom.
     */
    public void onJoinRoom() {
        registerEventBus();
    }

    public void onExitRoom() {
        cleanEvent();
    }
}
