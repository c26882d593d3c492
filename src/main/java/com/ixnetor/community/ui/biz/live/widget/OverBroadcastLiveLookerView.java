/*
 * Shows a viewer's end-of-broadcast screen: anchor name and avatar, a count, a follow toggle,
 * share buttons and a back button. Room id, name and face are set from outside and reused by the
 * share flow and the follow requests. A share click shows a loading dialog, then fetches the user
 * config, builds web-page content and hands it to YzShareManager. A listener on that manager
 * reports the result and, on success, records the share on the server. Follow clicks call follow
 * or unfollow according to isLike, and change the state only on a success code.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

public class OverBroadcastLiveLookerView extends RelativeLayout implements View.OnClickListener, BaseLiveViewImpl.BaseLiveViewInterface {

	private Context context;
	private YzTextView yzConcernAnchor, yzCircuseeNum;
	private YzImageView yzIvAnchorHead;
	private ShareIconRadioView iconRadioView;
	private ImageView iv_live_over_bg;
	private ShareFinishOnClickListener shareFinishListener;
	private ViewOnClickListener viewListener;
	private CustomDialog shareLoadingDialog;
	private CustomDialog shareResultDialog;
	/**
	 * Defaults to 0 until setRoomId is called, so set it before any share or follow click.
	 */
	private int roomId;
	private String roomName;
	private String roomFace;
	/**
	 * Mirrors the follow button's selected state; only setConcernAnchorText changes it.
	 */
	private boolean isLike;

	public OverBroadcastLiveLookerView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public OverBroadcastLiveLookerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public OverBroadcastLiveLookerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.view_over_broadcast_live_invite, this, true);
		yzConcernAnchor = (YzTextView) findViewById(R.id.yztv_concern);
		yzCircuseeNum = (YzTextView) findViewById(R.id.yztv_circusee_num);
		iv_live_over_bg = (ImageView) findViewById(R.id.iv_live_over_bg);
		yzIvAnchorHead = (YzImageView) findViewById(R.id.yziv_anchor_head);
		initIconRadioView();
		setViewOnClickListener();
	}

	private void loadAnchorHead() {
		ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(roomFace), yzIvAnchorHead);
		LogUtils.debug("alexm, loadAnchorHead -> " + UiTool.getSrcPic(roomFace));
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setRoomNameAndRoomFace(String roomName, String roomFace) {
		this.roomName = roomName;
		this.roomFace = roomFace;
		((YzTextView) findViewById(R.id.yztv_anchor_name)).setText(roomName);
		loadAnchorHead();
	}

	/**
	 * 分享按钮初始化
	 */
	public void initIconRadioView() {
		iconRadioView = (ShareIconRadioView) findViewById(R.id.share_icon_radio_view);
		// A click on any platform button is turned into a share type and passed to
		// goShareBroadcastLive.
		iconRadioView.setButtonAllSelectState();
		iconRadioView.setShareOnClickListener(new ShareIconRadioView.ShareOnClickListener() {

			int shareType;

			@Override
			public void shareOnClickListener(View v) {
				shareType = iconRadioView.getShareType(v);
				goShareBroadcastLive(shareType);
			}
		});
	}

	public void setConcernAnchorText(boolean isLike) {
		this.isLike = isLike;
		yzConcernAnchor.setSelected(isLike);
	}

	/**
	 * 分享方法
	 */
	public void goShareBroadcastLive(final int shareType) {
		// Dismisses a dialog left from an earlier attempt before replacing the reference, so only
		// one loading dialog is tracked.
		if (shareLoadingDialog != null) {
			shareLoadingDialog.dismiss();
		}
		shareLoadingDialog = CustomDialogUtils.showCommonLoadingDialog(context, ResourceUtils.getString(R.string.start_share));
		shareLoadingDialog.show();
		// A share type of -1 skips sharing: the loading dialog closes and the finish listener, if
		// set, is told instead.
		if (shareType != -1) {
			UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
				@Override
				public void onSuccess(RespUserConfig userConfig) {
					shareLoadingDialog.dismiss();
					ShareContentWebpage shareContentWebpage = null;
					// Every entry with stype 2 overwrites the previous one, so the last match in
					// liveshare is used.
					for (RespUserConfig.LiveshareEntity shareEntity : userConfig.liveshare) {
						if (shareEntity.stype == 2)
							shareContentWebpage = ShareContentHelper.getViewerShareContent(shareEntity, UiTool.getMiddleSizePic(roomFace), roomId + "", roomName);
					}
					// With no matching entry nothing is shared and a network-error toast is shown.
					if (shareContentWebpage != null) {
						YzShareManager.getInstance().share(shareContentWebpage, shareType, roomId + "", 4);
					} else {
						YzToastUtils.showNetWorkError();
					}
				}

				@Override
				public void onFail() {
					shareLoadingDialog.dismiss();
					YzToastUtils.showNetWorkError();
				}
			});

			// 设置分享结果监听
			YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
				@Override
				public void success(int type) {
					statShareSpread();
					YzToastUtils.show(getContext().getString(R.string.share_success));
					// Each result shows a toast and also a single-button dialog. The inner click
					// handler dismisses whichever dialog shareResultDialog holds at that moment.
					shareResultDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), null, "分享成功", "好的", new OnClickListener() {

						@Override
						public void onClick(View v) {
							shareResultDialog.dismiss();
						}
					});
					shareResultDialog.show();
				}

				@Override
				public void fail(String reason) {
					YzToastUtils.show(getContext().getString(R.string.share_fail));
					shareResultDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), null, reason, "好的", new OnClickListener() {

						@Override
						public void onClick(View v) {
							shareResultDialog.dismiss();
						}
					});
					shareResultDialog.show();
				}
			});
		} else {
			shareLoadingDialog.dismiss();
			if (shareFinishListener != null)
				shareFinishListener.shareFinishOnClick();
		}
	}

	private void statShareSpread() {
		// Reports a successful share for this room. A response without data shows its own detail
		// message, and a failed request shows a network-error toast.
		HttpUtils.statRoomShareData(roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				if (!result.httpRequestHasData()) {
					result.toastDetail();
				}
			}

			@Override
			public void onFailed(int CODE, String msg) {
				super.onFailed(CODE, msg);
				YzToastUtils.showNetWorkError();
			}
		});
	}

	private void setViewOnClickListener() {
		findViewById(R.id.yztv_back).setOnClickListener(this);
		yzConcernAnchor.setOnClickListener(this);
	}

	/**
	 * 庄园数
	 */
	public void setYzCircuseeNum(long num) {
		yzCircuseeNum.setText(num + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yztv_concern:
			// isLike decides the request: true unfollows and false follows. Only a response code
			// of 1 flips the toggle through setConcernAnchorText.
			if (isLike) {
				HttpUtils.cancelFollow(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
					@Override
					public void onSuccess(BaseBean result) {
						if (result.getCode() == 1) {
							setConcernAnchorText(false);
						} else {
							result.toastDetail();
						}
					}

					@Override
					public void onFailed(Throwable e) {
						super.onFailed(e);
						YzToastUtils.showNetWorkError();
					}
				});
			} else {
				HttpUtils.followRoom(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
					@Override
					public void onSuccess(BaseBean result) {
						if (result.getCode() == 1) {
							setConcernAnchorText(true);
						} else {
							result.toastDetail();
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
		case R.id.yztv_back:
			if (viewListener != null) {
				viewListener.viewOnClick();
			}
			break;
		}
	}

	public interface ShareFinishOnClickListener {
		void shareFinishOnClick();
	}

	public interface ViewOnClickListener {
		void viewOnClick();
	}

	public void setViewOnClickListener(ViewOnClickListener listener) {
		viewListener = listener;
	}

	@Override
	public ImageView getBackgroundView() {
		return iv_live_over_bg;
	}

	public void setShareFinishOnClickListener(ShareFinishOnClickListener listener) {
		shareFinishListener = listener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases the share manager's references when the view leaves the window.
		YzShareManager.getInstance().releaseReference();
	}
}
