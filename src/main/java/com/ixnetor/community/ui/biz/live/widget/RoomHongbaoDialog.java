/*
 * A full-screen transparent dialog built in code. onCreate lays a FrameLayout over the window and
 * starts the falling rain behind it if the switch is on. It then adds the centred packet, which
 * holds the title, a hidden result text, a claimant list and a round open button. Tapping the
 * button runs openHongbao, which spins the button and sends the claim request. A successful claim
 * chains requestDetail, while a rejected claim or a network error goes straight to showResult.
 * showResult stops the spin and swaps the button for the fading-in result text, and a successful
 * detail reply also fills the list. The rain and spin animators are kept in animators so release
 * can cancel them. Setting released makes later network callbacks return without touching views.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespGetActiveHongbao;
import com.ixnetor.community.entity.net.RespRoomHongbaoDetail;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.RoomHongbaoGetterUserAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 直播间活动红包: 显示红包，点"开"领取，领到后显示红包详情（总额、领到的人数和谁领了多少），领不到显示原因。
 * 观众端背后下红包雨，主播端不下
 */
public class RoomHongbaoDialog extends Dialog implements View.OnClickListener {

    /** 红包雨同时落下的个数 */
    private static final int RAIN_COUNT = 12;

    private final BaseView baseView;
    private final String title;
    /**
     * bagId and roomId together identify the packet in both the claim and the detail request.
     */
    private final int bagId;
    private final int roomId;
    /**
     * Read only in onCreate, so changing it after the dialog is created has no effect.
     */
    private boolean rainSwitch;
    /**
     * Set on the first tap. It is cleared only by a network failure on the claim request.
     */
    private boolean opening;
    /**
     * Once true, the network callbacks below return without updating views.
     */
    private boolean released;

    private FrameLayout rootLayout;
    private TextView tvTitle;
    private TextView tvOpen;
    private TextView tvResult;
    private final RoomHongbaoGetterUserAdapter getterUserAdapter = new RoomHongbaoGetterUserAdapter();
    /**
     * Holds the rain drop and button spin animators so showResult and release can find and cancel
     * them. It only grows until release clears it.
     */
    private final List<Animator> animators = new ArrayList<>();

    public RoomHongbaoDialog(BaseView view, String title, int bagId, int roomId) {
        // view supplies the dialog's context. A null or empty title falls back to the default
        // title string when the packet is built.
        super(view.getContext());
        this.baseView = view;
        this.title = title;
        this.bagId = bagId;
        this.roomId = roomId;
    }

    /** 是否放红包雨，show 之前设置 */
    public void setHongbaoRainSwitch(boolean on) {
        rainSwitch = on;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android rejects it once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        rootLayout = new FrameLayout(context);
        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            // The transparent background and MATCH_PARENT size let the root cover the whole screen
            // with only the rain and packet visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setCanceledOnTouchOutside(true);
        // A tap anywhere on the root outside the packet dismisses the dialog.
        rootLayout.setOnClickListener(this);
        // Rain views are added before the packet, so the packet draws above them.
        if (rainSwitch) {
            startRain();
        }
        rootLayout.addView(createPacket(context), packetParams(context));
    }

    private FrameLayout.LayoutParams packetParams(Context context) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 260),
                DensityUtil.dip2px(context, 340));
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    private View createPacket(Context context) {
        LinearLayout packet = new LinearLayout(context);
        packet.setOrientation(LinearLayout.VERTICAL);
        packet.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtil.dip2px(context, 20);
        // Top padding is doubled: 40 dp against 20 dp on the other sides.
        packet.setPadding(pad, pad * 2, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE8412C);
        bg.setCornerRadius(DensityUtil.dip2px(context, 12));
        packet.setBackgroundDrawable(bg);
        // Clickable so taps on the packet body are consumed here and do not reach the root's
        // dismiss listener.
        packet.setClickable(true);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(0xFFFFE3A0);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setText(title == null || title.length() == 0 ? context.getString(R.string.room_hongbao_default_title) : title);
        packet.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tvResult = new TextView(context);
        tvResult.setGravity(Gravity.CENTER);
        tvResult.setTextColor(Color.WHITE);
        tvResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvResult.setVisibility(View.GONE);
        // The result text and the list each take weight 1 with zero height, splitting the space
        // left by the title and button evenly.
        LinearLayout.LayoutParams resultLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        resultLp.topMargin = pad;
        packet.addView(tvResult, resultLp);

        RecyclerView getterList = new RecyclerView(context);
        getterList.setLayoutManager(new LinearLayoutManager(context));
        getterList.setAdapter(getterUserAdapter);
        packet.addView(getterList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        tvOpen = new TextView(context);
        tvOpen.setGravity(Gravity.CENTER);
        tvOpen.setText(R.string.room_hongbao_open);
        tvOpen.setTextColor(0xFF8B4513);
        tvOpen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        GradientDrawable openBg = new GradientDrawable();
        openBg.setShape(GradientDrawable.OVAL);
        openBg.setColor(0xFFFFC94A);
        tvOpen.setBackgroundDrawable(openBg);
        tvOpen.setOnClickListener(this);
        int size = DensityUtil.dip2px(context, 90);
        LinearLayout.LayoutParams openLp = new LinearLayout.LayoutParams(size, size);
        openLp.topMargin = pad * 2;
        packet.addView(tvOpen, openLp);
        return packet;
    }

    /**
     * 背后落下一排纯色小红包，循环到对话框关闭
     */
    private void startRain() {
        Context context = getContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int w = DensityUtil.dip2px(context, 24);
        int h = DensityUtil.dip2px(context, 32);
        Random random = new Random();
        for (int i = 0; i < RAIN_COUNT; i++) {
            View drop = new View(context);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFE8412C);
            bg.setCornerRadius(DensityUtil.dip2px(context, 3));
            bg.setStroke(DensityUtil.dip2px(context, 1), 0xFFFFC94A);
            drop.setBackgroundDrawable(bg);
            // Math.max keeps the bound at least 1, since nextInt needs a positive bound. On a
            // screen narrower than a drop, every drop sits at x 0.
            drop.setX(random.nextInt(Math.max(1, width - w)));
            // Tilt between -30 and 29 degrees.
            drop.setRotation(random.nextInt(60) - 30);
            rootLayout.addView(drop, new FrameLayout.LayoutParams(w, h));
            // Starts one drop height above the top and falls to the screen height, so each drop
            // enters and leaves out of view.
            ObjectAnimator fall = ObjectAnimator.ofFloat(drop, "translationY", -h, height);
            // Each fall takes 2 s to just under 4 s and starts after up to 1.5 s, so the drops do
            // not move in step. The INFINITE repeat restarts each one from the top until it is
            // cancelled.
            fall.setDuration(2000 + random.nextInt(2000));
            fall.setStartDelay(random.nextInt(1500));
            fall.setRepeatCount(ValueAnimator.INFINITE);
            fall.setInterpolator(new LinearInterpolator());
            fall.start();
            animators.add(fall);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the button and the root route clicks here, and the view identity decides the
        // action.
        if (v == tvOpen) {
            openHongbao();
        } else if (v == rootLayout) {
            dismiss();
        }
    }

    /**
     * 领红包，领到再取详情；点击中不能重复点
     */
    private void openHongbao() {
        // Ignores further taps while a claim request is in flight.
        if (opening) {
            return;
        }
        opening = true;
        // An endless spin of the button while waiting. showResult finds it by its target and
        // cancels it.
        ObjectAnimator flip = ObjectAnimator.ofFloat(tvOpen, "rotationY", 0f, 360f);
        flip.setDuration(600);
        flip.setRepeatCount(ValueAnimator.INFINITE);
        flip.start();
        animators.add(flip);
        HttpUtils.requestActiveHongbao(roomId, bagId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespGetActiveHongbao>() {
            @Override
            public void onSuccess(RespGetActiveHongbao result) {
                if (released) {
                    return;
                }
                if (result.httpRequestSuccess()) {
                    requestDetail();
                } else {
                    // Uses the server's message when there is one, otherwise the generic missed
                    // text.
                    showResult(result.msg == null || result.msg.length() == 0
                            ? getContext().getString(R.string.room_hongbao_missed) : result.msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                if (!released) {
                    showResult(getContext().getString(R.string.room_hongbao_network_error));
                    opening = false;
                }
            }
        });
    }

    private void requestDetail() {
        HttpUtils.requestActiveHongbaoDetail(roomId, bagId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomHongbaoDetail>() {
            @Override
            public void onSuccess(RespRoomHongbaoDetail result) {
                if (!released) {
                    // The text is shown before the success check because getResultText already
                    // falls back to the received text for a failed detail reply.
                    showResult(getResultText(getContext(), result));
                    if (result.httpRequestSuccess()) {
                        // Claimants fill the list only when the detail reply succeeds.
                        getterUserAdapter.addGetterUser(result.users);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                if (!released) {
                    // The claim itself succeeded, so a failed detail request still reports that
                    // the packet was received.
                    showResult(getContext().getString(R.string.room_hongbao_got));
                }
            }
        });
    }

    /**
     * 详情文字: 总额和领到的人数，详情请求不成功只说领到了
     */
    static String getResultText(Context context, RespRoomHongbaoDetail detail) {
        if (detail == null || !detail.httpRequestSuccess()) {
            return context.getString(R.string.room_hongbao_got);
        }
        // A null users list counts as 0. For example, diamond 500 with 3 users formats the detail
        // string with 500 and 3.
        int count = detail.users == null ? 0 : detail.users.size();
        return context.getString(R.string.room_hongbao_detail, detail.diamond, count);
    }

    private void showResult(String text) {
        for (Animator animator : animators) {
            // Only animators targeting the button are cancelled, which is the spin; the rain drops
            // keep falling.
            if (animator instanceof ObjectAnimator && ((ObjectAnimator) animator).getTarget() == tvOpen) {
                animator.cancel();
            }
        }
        // Cancelling leaves the button at its mid-spin angle, so the angle is reset to 0.
        tvOpen.setRotationY(0);
        tvOpen.setVisibility(View.GONE);
        tvResult.setText(text);
        // Alpha is set to 0 before the text becomes visible, so the fade starts from nothing.
        tvResult.setAlpha(0f);
        tvResult.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(tvResult, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvResult.setAlpha(1f);
            }
        });
        fadeIn.start();
    }

    /**
     * 停掉所有动画并关闭，之后不再处理网络结果
     */
    public void release() {
        released = true;
        for (Animator animator : animators) {
            // Listeners are removed before cancel so no end callback runs during teardown.
            animator.removeAllListeners();
            animator.cancel();
        }
        // Cleared so a second release finds nothing to cancel.
        animators.clear();
        // Dismisses only if showing, so release can also be called when the dialog is not on
        // screen.
        if (isShowing()) {
            dismiss();
        }
    }
}
