/*
 * Main live-room content page. It inflates the top, center, bottom and barrage children plus a
 * Bezier animation view, and coordinates them. The Bezier animation's start point is pinned to the
 * gift or camera menu button once that button is laid out. The barrage view moves when the anchor
 * mode changes or the keyboard shows or hides. A down touch may close the keyboard or the family
 * list, and for anchors touch interception is handed to AnchorModeHelper. Anchor mode switches go
 * to the three content children and to the callback, which must be set before the first switch.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.helper.live.room.AnchorModeHelper;
import com.ixnetor.community.ui.biz.live.widget.bezierview.BezierView;

/**
 * 直播间的内容
 * 1. 顶部  LiveContentTopView
 * 2. 底部  LiveContentBottomView
 * 3. 中间  LiveContentCenterView
 * 4. 飘消息 YzBarrageView
 * 5. 贝塞尔曲线 BezierView
 * <p/>
 * 主播动画由这里统一控制
 */
public class LivePannelContentView extends BaseCustomView implements AnchorModeHelper.AnchorModeSwitchListener {
    private LiveContentTopView content_top;
    private LiveContentCenterView content_center;
    private LiveContentBottomView content_bottom;
    private YzBarrageView barrage_view;
    private BezierView bezier_view;
    /**
     * Used without a null check in switchAnchorMode, so setCallBack must run before any mode
     * switch.
     */
    private LivePannelViewCallBack mCallBack;
    private AnchorModeHelper anchorModeHelper;
    /**
     * Built lazily on first use and then reused for each keyboard change.
     */
    private RelativeLayout.LayoutParams keyboardShowingParams;
    private RelativeLayout.LayoutParams keyboardHiddenParams;
    private boolean mIsAnchor;//当前用户是否是主播
    /**
     * Barrage bottom margin for mode 1: 200dp.
     */
    private int mNormalModeBottomMargin;
    /**
     * Barrage bottom margin for mode -1: half the screen height, e.g. 960px on a 1920px-tall
     * screen.
     */
    private int mAnchorModeBottomMargin;

    public LivePannelContentView(@NonNull Context context) {
        super(context);
    }

    public LivePannelContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(LivePannelViewCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void initView() {
        init();
    }

    private void init() {
        anchorModeHelper = new AnchorModeHelper(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_pannel_content, this);

        content_top = (LiveContentTopView) findChildViewById(R.id.content_top);
        content_bottom = (LiveContentBottomView) findChildViewById(R.id.content_bottom);
        content_center = (LiveContentCenterView) findChildViewById(R.id.content_center);
        barrage_view = (YzBarrageView) findChildViewById(R.id.barrage_view);

        // Read once at init; later changes to the anchor role are not picked up by
        // onInterceptTouchEvent.
        mIsAnchor = isAnchor();
        // Must run after content_bottom is assigned, because it looks up the menu button inside
        // it.
        initPop();

        mAnchorModeBottomMargin = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.5f);
        mNormalModeBottomMargin = DensityUtil.dip2px(getContext(), 200);
    }

    public void showPop(int vipLevel) {
        bezier_view.addBezierView(vipLevel);
    }

    @Override
    public void reset() {
        bezier_view.clear();
        barrage_view.cancelAllBarrage();
    }


    private void initPop() {
        bezier_view = (BezierView) findChildViewById(R.id.bezier_view);
        final View v = content_bottom.findViewById(R.id.img_gift_or_camera_menu);
        // Screen positions are only valid after layout, so the start point is computed on the
        // first pre-draw, and the listener then removes itself so this runs once.
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                updateBezierViewLocation();
                return true;
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the animations before stopping the Bezier view.
        reset();
        bezier_view.stop();
    }

    public void updateBezierViewLocation() {
        View v = content_bottom.findViewById(R.id.img_gift_or_camera_menu);

        int[] pos1 = new int[2];
        v.getLocationOnScreen(pos1);
        int[] pos2 = new int[2];
        bezier_view.getLocationOnScreen(pos2);

        // The start x is the button's horizontal centre relative to bezier_view: a button at
        // screen x 300 that is 100 wide, with bezier_view at x 0, gives 350. The start y is the
        // button's top relative to bezier_view.
        pos1[0] = pos1[0] + v.getWidth() / 2 - pos2[0];
        pos1[1] = pos1[1] - pos2[1];
        bezier_view.setStartPos(pos1);
        if (!bezier_view.isRunning()) {
            bezier_view.start();
        }
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            // True when the touch's y, which is relative to this view, is more than 50dp above v's
            // top in window coordinates. At density 3, with a top of 1500, that is any y below
            // 1350.
            return event.getY() < top - DensityUtil.dip2px(getContext(), 50f);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view.isKeyboardShow()) {
                    if (isShouldHideInput(content_bottom, ev)) {
                        view.keyboardHide();
                        // After the keyboard hides, the center content's display is delayed by 300
                        // ms.
                        content_center.delayPerformDisplay(true, 300);
                    }
                } else if (content_center.isTouchOutSideFamilyList(ev)) {
                    content_center.closeFamilyList();
                    // Returning false here keeps the down event from the children, so the tap only
                    // closes the family list.
                    return false;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // For anchors, AnchorModeHelper decides whether to intercept, and it calls back into
        // switchAnchorMode.
        return mIsAnchor ? anchorModeHelper.handleTouchEvent(ev, this) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public void switchAnchorMode(int anchorMode) {
        content_center.setAnchorMode(anchorMode);
        content_top.setAnchorMode(anchorMode);
        content_bottom.setAnchorMode(anchorMode);
        setBarrageViewMarginBottom(anchorMode);
        // Only modes -1 and 1 change the close button; any other value leaves it as it is.
        switch (anchorMode) {
            case -1:
                mCallBack.setCloseViewVisibility(GONE);
                break;
            case 1:
                mCallBack.setCloseViewVisibility(VISIBLE);
                break;
        }
    }


    @Override
    public View getAnimationView() {
        return this;
    }

    public interface LivePannelViewCallBack {
        void setCloseViewVisibility(int visibility);
    }


    public void newBarrageText(TextRoomMessage textRoomMessage) {
        barrage_view.newBarrageText(textRoomMessage);
    }

    private void setBarrageViewMarginBottom(int anchorMode) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrage_view.getLayoutParams();
        // Other mode values leave the current margin in place, but the view is still re-laid out.
        switch (anchorMode) {
            case -1:
                layoutParams.bottomMargin = mAnchorModeBottomMargin;
                break;
            case 1:
                layoutParams.bottomMargin = mNormalModeBottomMargin;
                break;
        }
        barrage_view.requestLayout();
    }


    /**
     * Either way the barrage is 220dp tall. With the keyboard showing it is centred vertically;
     * with the keyboard hidden it sits 200dp above the parent's bottom.
     */
    public void barrageInKeyboardChange(boolean isShow) {
        if (isShow) {
            if (keyboardShowingParams == null) {
                keyboardShowingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 220));
                keyboardShowingParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            barrage_view.setLayoutParams(keyboardShowingParams);
        } else {
            if (keyboardHiddenParams == null) {
                keyboardHiddenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 220));
                keyboardHiddenParams.bottomMargin = DensityUtil.dip2px(getContext(), 200);
                keyboardHiddenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            barrage_view.setLayoutParams(keyboardHiddenParams);
        }
        barrage_view.requestLayout();
    }
}
