/*
 * Builds the bottom bar of a live room: a chat button that opens a text and barrage input, a
 * button that opens the gift dialog for viewers or the camera menu for the anchor, a share button,
 * and a like button shown only to viewers outside private lives. Fields used here but not declared
 * here, such as present, view, model and respJoinRoom, come from BaseCustomView; respJoinRoom must
 * hold a join result before sharing or sending a gift does anything. Keyboard visibility flows
 * from showKeyboard, or from a KeyboardEvent, into setInputMode, which swaps the input for the
 * buttons and tells the view. Keyboard events reach onEvent only between onJoinRoom and
 * onExitRoom.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.ranklist.fragment.ShareSpreadDialogFragment;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.ChatGiftRechargeDialogUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.PopupWindowUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, the camera menu's callback and the input view's send callback,
 * so all three route back into the presenter and view held by the base class.
 */
public class LiveContentBottomView extends BaseCustomView implements
        View.OnClickListener, CameraMenuPopView.Callback,
		SenderEditView.SendCallback {

	private ImageView img_chat;
	public ImageView img_gift_or_camera_menu;
	private ImageView img_share;
	/**
	 * Downloaded icons loaded by verifyChangeIcon; while one is null the matching button falls
	 * back to its built-in resource, animated for the gift and camera buttons.
	 */
	private Bitmap anchorCameraBitmap;
	private Bitmap chatBitmap;
	protected Bitmap giftBitmapViewer;
	private Bitmap shareBitmap;
	private AnimationDrawable giftAniamtionDrawable;
	private LiveLikeButton live_like_btn;
	private RoomShareAdapter roomShareAdapter;
	private CustomDialog shareLoadingDialog;
	private CameraMenuPopView cameraMenuPopView;
	private BeautyFilterSettingsPopupView beautyFilterSettingsPopupView;
	private PopupWindow cameraPopMenu;
	private PopupWindow beautyFilterSettingsPopupWindow;
	private AnimationDrawable cameraAniamtionDrawable;
	private RelativeLayout rl_faction_container;

	/**
	 * Created on the first showSendGiftDialog call and reused afterwards, so its send listener is
	 * installed only once.
	 */
	private ChatGiftRechargeDialogUtils giftDialogHelper;
	/**
	 * Assigned only when the share footer is clicked, so it stays null until the spread dialog has
	 * been opened at least once.
	 */
	private ShareSpreadDialogFragment shareSpreadDialog;
	/**
	 * Replaced with a new popup on every showSharePopupWindow call; the footer click and
	 * setShareSpreadDialogState dismiss whichever popup was built last.
	 */
	private ListPopupWindow sharePopupWindow;
	private SenderEditView sender_view;
	/**
	 * Mirrors the last value passed to setInputMode; showKeyboard and hideKeyboard use it to skip
	 * calls that would change nothing.
	 */
	private boolean isKeyboardShow = false;

	public LiveContentBottomView(@NonNull Context context) {
		super(context);
	}

	public LiveContentBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void ready(BaseLiveContract.BaseLiveView httpActionHelper, BaseLiveContract.BaseLivePresent ibaseView,
                      BaseLiveContract.BaseLiveModel baseLiveModelImpl) {
		super.ready(httpActionHelper, ibaseView, baseLiveModelImpl);
	}

	@Override
	protected void initView() {
		// Inflation must come first, because every findViewById below looks inside the inflated
		// layout.
		inflate(getContext(), R.layout.view_live_content_bottom,
                this);
		sender_view = (SenderEditView) findViewById(R.id.sender_view);
		img_chat = (ImageView) findViewById(R.id.img_chat);
		img_gift_or_camera_menu = (ImageView) findViewById(R.id.img_gift_or_camera_menu);
		img_share = (ImageView) findViewById(R.id.img_share);

		cameraMenuPopView = new CameraMenuPopView(getContext());
		beautyFilterSettingsPopupView=new BeautyFilterSettingsPopupView(getContext());
		cameraPopMenu = PopupWindowUtils.getPopupWindow2(getContext(),
				true, cameraMenuPopView, null);
		beautyFilterSettingsPopupWindow = PopupWindowUtils.getPopupWindow2(getContext(),
				true, beautyFilterSettingsPopupView, null);

		rl_faction_container = (RelativeLayout) findViewById(R.id.rl_faction_container);
		cameraMenuPopView.setCallback(this);

		img_chat.setOnClickListener(this);
		img_gift_or_camera_menu.setOnClickListener(this);
		img_share.setOnClickListener(this);
		sender_view.setCallback(this);

		live_like_btn = (LiveLikeButton) findChildViewById(R.id.live_like_btn);
		// The like button is for viewers only; private lives hide it too, further down.
		live_like_btn.setVisibility(isAnchor() ? GONE : VISIBLE);
		live_like_btn.setLiveContentBottomView(this);

		// Loads downloaded bitmaps before setBottomButtonIcon runs, so that call can prefer them
		// over the animated resources.
		verifyChangeIcon();
		setBottomButtonIcon();
		// 私密直播不显示点赞按钮
		if (present.isPrivateLive()) {
			live_like_btn.setVisibility(GONE);
		}
	}
	/**
	 * 根据主播模式显示或隐藏底部栏
	 *
	 * @param anchorMode
	 */
	public void setAnchorMode(int anchorMode) {
		// Only 1 and -1 change visibility; 0 and any other value leave the bar as it is.
		switch (anchorMode) {
		case 0:
			break;
		case 1:
			setVisibility(VISIBLE);
			break;
		case -1:
			setVisibility(GONE);
			break;
		}
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * The anchor sees a camera icon and viewers a gift icon; with no downloaded bitmap the
	 * animation-list resource is set, read back with getDrawable and started.
	 */
	public void setBottomButtonIcon(){
		if (isAnchor()) {
			if (anchorCameraBitmap != null) {
				img_gift_or_camera_menu.setImageBitmap(anchorCameraBitmap);
			} else {
				img_gift_or_camera_menu
						.setImageResource(R.drawable.anim_live_camera);
				cameraAniamtionDrawable = (AnimationDrawable) img_gift_or_camera_menu
						.getDrawable();
				if (cameraAniamtionDrawable != null) {
					cameraAniamtionDrawable.start();
				}
			}
		} else {
			if (giftBitmapViewer != null) {
				img_gift_or_camera_menu.setImageBitmap(giftBitmapViewer);
			} else {
				img_gift_or_camera_menu
						.setImageResource(R.drawable.anim_live_gift_buttom);
				giftAniamtionDrawable = (AnimationDrawable) img_gift_or_camera_menu
						.getDrawable();
				if (giftAniamtionDrawable != null) {
					giftAniamtionDrawable.start();
				}
			}
		}
		// The share button is shown only for live type 0 and hidden for every other type.
		if (getLiveType() != 0) {
			setShareButtonVisibility(GONE);
		} else {
			setShareButtonVisibility(VISIBLE);
		}
	}

	public Boolean isKeyboardShow() {
		return isKeyboardShow;
	}

	@Override
	public void reset() {
		super.reset();
		if (giftDialogHelper != null) {

		}
	}

	private void setShareButtonVisibility(int visible) {
		img_share.setVisibility(visible);
	}


	/**
	 * Hides the input, the button row and the like button first, then shows only what the new
	 * state needs, so no stale combination is left visible.
	 */
	public void setInputMode(boolean keyboardShowing) {
		isKeyboardShow = keyboardShowing;
		if (view instanceof ViewerContract.ViewerView) {
			// For viewers whose model allows list scrolling, paging is locked while the keyboard
			// is up so typing cannot swipe to another room.
			if (((ViewerModelImpl) model).canListScroll()) {
				((ViewerContract.ViewerView) view).setPagerScrollable(!isKeyboardShow);
			}
		}
		sender_view.setVisibility(GONE);
		rl_faction_container.setVisibility(GONE);
		live_like_btn.setVisibility(GONE);
		if (keyboardShowing) {
			// 弹出输入法
			sender_view.setVisibility(VISIBLE);
			LogUtils.i("setKeyboardShow");
			view.onKeyboardChange(true);
		} else {
			LogUtils.i("setKeyboardHide");
			rl_faction_container.setVisibility(VISIBLE);
			// Same rule as in initView: the like button comes back only for a viewer in a
			// non-private live.
			if (!isAnchor() && !present.isPrivateLive()) {
				live_like_btn.setVisibility(VISIBLE);
			}
			view.onKeyboardChange(false);
		}
	}


	public void showKeyboard() {
		if (!isKeyboardShow) {
			// Sets view mode 7 before the bar switches into input mode and the soft keyboard is
			// requested.
			view.setViewMode(7);
			setInputMode(true);
			KeyboardUtil.showKeyboard(sender_view.edt_content);
		}
	}

	public void hideKeyboard() {
		// Only asks the system to hide the keyboard; isKeyboardShow flips back when the resulting
		// KeyboardEvent with keyboardShowing false reaches onEvent.
		if (isKeyboardShow) {
			KeyboardUtil.hideKeyboard(sender_view.edt_content);
		}
	}

	@Subscribe
	public void onEvent(KeyboardEvent keyboardEvent) {
		// Shown events change nothing here, since showKeyboard has already switched the input
		// mode.
		if (keyboardEvent.keyboardShowing) {
			if (!isKeyboardShow) {

			}
		} else {
			// 键盘已经隐藏，恢复底部按钮
			setInputMode(keyboardEvent.keyboardShowing);
		}
		LogUtils.i("KeyboardEvent:" + keyboardEvent.keyboardShowing);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_chat:
			showKeyboard();
			break;
		case R.id.img_gift_or_camera_menu:
			// The same button opens the camera menu for the anchor, anchored on the button row,
			// and the gift dialog for a viewer.
			if (isAnchor()) {
				PopupWindowUtils.showAtLocation(findViewById(R.id.rl_faction_container),cameraPopMenu);
			} else {
				showGift();
			}
			break;
			case R.id.img_share:
				showSharePopupWindow();
				break;

		}
	}

	public void showGift() {
		// Acts only after a successful join with room data; the target is the room owner with face
		// and nickname, plus the constant 1.
		if (present.hasSuccessJoinRoom()
				&& getJoinRoomResult() != null
				&& getJoinRoomResult().room != null) {
                        ChatGiftRechargeDialog.GiftTarget giftTarget = new ChatGiftRechargeDialog.GiftTarget(getJoinRoomResult().room.owner, getJoinRoomResult().room.face, getJoinRoomResult().room.nickname,
                                        1);
				showSendGiftDialog(giftTarget);
			

		}
	}

	public void showSendGiftDialog(final ChatGiftRechargeDialog.GiftTarget targetList) {
		// Lazy setup: the helper is built from the view and reports each successful send to
		// onSentGift, which subclasses may override.
		if (giftDialogHelper == null) {
			giftDialogHelper = new ChatGiftRechargeDialogUtils(
                            view);
			giftDialogHelper
                                .setOnSendGiftSuccessListener(new ChatGiftRechargeDialogUtils.OnSendGiftSuccessListener() {
					@Override
                                        public void onSendGift(ChatGiftRechargeDialog dialog,
                                                               long toUid) {
						onSentGift(dialog, toUid);
					}
				});
		}
                ChatGiftRechargeDialog dialog = giftDialogHelper.show(true,
                        model.getmLiveType(), targetList);
		// A null dialog means nothing was shown, so the view mode and dismiss listener are left
		// untouched.
		if (dialog != null) {
                // Mode 4 is set while the dialog is open and mode 5 when it is dismissed.
                view.setViewMode(4);

			giftDialogHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					view.setViewMode(5);
                                        RespGiftHotData.DataEntity dataEntity = giftDialogHelper.getCurrentSelectGift();
					// After the dialog closes, a selected gift with currency 3 and price at most
					// 30 is offered on the like button. For example, price 20 qualifies and price
					// 31 does not.
					if (dataEntity != null && dataEntity.price <= 30.0f && dataEntity.currency == 3) {
                                                live_like_btn.showGiftButton(dataEntity);
					}
				}
			});
		}
	}

        /**
         * Hook for subclasses; by default it only shows the dialog's continuous-send button.
         */
        protected void onSentGift(ChatGiftRechargeDialog dialog, long toUid) {
		dialog.showContinousSendButton();
	}

	public void manualSetGiftDialogState(boolean toShowOrHide){
		// Only hiding has an effect: true does nothing, and false dismisses the dialog if the
		// helper exists.
		if(giftDialogHelper!=null&&!toShowOrHide){
			giftDialogHelper.dismiss();
		}
	}

	private void showSharePopupWindow() {
		// Sharing needs the join result for the room id, owner and, for viewers, face and
		// nickname, so without it the button does nothing.
		if(null==respJoinRoom){
			return;
		}
		sharePopupWindow = new ListPopupWindow(getContext(), 0);
		// The adapter and its four entries are built once and reused; the last ShareBean argument
		// is the shareType later passed to YzShareManager for the tapped row.
		if(null==roomShareAdapter){
			List<ShareBean> datas= new ArrayList<>();
			datas.add(new ShareBean(view.getResString(R.string.string_qq), R.drawable.icon_live_share_qq, 4));
			datas.add(new ShareBean(view.getResString(R.string.string_wechat), R.drawable.icon_live_share_wechat, 1));
			datas.add(new ShareBean(view.getResString(R.string.string_qzone), R.drawable.icon_live_share_qzone, 5));
			datas.add(new ShareBean(view.getResString(R.string.string_pyq), R.drawable.icon_live_share_wechat_moments, 2));
			roomShareAdapter = new RoomShareAdapter( getContext(),  datas );
		}
		sharePopupWindow.setAdapter(roomShareAdapter);
		sharePopupWindow.setBackgroundColor(getResources().getColor(R.color.transparent_80));
		sharePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The loading dialog replaces the popup while the user config is fetched; the cast
				// requires this view to sit in a FragmentActivity.
				shareLoadingDialog = CustomDialogUtils.showCommonLoadingDialog((FragmentActivity) getContext());
				shareLoadingDialog.show();
				sharePopupWindow.dismiss();
				UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
					@Override
					public void onSuccess(RespUserConfig user) {
						shareLoadingDialog.dismiss();
						ShareContentWebpage shareContentWebpage = null;
						// The anchor uses entries with stype 1 and viewers those with stype 2; if
						// several match, the last one wins, and if none matches a network error
						// toast is shown instead of sharing.
						for (RespUserConfig.LiveshareEntity share : user.liveshare) {
							if (isAnchor()) {
								if (share.stype == 1) {
									shareContentWebpage = ShareContentHelper.getAnchorShareContent(share);
								}
							} else {
								if (share.stype == 2) {
									EnterRoomResult roomEntity = respJoinRoom.room;
									shareContentWebpage = ShareContentHelper.getViewerShareContent(share, UiTool.getMiddleSizePic(roomEntity.face), roomEntity.roomId + "", roomEntity.nickname);
								}
							}
						}
						if(null!=shareContentWebpage){
							// The tapped row's position selects the shareType, and the owner id is
							// sent as a string with the constant 2.
							YzShareManager.getInstance().share(shareContentWebpage,roomShareAdapter.getItem(position).shareType, respJoinRoom.room.owner+"", 2);
						}else {
							YzToastUtils.showNetWorkError();
						}
					}

					@Override
					public void onFail() {
						shareLoadingDialog.dismiss();
						YzToastUtils.showNetWorkError();
					}
				});
			}
		});

		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(R.mipmap.icon_spread_anchor_titile);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The header image gets a 20dp top margin and is centred horizontally.
		lp.topMargin = DensityUtil.dip2px(YzApplication.context, 20);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(lp);
		// Adds the spread-count footer; it must run after sharePopupWindow is assigned above,
		// since it adds its view to that popup.
		showShareSpreadNum();
		// The bar hides while the popup is open and comes back when the popup is dismissed,
		// whatever dismissed it.
		sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setVisibility(VISIBLE);
			}
		});
		sharePopupWindow.addHeadView(imageView);
		setVisibility(GONE);
		sharePopupWindow.show();
		// Registers the share result listener each time the popup opens, replacing the previous
		// one on the share manager.
		listenShareAndStat();
	}

	public void verifyChangeIcon(){
		// Runs only if any of the four bitmaps is missing, dynamic icons are on and every live
		// bottom icon is downloaded; then it reloads all four at 73 by 73.
		if ((chatBitmap == null || shareBitmap == null
				|| giftBitmapViewer == null || anchorCameraBitmap == null)
				&& DynamicIconHelper.isActiveOn()
				&& DynamicIconHelper.isAllLiveBottomIconDownLoad()) {
			chatBitmap = DynamicIconHelper.getIconBitmap(
                                DynamicIconHelper.FILEPATH_LIVE_CHAT_DEFAULT, 73,
                                73);
			shareBitmap = DynamicIconHelper.getIconBitmap(
                                DynamicIconHelper.FILEPATH_LIVE_SHARE_DEFAULT,
					73, 73);
			giftBitmapViewer = DynamicIconHelper.getIconBitmap(
                                DynamicIconHelper.FILEPATH_LIVE_SEND_GIFT_DEFAULT,
					73, 73);
			anchorCameraBitmap = DynamicIconHelper.getIconBitmap(
                                DynamicIconHelper.FILEPATH_LIVE_CAMERA_DEFAULT,
					73, 73);
			// The chat and share images are applied here only when chat, share and gift bitmaps
			// all loaded; the gift and camera bitmaps are applied by setBottomButtonIcon.
			if (chatBitmap != null && shareBitmap != null
					&& giftBitmapViewer != null) {
				img_chat.setImageBitmap(chatBitmap);
				img_share.setImageBitmap(shareBitmap);
			}
		}
	}


	public void listenShareAndStat() {

		// A successful share reports the room id to the share statistics endpoint; a failed share
		// gets no handling here.
		YzShareManager.getInstance().setThirdShareListener( new YzShareManager.IThirdSharePlatformListener() {
			@Override
			public void success(int shareType) {
				if(null!=respJoinRoom){
					HttpUtils.statRoomShareData(respJoinRoom.room.roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
						@Override
						public void onSuccess(BaseBean result) {
							// A success response without data shows the server's detail message; a
							// failed request shows a network error toast.
							if (!result.httpRequestHasData()) {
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
			}

			@Override
			public void fail(String result) {

			}

		} );

	}


	public void showShareSpreadNum() {
		// Builds the footer that shows the room's spread count; it shows a loading state until the
		// request completes, whether it succeeded or failed.
		if (null == respJoinRoom) {
			return;
		}
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp2.gravity = Gravity.CENTER_HORIZONTAL;
		final com.ixnetor.community.ui.widget.LiveShareBottomView liveShareBottomView = new com.ixnetor.community.ui.widget.LiveShareBottomView(getContext());
		liveShareBottomView.setLayoutParams(lp2);
		liveShareBottomView.showLoadingProgress(true);
		liveShareBottomView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the share popup first, then opens the spread dialog in the child fragment
				// manager of the view's fragment, which must be a Fragment for the cast to hold.
				sharePopupWindow.dismiss();
				shareSpreadDialog = ShareSpreadDialogFragment.newInstance(respJoinRoom.room.roomId + "", view.getBaseViewImplByFragment());
				shareSpreadDialog.show((((Fragment) view.getBaseViewImplByFragment()).getChildFragmentManager()), "ShareSpreadDialogFragment");
			}
		});

		HttpUtils.getShareSpreadNum(respJoinRoom.room.roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<ShareSpreadDialogBean>() {
			@Override
			public void onSuccess(ShareSpreadDialogBean result) {
				// Data fills the footer; a response without data shows its detail message, and a
				// request failure shows the footer's network error tip.
				if (result.httpRequestHasData()) {
					if (null != liveShareBottomView) {
						liveShareBottomView.setData(result);
					}
				} else {
					result.toastDetail();
				}
			}

			@Override
			public void onFailed(int code, String msg) {
				super.onFailed(code, msg);
				liveShareBottomView.showNetworkErrorTip();
			}

			@Override
			public void onComplete() {
				super.onComplete();
				liveShareBottomView.showLoadingProgress(false);
			}
		});
		sharePopupWindow.addFootView(liveShareBottomView);
	}

	@Override
	public void send(String content, int barrageColor) {
		present.sendText(content,barrageColor);
	}

	@Override
	public boolean canSendBarrage() {
		// When the presenter refuses a barrage, a tips message is shown in the room and false
		// stops the send.
		if (!present.canSendDanmu()) {
			view.receiveTipsMsg(TipsMsg.getBarrageSendTips(), true);
			return false;
		}
		return true;
	}

	public void setFlashOn(boolean flashOn){
		// Unlike clickFlashLight, the presenter's result is not checked here, so a refused request
		// is silent.
		present.setFlashLight(flashOn);
	}

	@Override
	public void clickFlashLight(boolean on) {
		boolean setFlashLightResult = present.setFlashLight(on);
		// A false result means the current camera rejected the flash, so the user is asked to
		// switch cameras.
		if (!setFlashLightResult){//设置失败，切换摄像头后不支持闪光灯
			ToastUtils.show(R.string.plz_switch_camera);
		}
	}

	@Override
	public void clickSwitchCamera() {
		present.switchCamera();
	}
	@Override
	public void clickBeautyFilter(boolean on) {
		// Loads the current filter config into the panel before showing it, then closes the camera
		// menu so only one popup is open.
		beautyFilterSettingsPopupView.initPresetFilterSettings(FilterManager.getInstance().getCurrentFilterConfig());
		PopupWindowUtils.showAtLocation(findViewById(R.id.rl_faction_container),beautyFilterSettingsPopupWindow);
		cameraPopMenu.dismiss();
	}
	@Override
	public boolean isFlashLightOn() {
		return present.isFlashLightOn() ;
	}

	@Override
	public boolean isBeautyFilterOn() {
		return present.isBeautyFilterOn();
	}

	@Override
	public void joinRoomSuccess(RespJoinRoom joinRoom) {
		super.joinRoomSuccess(joinRoom);
		LogUtils.debug("jdoe, praise -> " + "STATE_LIKE_DISABLE");
		// praiseSec of zero or less gives like state 1, anything else state 2 with that many
		// seconds. For example, 0 gives state 1, and 15 gives state 2 with 15.
		live_like_btn.setState(joinRoom.room.praiseSec <= 0 ? 1 : 2, true, joinRoom.room.praiseSec);
	}

	public boolean isEnterRoomResultNull() {
		// True when either the join response or its room is missing; getEnterRoomResult below
		// returns null in the same cases.
		return respJoinRoom == null || respJoinRoom.room == null;
	}

	public EnterRoomResult getEnterRoomResult() {
		return respJoinRoom == null ? null : respJoinRoom.room;
	}

        /**
         * Sends one unit of the gift to the current room with the room's living type; without a
         * joined room it returns without a request.
         */
        public void sendGift(final RespGiftHotData.DataEntity dataEntity, final boolean fromLikeBtn) {
		if (respJoinRoom == null || respJoinRoom.room == null) {
			return;
		}
		HttpUtils
                        .requestSendGift(respJoinRoom.room.roomId,
                                        dataEntity.gid, 1, "",
                                        1,
                                        0, respJoinRoom.room.livingType)
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {

                                @Override
                                public void onSuccess(RespSendGift result) {
					if (result.httpRequestSuccess()) {
						// Only sends started from the like button move it to state 3 on success.
						if (fromLikeBtn) {
							live_like_btn
                                                                        .setState(
                                                                                        3,
                                                                                        true);
						}
					} else {
                                        switch (result.code) {
						// -101 opens the zhaibi shortage dialog and -100 the diamond shortage
						// dialog; other failure codes get no response here.
						case -101:
                                                        LogUtils.debug("寨币不足");
							showZhaibiNotEnough();
							break;
						case -100:
                                        // The dialog is registered under its DialogID, so its
                                        // button can close it through cancelDialog with the same
                                        // id.
                                        view.showDialog(
                                                CustomDialogUtils.showDiamondNotEnoughDialog(view.getBaseActivity(),
                                                                new OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                                        LiveContentBottomView.this.view
                                                                                                        .cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                                                                        }
                                                                }, LiveContentBottomView.this.view.getContext().getResources().getString(R.string.diamond_insufficient_cannot_gift)),
                                                                DialogID.DIAMOND_NOT_ENOUGH_DIALOG); // 钻石不足，不能赠送

							break;

                                        }
                                }
                        }
                });
	}

	public void showZhaibiNotEnough() {

		// The dialog button closes the dialog, then opens the zhaibi exchange page through
		// GoWebHelper.
		view.showDialog(CustomDialogUtils.showYinbiNotEnoughDialogInRoom(view.getContext(), new OnClickListener() {
			@Override
			public void onClick(View v) {
				view.cancelDialog(DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
				String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
				LogUtils.i(url);
                        GoWebHelper.getInstance().goWebShare(view, url, true,
                                false);
			}
		}), DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);

	}


	public void setShareSpreadDialogState(boolean toShowOrHide){
		// Forwards the show or hide request to the spread dialog; hiding also dismisses the share
		// popup. Before the dialog has been created, nothing happens.
		if(shareSpreadDialog!=null){
			shareSpreadDialog.manualSetDiaLogState(toShowOrHide);
			if(!toShowOrHide){
				sharePopupWindow.dismiss();
			}
		}
	}

	public void dismissShareSpreadDialogIfExist(){
		// Dismisses the spread dialog only if it has been created.
		if(shareSpreadDialog!=null){
			shareSpreadDialog.dismiss();
		}
	}

	@Override
	public void onJoinRoom() {
		// From here on the bar receives KeyboardEvent posts through onEvent.
		EventBus.get().register(this);
	}

	@Override
	public void onExitRoom() {
		// Stops KeyboardEvent delivery once the room is left.
		EventBus.get().unregister(this);

	}
}
