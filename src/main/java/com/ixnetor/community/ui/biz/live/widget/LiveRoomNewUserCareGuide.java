/*
 * Overlays a follow-guide hint on the activity's content view and lines up a pointer image and a
 * copy of the follow button with an anchor view. setAnchorTarget stores the anchor's position,
 * shifted up by the status bar height, and attaches this layout. onLayout then places children by
 * hand from that stored position. A touch-down removes the overlay again.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;

/**
 * 直播间引导关注提示
 */
public class LiveRoomNewUserCareGuide extends RelativeLayout {
	private Activity activity;

	private ImageView mImageView;

	private ViewGroup rootView;

	private View targetView;

	private int[] targetPosition;

	public LiveRoomNewUserCareGuide(Context context) {
		this(context, null);
	}

	public LiveRoomNewUserCareGuide(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity, because later code reads its window and status bar
		// height.
		activity = ((Activity) context);
		initView(context);
	}

	private void initView(Context context) {
		mImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.liveroom_newuser_care_guide_view, this, true).findViewById(R.id.icon_care_guide_iv);
	}

	/**
	 * Call this before the first layout pass, because onLayout reads targetView and
	 * targetPosition. Call it only once per instance, because a second call gives addView a view
	 * that already has a parent.
	 */
	public void setAnchorTarget(View target) {
		this.targetView = target;
		targetPosition = new int[2];
		this.targetView.getLocationOnScreen(targetPosition);
		// Turns the screen y into a y inside the content container, which starts under the status
		// bar. For example, an anchor at screen y 300 with a 50 px bar ends up at 250.
		targetPosition[1] = targetPosition[1] - ScreenUtils.getStatusHeight(activity);
		initViewBackGround();
	}

	private void initViewBackGround() {
		rootView = ((ViewGroup) ((Activity) activity).getWindow().getDecorView().findViewById(android.R.id.content));
		rootView.addView(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Any press dismisses the guide by detaching it from the content container.
			rootView.removeView(this);
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Only children with the two ids below are moved; the other children keep the positions
		// super.onLayout gave them.
		ViewGroup rootView = (ViewGroup) getChildAt(0);
		for (int i = 0; i < rootView.getChildCount(); i++) {

			View currentView = rootView.getChildAt(i);

			switch (currentView.getId()) {
			case R.id.icon_care_guide_iv:
				int verticalOffset = DensityUtil.dip2px(activity, 15);
				int horizontalOffset = DensityUtil.dip2px(activity, 20);
				// The pointer's top-left sits just inside the anchor's bottom-right corner. For
				// example, an anchor at (100, 250) that is 200 by 80, with offsets of 40 and 30
				// px, gives left 260 and top 300.
				currentView.layout(targetPosition[0] + targetView.getMeasuredWidth() - horizontalOffset, targetPosition[1] + targetView.getMeasuredHeight() - verticalOffset, targetPosition[0] + targetView.getWidth() + mImageView.getMeasuredWidth() - horizontalOffset, targetPosition[1] + targetView.getMeasuredHeight() + mImageView.getMeasuredHeight() - verticalOffset);
				break;
			case R.id.tv_follow_copy:
				View tv_follow = targetView.findViewById(R.id.tv_follow);
				int[] p = new int[2];
				tv_follow.getLocationOnScreen(p);
				p[1] -= ScreenUtils.getStatusHeight(activity);
				// The copy gets the exact bounds of the anchor's tv_follow, so it covers the real
				// button.
				currentView.layout(p[0], p[1], p[0] + tv_follow.getMeasuredWidth(), p[1] + tv_follow.getMeasuredHeight());
				break;
			}
		}
	}
}
