/*
 * Drives a round button over a circular progress ring that moves through three states: 1 like, 2
 * countdown after an accepted like, and 3 a gift shortcut. setState is the one switch point.
 * States 2 and 3 post a seed message to the nested Handler, which lowers the ring by 1 every 200
 * ms and forces state 1 when it reaches zero. A click is routed by the current state to a like
 * request, a send-gift prompt or LiveContentBottomView.sendGift, so setLiveContentBottomView must
 * be called before the first click.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 主要作用 就是 显示点赞按钮 或者显示礼物按钮  并且 可以刷新点赞按钮
 */
public class LiveLikeButton extends FrameLayout implements View.OnClickListener {

	private CircleProgressBarViewGroup circle_progressbar;
	private LiveContentBottomView liveContentBottomView;
	/**
	 * Owns the countdown; only one tick chain runs, because every restart first removes all
	 * pending messages.
	 */
	private RefreshCountdownProgressHandler handler;
	private YzImageView yiv_like_btn;

	/**
	 * 1 点赞状态  2 倒计时状态  3送礼物状态
	 */
	private int likeBtnState = 1;

	private CustomDialog customDialog;

	/**
	 * Set by showGiftButton and sent on a click in state 3; it stays null until a currency-3 gift
	 * has been shown.
	 */
	private RespGiftHotData.DataEntity gift;
	private TextView yztv_gift_price;

	public LiveLikeButton(@NonNull Context context) {
		super(context);
		initView();
	}

	public LiveLikeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Forces state 1 so the ring, image and price label are reset whenever a bottom view is
	 * attached.
	 */
	public void setLiveContentBottomView(LiveContentBottomView liveContentBottomView) {
		this.liveContentBottomView = liveContentBottomView;
		setState(1, true);
	}

	/**
	 * 设置 当前 按钮状态
	 *
	 * @param state        按钮状态 1 点赞状态 2 倒计时状态 3 送礼物状态
	 * @param forceRefresh 是否强制刷新界面
	 */
	public void setState(int state, boolean forceRefresh) {
		setState(state, forceRefresh, null);
	}

	/**
	 * @param model 倒计时剩余秒数, 可以为空, 仅在倒计时状态时使用
	 */
	public void setState(int state, boolean forceRefresh, Integer model) {
		// Without forceRefresh, asking for the current state again does nothing, so a repeated
		// setState(2, false) does not restart a running countdown.
		if (forceRefresh || state != likeBtnState) {
			int currentProgress = 100;
			if (model != null && state == 2) {
				// Maps remaining seconds to ticks: one point per 200 ms is 5 points a second, so
				// model 10 gives 10*100/20+1 = 51, about 10 s; integer division drops fractions,
				// and 20 gives 101.
				currentProgress = model * 100 / 20 + 1;
				circle_progressbar.setProgress(currentProgress);
			}
			// Hidden for every state here; case 3 is the only place that makes the price label
			// visible again.
			yztv_gift_price.setVisibility(GONE);
			likeBtnState = state;
			switch (likeBtnState) {
				// 点赞状态
				case 1:
					showLike();
					// Drops any pending tick so an old countdown cannot move the ring after it is
					// set to zero.
					handler.removeCallbacksAndMessages(null);
					circle_progressbar.setProgress(0f);
					circle_progressbar.setShadowColor(0);
					circle_progressbar.setProgressWidth(getContext().getResources().getDimensionPixelSize(R.dimen
							.like_progress_width));
					break;
				// 倒计时状态
				case 2:
					// Restarts the tick chain from the mapped value, or from 100 (about 20 s) when
					// no model was given.
					resetProgressCountdown(currentProgress);
					showLike();
					circle_progressbar.setShadowColor(0);
					circle_progressbar.setProgressWidth(getContext().getResources().getDimensionPixelSize(R.dimen
							.like_progress_width));
					break;
				// 送礼物状态
				case 3:
					yztv_gift_price.setVisibility(VISIBLE);
					// The gift shortcut also counts down from 100, and the handler falls back to
					// state 1 when it runs out.
					resetProgressCountdown();
					circle_progressbar.setShadowColor(getContext().getResources().getColor(R.color.like_progress_shadow));
					circle_progressbar.setProgressWidth(getContext().getResources().getDimensionPixelSize(R.dimen
							.gift_progress_width));
					break;
			}
		}

	}

	/**
	 * 初始化 布局
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_like_button, this);
		circle_progressbar = (CircleProgressBarViewGroup) findViewById(R.id.circle_progressbar);
		yztv_gift_price = (TextView) findViewById(R.id.yztv_gift_price);
		yiv_like_btn = (YzImageView) findViewById(R.id.yiv_like_btn);
		handler = new RefreshCountdownProgressHandler(circle_progressbar, this);
		circle_progressbar.setOnClickListener(this);
	}

	/**
	 * 显示礼物按钮
	 *
	 * @param gift 当前触发 显示礼物按钮 的礼物
	 */
	public void showGiftButton(RespGiftHotData.DataEntity gift) {
		// Null gifts and gifts of any currency other than 3 leave the state and the stored gift
		// unchanged.
		if (gift == null) {
			return;
		}
		//其他类型的礼物  不处理
		if (gift.currency != 3) {
			return;
		}
		this.gift = gift;
		// Gift art is shown at a fixed 42 dp; showLike later restores wrap_content.
		ViewGroup.LayoutParams layoutParams = yiv_like_btn.getLayoutParams();
		layoutParams.height = DensityUtil.dip2px(getContext(), 42);
		layoutParams.width = DensityUtil.dip2px(getContext(), 42);
		yiv_like_btn.setLayoutParams(layoutParams);

		ImageLoaderHelper.getInstance().showGifImage(yiv_like_btn, UiTool.getSrcPic(gift.resource), true, R.mipmap
				.icon_gift_placehold);
		setState(3, true);
		yztv_gift_price.setText(UnitUtils.formatFloat(gift.price));
	}

	private void showLike() {
		setViewWrapContent(yiv_like_btn);
		yiv_like_btn.setImageResource(R.mipmap.icon_like1);
	}

	/**
	 * 重置倒计时
	 */
	public void resetProgressCountdown() {
		resetProgressCountdown(100);
	}

	/**
	 * Clears queued messages before posting, so a call during a countdown restarts it from
	 * progress instead of running two chains.
	 */
	public void resetProgressCountdown(int progress) {
		handler.removeCallbacksAndMessages(null);
		Message msg = handler.obtainMessage();
		msg.what = RefreshCountdownProgressHandler.WHAT_RESET_PROGRESS;
		msg.arg1 = progress;
		handler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.circle_progressbar:
				// Nothing happens until the bottom view holds a join-room result, which supplies
				// the room id for the like request.
				if (!liveContentBottomView.isEnterRoomResultNull() ) {
					LogUtils.i("Click likeBtnState:" + likeBtnState);
					switch (likeBtnState) {
						//点赞状态,请求点赞
						case 1:
							if (!liveContentBottomView.isEnterRoomResultNull()) {
								HttpUtils.sendLike(liveContentBottomView.getJoinRoomResult().room.roomId).subscribeUiHttpRequest(new
										HttpRxCallbackSubscriber<RespSendLike>() {
											@Override
											public void onSuccess(RespSendLike bean) {
												// Code 1 means the like was accepted and starts the
												// countdown; -20062 offers the gift prompt, -101 is
												// passed to showZhaibiNotEnough, and any other code
												// shows the response's own detail.
												switch (bean.code) {
													case -20062:
														showTipsSendGiftDialog();
														break;
													case -101:
														liveContentBottomView.showZhaibiNotEnough();
														break;
													case 1:
														setState(2,false);
														break;
													default:
														bean.toastDetail();
														break;
												}
											}

											@Override
											public void onFailed(Throwable e) {
												super.onFailed(e);
												YzToastUtils.showNetWorkError();
											}
										});
							}
							break;
						// 倒计时状态
						case 2:
							// While counting down, another tap only offers the send-gift prompt.
							showTipsSendGiftDialog();
							break;
						// 送礼物状态
						case 3:
							liveContentBottomView.sendGift(gift, true);
							break;
					}
				}
				break;
		}
	}

	public void showTipsSendGiftDialog() {
		// Dismissing the previous dialog first keeps one prompt on screen; customDialog always
		// refers to the newest one.
		if (customDialog != null) {
			customDialog.dismiss();
		}
		customDialog = CustomDialogUtils.showTextTwoButtonDialog(
				getContext(), null, getResources().getString(R.string
						.tips_try_to_send_gift), getResources().getString(R
						.string.cancel), getResources().getString(R.string.go_and_try), new OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						liveContentBottomView.showGift();
						customDialog.dismiss();
					}
				}, -1, getResources().getColor(R.color.primary_color), -1);
		customDialog.show();
	}

	/**
	 * Message 0 seeds the ring from arg1; message 1 is a single tick that reads the ring's current
	 * value, so outside setProgress calls change the remaining time.
	 */
	private static class RefreshCountdownProgressHandler extends Handler {

		private static final int WHAT_PROGRESSING    = 1;
		private static final int WHAT_RESET_PROGRESS = 0;

		private CircleProgressBarViewGroup circlePrograssBar;
		private LiveLikeButton             likeButton;

		private RefreshCountdownProgressHandler(CircleProgressBarViewGroup circleProgressBarViewGroup, LiveLikeButton likeButton) {
			this.likeButton = likeButton;
			this.circlePrograssBar = circleProgressBarViewGroup;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case WHAT_RESET_PROGRESS:
					final int progress = msg.arg1;
					circlePrograssBar.setProgress(progress);
					// The first tick comes 200 ms after the seed, so a seed of 100 takes about 20
					// s to run out.
					sendEmptyMessageDelayed(WHAT_PROGRESSING, 200);
					break;
				case WHAT_PROGRESSING:
					final float nowPro = circlePrograssBar.getProgress() - 1;
					circlePrograssBar.setProgress(nowPro);
					if (nowPro > 0) {
						sendEmptyMessageDelayed(WHAT_PROGRESSING, 200);
					}
					// Reaching exactly zero ends the chain, since no further tick is posted, and
					// returns the button to the like state.
					if (nowPro == 0) {
						likeButton.setState(1, true);
						LogUtils.i("WHAT_PROGRESSING likeBtnState:" + likeButton.likeBtnState);
					}
					break;
			}
		}
	}

	/**
	 * Used by showLike to undo the fixed 42 dp size set for gift art.
	 */
	private void setViewWrapContent(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		view.setLayoutParams(layoutParams);
	}
}
