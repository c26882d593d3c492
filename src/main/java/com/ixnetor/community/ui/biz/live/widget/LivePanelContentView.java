/*
 * Hosts the live room's main content page: top, centre and bottom sections, a barrage list and a
 * bezier animation layer, all taken from one inflated layout. Touches pass through
 * dispatchTouchEvent, which on a down event can hide the keyboard or close the family list. For
 * anchors only, they also pass through AnchorModeHelper, which calls back switchAnchorMode to
 * reconfigure each section, move the barrage list and toggle the close button via
 * LivePanelViewCallBack. The bezier animation starts from the centre of the bottom menu icon once
 * that icon is first laid out, and follows room join and exit.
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
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.helper.live.room.AnchorModeHelper;
import com.ixnetor.community.ui.biz.live.widget.bezierview.BezierView;
import com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout;

public class LivePanelContentView extends BaseCustomView
		implements AnchorModeHelper.AnchorModeSwitchListener {

	private LiveContentTopView    content_top;
	private LiveContentBottomView content_bottom;
	private LiveContentCenterView content_center;
	private AnchorModeHelper      anchorModeHelper;
	private YzBarrageView         barrage_view;

	/**
	 * Must be set through setCallBack before a switch to anchor mode -1 or 1, since those cases
	 * call it.
	 */
	private LivePanelViewCallBack mCallBack;
	private BezierView            bezier_view;
	private CustomRootLayout      mCustomRootLayout;
	private boolean               mIsAnchor;
	/**
	 * Barrage bottom margins for anchor mode -1 and mode 1, computed once in init.
	 */
	private int                   mAnchorModeBottomMargin;
	private int                   mNormalModeBottomMargin;

	public LivePanelContentView(@NonNull Context context) {
		super(context);
	}

	public LivePanelContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallBack(LivePanelViewCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	protected void initView() {
		init();
	}

	private void init() {
		// Created before inflation; it is only consulted from onInterceptTouchEvent when mIsAnchor
		// is true.
		anchorModeHelper = new AnchorModeHelper(this);
		LayoutInflater.from(getContext()).inflate(R.layout.view_live_panel_content, this);
		content_top = (LiveContentTopView) findChildViewById(R.id.content_top);
		content_bottom = (LiveContentBottomView) findChildViewById(R.id.content_bottom);
		content_center = (LiveContentCenterView) findChildViewById(R.id.content_center);
		barrage_view = (YzBarrageView) findChildViewById(R.id.barrage_view);
		mCustomRootLayout = (CustomRootLayout) findChildViewById(R.id.content_custom_root);
		mIsAnchor = isAnchor();
		initPop();
		// Half the screen height, e.g. 960 px on a 1920 px tall screen.
		mAnchorModeBottomMargin = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.5f);
		mNormalModeBottomMargin = DensityUtil.dip2px(getContext(), 200);
	}

	public void showPop(int type) {
		bezier_view.addBezierView(type);
	}

	@Override
	public void reset() {
		super.reset();
		bezier_view.clear();
		barrage_view.cancelAllBarrage();
	}

	private void initPop() {
		bezier_view = (BezierView) findChildViewById(R.id.bezier_view);
		final View v = content_bottom.findViewById(R.id.img_gift_or_camera_menu);
		// Screen positions are only valid after layout, so the start point is computed on the
		// icon's first pre-draw, and the listener removes itself so this runs once.
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				v.getViewTreeObserver().removeOnPreDrawListener(this);
				updateBezierViewLocation();
				return true;
			}
		});
	}

	public void updateBezierViewLocation() {
		final View v = content_bottom.findViewById(R.id.img_gift_or_camera_menu);
		final int[] pos1 = new int[2];
		v.getLocationOnScreen(pos1);//获得数组 相对屏幕左上角的坐标值

		final int[] pos2 = new int[2];
		bezier_view.getLocationOnScreen(pos2);//包含了状态栏
		// Converts screen coordinates into the bezier view's own frame: x is the icon's horizontal
		// centre and y its top edge. Icon at (900, 1700) with width 100 and bezier view at (0, 60)
		// gives (950, 1640).
		pos1[0] = pos1[0] + v.getWidth() / 2 - pos2[0];//横坐标
		pos1[1] = pos1[1] - pos2[1];//纵坐标
		bezier_view.setStartPos(pos1);
		// A location update also starts the animation if it is not already running.
		if (!bezier_view.isRunning()) {
			bezier_view.start();
		}
	}

	/**
	 * 判断是否需要隐藏软键盘
	 * 根据点击的坐标判断
	 *
	 * @param v     底部文字输入区域布局
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		boolean isShould = true;
		// A null view never asks for the keyboard to be hidden.
		if (v != null) {
			int[] leftTop = {0, 0};
			v.getLocationInWindow(leftTop);//获取当前底部文字输入区域的x y坐标
			int top = leftTop[1];
			// True unless the touch is more than 50 dp above the view's window top; with top 1500
			// px and 50 dp = 150 px the line is 1350 px, so y 1200 gives false and y 1400 gives
			// true.
			isShould = !(event.getY() < top - DensityUtil.dip2px(getContext(), 50));
			return isShould;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LogUtils.i("dispatchTouchEvent:" + ev.getAction());
		switch (ev.getAction()) {
			// Only down events are inspected; every event still goes on to super, so child views
			// receive it.
			case MotionEvent.ACTION_DOWN:
				if (view.isKeyboardShow()) {
					if (isShouldHideInput(content_bottom, ev)) {
						//隐藏输入文字布局
						view.keyboardHide();
						// The centre content is shown again 300 ms after the keyboard is hidden.
						content_center.delayPerformDisplay(true, 300);
					}
				} else {
					//　处理 家族 和 全服消息list 点击外部区域 关闭list的触碰冲突问题
					if (content_center.isTouchOutSideFamilyList(ev)) {
						content_center.closeFamilyList();
					}
				}
				break;

		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 仅主播时由 AnchorModeHelper 处理触摸事件, 切换主播模式
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Audience panels keep the default interception.
		boolean b = mIsAnchor ? anchorModeHelper.handleTouchEvent(ev, this) : super.onInterceptTouchEvent(ev);
		return b;
	}

	@Override
	public void switchAnchorMode(int anchorMode) {
		content_center.setAnchorMode(anchorMode);
		content_top.setAnchorMode(anchorMode);
		content_bottom.setAnchorMode(anchorMode);
		setBarrageViewMarginBottom(anchorMode);
		// Only modes -1 and 1 change the close button: -1 hides it and lifts the barrages to half
		// the screen, 1 shows it with the 200 dp margin.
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

	public void newBarrageText(TextRoomMessage textRoomMessage) {
		barrage_view.newBarrageText(textRoomMessage);
	}

	private void setBarrageViewMarginBottom(int anchorMode) {
		// Edits whatever params the barrage view holds at that moment, which may be one of the
		// cached keyboard params below; other modes leave the margin as it was.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrage_view.getLayoutParams();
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

	private RelativeLayout.LayoutParams keyboardShowingParams;
	private RelativeLayout.LayoutParams keyboardHiddenParams;

	/**
	 * 键盘窗口切换时，弹幕内容 切换样式
	 *
	 * @param isShow 键盘窗口 是否显示
	 */
	public void barrageInKeyboardChange(boolean isShow) {
		// Each params object is built once and reused, with width -1 (MATCH_PARENT) and height 260
		// dp. With the keyboard shown the list is centred vertically; when hidden it is pinned to
		// the bottom with a 200 dp margin.
		if (isShow) {
			//键盘显示时
			if (keyboardShowingParams == null) {
				keyboardShowingParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px
						(getContext(), 260));
				keyboardShowingParams.addRule(RelativeLayout.CENTER_VERTICAL);
			}
			barrage_view.setLayoutParams(keyboardShowingParams);
		} else {
			// 键盘隐藏时
			if (keyboardHiddenParams == null) {
				keyboardHiddenParams = new RelativeLayout.LayoutParams(-1, DensityUtil
						.dip2px
								(getContext(), 260));
				keyboardHiddenParams.bottomMargin = DensityUtil.dip2px(getContext(), 200);
				keyboardHiddenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			barrage_view.setLayoutParams(keyboardHiddenParams);
		}
		barrage_view.requestLayout();

	}

	@Override
	public void onJoinRoom() {
		// The bezier animation runs only between room join and room exit.
		bezier_view.start();
	}

	@Override
	public void onExitRoom() {
		bezier_view.stop();
	}

	public interface LivePanelViewCallBack {
		void setCloseViewVisibility(int visibility);
	}
}
