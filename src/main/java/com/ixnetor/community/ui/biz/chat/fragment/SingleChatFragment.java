/*
 * Runs a one-to-one chat screen: observable fields bound to the layout drive visibility and input
 * text, and the message list uses a reversed linear layout manager, so adapter position 0 is the
 * newest message at the bottom. User actions such as text, expressions, voice, pictures, cards,
 * locations, red packets, gifts and calls go to the presenter. Its callbacks, such as
 * onSendMessageResult, onReceiveMessage and onLoadMessagesResult, feed messages back through
 * addMessageToAdapter. Voice recording runs through EaseVoiceRecorderView, whose numeric states
 * arrive in onVoiceRecordState; a placeholder voice message is inserted there and is later either
 * removed or animated and sent. The soft keyboard, expression panel, more-menu and record mode are
 * switched against each other through pannelVisible, moreModelVisible, setRecallBtn and
 * KeyboardEvent. A static instance, the presenter registrations made in onResume and the draft
 * saved in finish tie the fragment's lifecycle to shared singletons.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.MyChronometer;
import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.SingleChatConstants;
import com.ixnetor.community.databinding.FragmentSingleChatBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.VoiceMediaPlayer;
import com.ixnetor.community.helper.VoiceMessageHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.chat.BeizerAnimationHelper;
import com.ixnetor.community.ui.biz.chat.activity.BaiduMapActivity;
import com.ixnetor.community.ui.biz.chat.activity.ChooseZhaiYouActivity;
import com.ixnetor.community.ui.biz.chat.adapter.ExpressionFragmentAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.contract.SingleChatContract;
import com.ixnetor.community.ui.biz.chat.model.SingleChatModel;
import com.ixnetor.community.ui.biz.chat.presenter.SingleChatPresenter;
import com.ixnetor.community.ui.biz.chat.viewmodel.EmojiBean;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;
import com.ixnetor.community.ui.biz.chat.widget.ChatRecyclerTouchListener;
import com.ixnetor.community.ui.biz.chat.widget.ModudleTypeClickListener;
import com.ixnetor.community.ui.biz.chat.widget.MyLinearLayoutManager;
import com.ixnetor.community.ui.biz.chat.widget.PromptViewHelper;
import com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.widget.ChatGiftRechargeDialog;
import com.ixnetor.community.ui.biz.photo.activity.TakePhotoActivity;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.ui.widget.popupwindow.CommandHongBaoPopupWindow;
import com.ixnetor.community.util.AudioPermissionCheckUtils;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.ChatGiftRechargeDialogUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.ExpressionUtils;
import com.ixnetor.community.util.ItemBeComeLongerUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.SingleChatPhotoUtils;
import com.ixnetor.community.util.ViewUtils;
import com.ixnetor.community.util.YzBusinessUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Listens to the proximity sensor for playback routing, to recorder animation callbacks, to
 * presenter results through SingleChatContract.View, and to raw touches on the message list.
 */
public class SingleChatFragment extends YzBaseFragment<FragmentSingleChatBinding, SingleChatModel, SingleChatPresenter>
		implements SensorEventListener,
		EaseVoiceRecorderView.RecordAudioAnimationListener, SingleChatContract.View, ChatRecyclerTouchListener {
	/**
	 * Set in onCreate; the proximity listener is registered on it in onResume and removed in
	 * onPause.
	 */
	private SensorManager sensorManager;
	/**
	 * Points at the most recently created fragment from onCreate until onDestroyInMyTask.
	 */
	private static SingleChatFragment instance;
	/**
	 * face, nickname and sex are filled from the stored friend record in initView. For official
	 * accounts, or when no friend record exists, sex stays -1 and the strings stay empty.
	 */
	private String face = "";
	private String nickname = "";
	private int sex = -1;

	/**
	 * Opens the chat with launch flag 2 and only a uid, so initExtra reads deletFriend as false.
	 */
	public static void start(BaseView baseView, String uid) {
		FragmentIntent fragmentIntent = new FragmentIntent(SingleChatFragment.class);
		fragmentIntent.setLaunchFlag(2);
		fragmentIntent.putString("uid", uid);
		baseView.startFragment(fragmentIntent);
	}

	/**
	 * 单聊系列统一入口
	 *
	 * @param baseView
	 * @param uid
	 * @param isDeFriend
	 */
	public static void start(BaseView baseView, String uid, boolean isDeFriend) {
		FragmentIntent intent = new FragmentIntent(SingleChatFragment.class);
		intent.putString("uid", uid);
		intent.setLaunchFlag(2);
		// Read back in initExtra and handed to presenter.setIsDelet during initView.
		intent.putBoolean("deletFriend", isDeFriend);
		baseView.startFragment(intent);
	}

	/**
	 * Returns null before the first onCreate and after onDestroyInMyTask.
	 */
	public static SingleChatFragment getInstance() {
		return instance;
	}

	/**
	 * afterTextChanged sets this true for any non-empty input and false for empty input.
	 */
	public ObservableBoolean obBtnInputEnable = new ObservableBoolean();

	public ObservableField<SingleChatMessageAdapter> ofAdapter = new ObservableField<>();
	public ObservableField<LinearLayoutManager> ofLayoutManager = new ObservableField<>();
	public CustomObservableField<String> ofEtInputText = new CustomObservableField<>();
	public CustomObservableInt ofScrollPosition = new CustomObservableInt();

	/**
	 * A new listener instance is set each time the panel, the more-menu or the keyboard opens; its
	 * onPreDraw sets ofScrollPosition to 0, the newest message.
	 */
	public ObservableField<OnMessageRecycleViewPreDrawListener> ofOnMessageRecycleViewPreDrawListener =
			new ObservableField<>();

	public ObservableField<String> ofTitle = new ObservableField<>("");
	/**
	 * The expression and picture panel; pannelVisible keeps it in step with the selected state of
	 * the face and expression buttons.
	 */
	public CustomObservableInt ofPanelVisible = new CustomObservableInt(View.GONE);
	public CustomObservableBoolean ofHideSoftInput = new CustomObservableBoolean(false);
	public CustomObservableBoolean showSoftInput = new CustomObservableBoolean(false);
	public CustomObservableBoolean obCancelSelected = new CustomObservableBoolean(false);
	/**
	 * ofSendVisible and ofOtherBtVisible swap: typing shows send and hides the other buttons, and
	 * emptying the input reverses it.
	 */
	public CustomObservableInt ofSendVisible = new CustomObservableInt(View.GONE);
	public CustomObservableInt ofOtherBtVisible = new CustomObservableInt(View.VISIBLE);
	public CustomObservableInt ofRecordIconVisible = new CustomObservableInt(View.GONE);
	public CustomObservableInt ofModeMoreVisible = new CustomObservableInt(View.GONE);
	public CustomObservableInt ofAudioModelVisible = new CustomObservableInt(View.GONE);
	public CustomObservableField<String> ofAudioModelText = new CustomObservableField<>("");
	/**
	 * The ofRecall fields drive the record-mode UI. setRecallBtn toggles the whole record area,
	 * and onVoiceRecordState switches the detail, cancel, finger and too-short tips for each
	 * recorder state.
	 */
	public CustomObservableInt ofRecallAudioVisible = new CustomObservableInt(View.GONE);
	public CustomObservableInt ofRecallAudioDetialVisible = new CustomObservableInt(View.INVISIBLE);
	public CustomObservableInt ofRecallCancleVisible = new CustomObservableInt(View.INVISIBLE);
	public CustomObservableInt ofRecallFingeRedVisible = new CustomObservableInt(View.GONE);
	public CustomObservableInt ofRecallFingeWhiteVisible = new CustomObservableInt(View.GONE);
	public CustomObservableInt ofRecallShortVisible = new CustomObservableInt(View.GONE);
	public CustomObservableInt ofRecallIconVisible = new CustomObservableInt(View.VISIBLE);
	public CustomObservableInt ofRecallTXTVisible = new CustomObservableInt(View.VISIBLE);

	public CustomObservableInt ofKeyboardVisible = new CustomObservableInt(View.GONE);
	/**
	 * isVideoCall and isVoiceCall are set as a pair by startCallVideo and startCallVoice, each
	 * clearing the other. isGiftCall is cleared by sendTheGift and set when the gift dialog
	 * reports a send while the presenter is not already sending.
	 */
	public boolean isVideoCall = false;
	public boolean isVoiceCall = false;
	public boolean isGiftCall = false;

	/**
	 * Compared against whole elapsed seconds on each chronometer tick while recording; reaching it
	 * stops the recorder.
	 */
	private final int MAX_RECORCER_SECONDS = 60;
	/**
	 * Passed straight to Handler.postDelayed, which reads it as milliseconds.
	 */
	private final int DELAY_KEYBOARD_SECONDS = 10;
	protected View btnHongBao;
	protected View btnLive;

	/**
	 * Mirrors the last KeyboardEvent; while it is true, any scroll state other than idle hides the
	 * keyboard.
	 */
	private boolean isKeyboardShowing = false;

	/**
	 * Caches panel fragments by type for getFragment; hideFragmentExcept hides every cached
	 * fragment except the one being shown.
	 */
	private Map<Integer, Fragment> fragmentMap = new HashMap<>();

	private SingleChatMessageAdapter mAdapter;
	/**
	 * Toggle state for showPanel: true after it opened the panel, false after it closed it or the
	 * more-menu took over.
	 */
	private boolean showPanel = false;
	private MyLinearLayoutManager mLayoutManager;
	private String mUserID = "";
	private boolean DeletFriend = false;
	/**
	 * True while the record area replaces the text input; only setRecallBtn changes it.
	 */
	private boolean isRecordVoice = false;
	private boolean isAudioSpeakOff = false;
	/**
	 * Set through voiceClcik; proximity readings change the audio route only while it is true and
	 * a voice message is playing.
	 */
	private boolean isVoiceClick = false;
	private AnimationDrawable frameAnim_recall;
	private ChatEmojExpressionFragment chatEmojExpressionFragment = new ChatEmojExpressionFragment();
	private ChatExpressionFragment chatExpressionFragment = new ChatExpressionFragment();
	/**
	 * Set when a recording reaches MAX_RECORCER_SECONDS; delayOneSecondRunnable clears it one
	 * second after the button is released.
	 */
	private boolean isTooLongRecord = false;
	/**
	 * Pages of the panel view pager. Index 0 is chatExpressionFragment and index 1 is
	 * chatEmojExpressionFragment, matching the tab handling in onPageSelected.
	 */
	private List<Fragment> list_fragmet = new ArrayList<>();
	/**
	 * Blocks the send animation when a recording completes while the fragment is paused or hidden;
	 * onResume clears it and onHiddenChanged copies the hidden flag.
	 */
	private boolean isOnPause = false;
	// 语音发送的消息实体类
	private SingleVoiceMessage message_voice;

	/**
	 * Time of the last press on the record icon, whether accepted or dropped; a press within 500
	 * ms of it is ignored.
	 */
	private long mLastTime = 0;

	/**
	 * Upper bound for the input, measured with StringUtils.getStringLength in afterTextChanged.
	 */
	private int MAX_TEXT_SIZE = 1200;

	protected YZTitleBar yzTitleBar;

	/**
	 * Recreated each time showCommandPopupWindow runs; only the latest popup is kept.
	 */
	private CommandHongBaoPopupWindow commandHongBaoPopupWindow;
	private ChatGiftRechargeDialogUtils giftDialogHelper;
	/**
	 * Supplied through setPromptViewHelper and may stay null; every use checks for null first.
	 */
	private PromptViewHelper promptViewHelper;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_single_chat;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		ButterKnife.bind(getBaseActivity());
		sensorManager = (SensorManager) getBaseActivity().getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onDestroyInMyTask() {
		super.onDestroyInMyTask();
		// Cleared so getInstance stops returning this fragment once its task ends.
		instance = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Only proximity events arrive here, because onResume registers this listener for the
		// default proximity sensor alone.
		switch (event.sensor.getType()) {
			case Sensor.TYPE_PROXIMITY:

				LogUtils.debug("-------Sensor------" + event.values[0]);

				if (isVoiceClick && VoiceMediaPlayer.getInstance().getState() == VoiceMediaPlayer.STATE_PLAYING) {
					// A reading at the sensor's maximum range, or at 5 cm where that range is
					// larger, means nothing is near and routes playback to the speaker; a nearer
					// reading routes it to the receiver. Readings matter only while a clicked voice
					// message is playing.
					if (event.values[0] >= Math.min(event.sensor.getMaximumRange(), 5f))
					{
						VoiceMediaPlayer.getInstance().changeToSpeaker();
					} else {
						VoiceMediaPlayer.getInstance().changeToReceiver();
					}
				}
				break;
		}
	}

	/**
	 * Required by SensorEventListener; accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override protected void initExtra(FragmentIntent args) {
		super.initExtra(args);
		// A missing flag means the chat partner is treated as not deleted. The uid becomes
		// mUserID, which every later request and lookup uses.
		DeletFriend = args.getBoolean("deletFriend", false);
		mUserID = args.getString("uid");
	}

	/**
	 * Builds the screen in this order: event bus, bindings and adapter, the panel pager and
	 * presenter setup. After the header and bottom views are found, it restores the draft and the
	 * friend profile.
	 */
	@Override protected void initView(Bundle savedInstanceState) {
		registerEventBus();
		initBinding();
		bindEvents();
		initPanelViewpager();
		presenter.setIsDelet(DeletFriend);
		presenter.sendMessageToread();
		yzTitleBar = (YZTitleBar) binding.headLayout.getRoot().findViewById(R.id.yzTitleBar);
		btnHongBao = binding.bottomLayout.getRoot().findViewById(R.id.btn_hong_bao);
		btnLive = binding.bottomLayout.getRoot().findViewById(R.id.btn_live);
		// Official accounts get a help-and-feedback right button and a service title instead of
		// the default header text.
		if (isOfficialUid()) {
			((TextView) yzTitleBar.getRightView()).setText(getString(R.string.help_and_feedback));
			((TextView) yzTitleBar.getTitleView()).setText(R.string.my_service);
		}

		//恢复草稿
		RecentChat recentChat;
		// Official chats keep their recent entry under chat type 21 rather than by target id, so
		// the draft is looked up there. A missing entry leaves the input empty.
		if (YzBusinessUtils.isOfficialUid(mUserID)) {
			recentChat = RecentChatManager.getInstance().getRecentByChatType(21);
		} else {
			recentChat = RecentChatManager.getInstance().getRecentByTargetId(mUserID);
		}
		if (recentChat != null) {
			ofEtInputText.set(recentChat.draft);
		}

		// mUserID is null here if the uid argument was absent, and the friend lookup is skipped in
		// that case.
		if (mUserID != null && !isOfficialUid()) {
			Friend friend = FriendManager.getInstance().getFriendByUid(mUserID);
			if (friend != null) {
				face = friend.face;
				nickname = friend.nickname;
				sex = friend.sex;
			}
		}
		// With no item animator, the adapter's insert, remove and change notifications apply
		// without RecyclerView's default animations.
		binding.mainLayout.lvMessageRecord.setItemAnimator(null);
	}

	/**
	 * Keeps the pager and the two tab buttons in sync: selecting page 0 highlights the expression
	 * button, and page 1 highlights the emoji tab.
	 */
	private void initPanelViewpager() {
		initFragmentList();
		binding.bottomLayout.layoutPanel.viewPager.setAdapter(new ExpressionFragmentAdapter(getChildFragmentManager(),
				list_fragmet));
		binding.bottomLayout.layoutPanel.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					binding.btnExpression.setSelected(true);
					binding.tvEmoj.setSelected(false);
				} else if (position == 1) {
					binding.btnExpression.setSelected(false);
					binding.tvEmoj.setSelected(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Both panel pages append the chosen item plus a trailing space to the current input, treating
	 * a null input as empty.
	 */
	private void initFragmentList() {
		list_fragmet.add(chatExpressionFragment);
		list_fragmet.add(chatEmojExpressionFragment);
		chatExpressionFragment.setOnSendExpressionListener(new ChatExpressionFragment.OnSendExpressionListener() {
			@Override
			public void sendExpression(ExpressionEntity expressionEntity) {
				//拿到表情名字，进行拼接，如[呲牙]
				ofEtInputText.set(StringUtils.getNotNullString(ofEtInputText.get()) + expressionEntity.name + " ");
			}
		});
		chatEmojExpressionFragment.setOnSendExpressionListener(
			new ChatEmojExpressionFragment.OnSendExpressionListener() {
				@Override
				public void sendExpression(EmojiBean expressionEntity) {
					//拿到表情名字，进行拼接，如[呲牙]
					ofEtInputText.set(
							StringUtils.getNotNullString(ofEtInputText.get()) + expressionEntity.getEmojiString() + " ");
				}
			});
	}

	private boolean isOfficialUid() {
		return YzBusinessUtils.isOfficialUid(mUserID);
	}

	/**
	 * The adapter receives the friend record, which is null for users who are not friends. The
	 * layout manager is vertical with reverseLayout true, so position 0 sits at the bottom.
	 */
	private void initBinding() {
		Friend friend = FriendManager.getInstance().getFriendByUid(mUserID);
		mAdapter = new SingleChatMessageAdapter(this, friend, binding.mainLayout.lvMessageRecord);
		mLayoutManager = new MyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true);
		ofAdapter.set(mAdapter);
		mLayoutManager.setScrollEnabled(true);
		ofLayoutManager.set(mLayoutManager);
		binding.setViewModel(this);
		frameAnim_recall = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.anim_recall_bottom);
		// Must exist before registerExtendMenuItem runs, because its callbacks pass this listener
		// to every registered menu item.
		extendMenuItemClickListener = new ModudleTypeClickListener(this);
		registerExtendMenuItem();
		// init runs now on whatever items are already registered. The network callback later
		// clears the menu, refills it and calls init again once the user config arrives.
		binding.extendMenu.init();
		initRecordBtn();
	}

	/**
	 * Called from initBinding, readyRecording and onHiddenChanged. Each call reinitialises the
	 * recorder for mUserID and replaces the icon's touch listener, which starts with a fresh
	 * permission flag.
	 */
	private void initRecordBtn() {
		binding.EaseVoiceRecorderView.initEaseREcorder(mUserID);
		final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		binding.iconRecallAudio.setOnTouchListener(new View.OnTouchListener() {
			// Decided on ACTION_DOWN and reused for the MOVE and UP events of the same gesture, so
			// the permission check runs once per press.
			boolean hasGetAudioPermission;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Drops a press within 500 ms of the previous one but still moves mLastTime.
					// With presses at 1000, 1300 and 1700 ms, the second comes 300 ms after the
					// first and the third 400 ms after the second, so both are dropped.
					if (System.currentTimeMillis() - mLastTime < 500) {
						mLastTime = System.currentTimeMillis();
						return false;
					}
					mLastTime = System.currentTimeMillis();

					// Live states 2 and 1 refuse recording with their own toasts before any
					// permission check.
					if (BaseLivePresentImpl.getLiveState() == 2) {
						YzToastUtils.show(ResourceUtils.getString(R.string.isliving_refuse_send_voice));
						return false;
					}
					if (BaseLivePresentImpl.getLiveState() == 1) {
						YzToastUtils.show(ResourceUtils.getString(R.string.iswatching_refuse_send_voice));
						return false;
					}
					//在视频通话或者语音通话时不请求权限
					if (CallService.getServiceState() == 1) {
						hasGetAudioPermission = true;
					} else {
						//请求录音权限
						hasGetAudioPermission = AudioPermissionCheckUtils.checkAudioPermission(getContext());
					}
					//如果没录音权限提示弹框
					if (!hasGetAudioPermission) {
						YzToastUtils.show(R.string.audio_permission_deny);
					}
				}
				//有录音权限并且当前不处于视频通话或语音通话才响应录音按钮
				if (hasGetAudioPermission) {
					// Only service state 0 records. During a call the flag was forced true above,
					// so the matching video or voice toast is shown instead of the permission
					// toast.
					if (CallService.getServiceState() == 0) {
						VoiceMediaPlayer.getInstance().stopVoice();
						// The height passed to the recorder is the screen height less 50 pixels.
						startRecording(v, event,
								dm.widthPixels,
								dm.heightPixels - 50, frameAnim_recall, ofRecallAudioDetialVisible);
					} else if (CallService.getCallType()
						.equals("video")) {
						YzToastUtils.show(ResourceUtils.getString(R.string.videoing_to_record_tips));
					} else if (CallService.getCallType()
						.equals("voice")) {
						YzToastUtils.show(ResourceUtils.getString(R.string.voicing_to_record_tips));
					}
				}
				// Always false, so this listener never consumes the touch.
				return false;
			}
		});
	}

	private void bindEvents() {

	}

	/**
	 * Every selection first hides the soft keyboard; a deselection only closes the panel.
	 */
	public void onInputPanelSelected(View view, boolean selected) {
		ofHideSoftInput.set(true);
		if (selected) {
			boolean showPanel = false;
			switch (view.getId()) {
				case R.id.btn_expression:
					binding.bottomLayout.layoutPanel.viewPager.setCurrentItem(0);
					showPanel = true;
					break;
				case R.id.tv_emoj:
					binding.bottomLayout.layoutPanel.viewPager.setCurrentItem(1);
					showPanel = true;
					break;
				case R.id.ibtn_camera:
					showPanelFragment(0);
					showPanel = true;
					break;
				case R.id.btn_hong_bao: {
					//看是否已是好友，不是则不让发送
					if (FriendManager.getInstance().getFriendByUid(presenter.mUid) != null) {
						FragmentIntent intent = new FragmentIntent(GivingHongBaoFragment.class);
						intent.putBoolean("extra_is_single_chat", true);
						// Long.valueOf needs presenter.mUid to be numeric. The chosen packet comes
						// back through onFragmentResult with request code 2.
						intent.putLong("extra_uid", Long.valueOf(presenter.mUid));
						startFragmentForResult(intent, 2);
					} else {
						YzToastUtils.show(getString(R.string.send_hongbao_warn));
					}
					cancelSelected();
					break;
				}
				// cancelSelected runs first, so the button is deselected even when a live state
				// refuses the action. The early returns also leave the panel visibility unchanged.
				case R.id.btn_live: {
					cancelSelected();
					if (BaseLivePresentImpl.getLiveState() == 1) {
						YzToastUtils.show(R.string.live_state_hint_watching);
						return;
					}
					if (BaseLivePresentImpl.getLiveState() == 2) {
						YzToastUtils.show(R.string.live_state_hint_living);
						return;
					}
					presenter.sendPrivateLiveMessage();
					break;
				}
				default:
					break;
			}
			// The expression, emoji and camera buttons open the panel; the red packet, live and
			// unknown ids close it.
			if (showPanel) {
				ofPanelVisible.set(View.VISIBLE);
				ofOnMessageRecycleViewPreDrawListener.set(new OnMessageRecycleViewPreDrawListener());
			} else {
				ofPanelVisible.set(View.GONE);
			}

		} else {
			pannelVisible(View.GONE);
		}
	}

	/**
	 * The text is read before the field is cleared, so the presenter receives what was typed.
	 */
	public void sendTextMessage() {
		presenter.sendTextMessage(ofEtInputText.get());
		ofEtInputText.set("");
	}

	/**
	 * Toggles record mode. Entering it hides the keyboard, panel and more-menu, rebinds the touch
	 * listener and sets the recording animation; leaving it detaches the animation listener.
	 */
	public void readyRecording() {
		if (!isRecordVoice) {
			binding.EaseVoiceRecorderView.setRecordAudioAnimationListener(this);
			if (KeyboardUtil.isKeybordShowing()) {
				ofHideSoftInput.set(true);
			}
			pannelVisible(View.GONE);
			moreModelVisible(View.GONE);
			initRecordBtn();
			setRecallBtn(true);
			binding.bottomLayout.recallAnimationBottom.setImageDrawable(frameAnim_recall);
			ofRecallIconVisible.set(View.VISIBLE);
			ofRecallTXTVisible.set(View.VISIBLE);
		} else {
			binding.EaseVoiceRecorderView.setRecordAudioAnimationListener(null);
			setRecallBtn(false);
		}
	}

	/**
	 * Leaves record mode, then opens the keyboard through a delayed post that onDestroyView
	 * cancels.
	 */
	public void showkeyboard() {
		binding.EaseVoiceRecorderView.setRecordAudioAnimationListener(null);
		setRecallBtn(false);
		YzApplication.commonHandler.postDelayed(DelayKeyBoardShowRunnable, DELAY_KEYBOARD_SECONDS);//延迟显示键盘
	}

	/**
	 * The only place that changes isRecordVoice, keeping it in step with the keyboard button and
	 * the record area.
	 */
	public void setRecallBtn(boolean isRecall) {
		if (isRecall) {
			ofKeyboardVisible.set(View.VISIBLE);
			ofRecallAudioVisible.set(View.VISIBLE);
			isRecordVoice = true;
		} else {
			ofKeyboardVisible.set(View.GONE);
			ofRecallAudioVisible.set(View.GONE);
			isRecordVoice = false;
		}
	}

	/**
	 * Scrolls to position 0, the newest message, before handing the touch to the recorder. On
	 * completion, unless paused, the voice flies from the timer to the third child of the first
	 * view the layout manager holds.
	 */
	public void startRecording(View v, MotionEvent event, int screenWidth, int screenHeight,
		AnimationDrawable frameAnim_recall, CustomObservableInt ofRecallAudioDetialVisible) {
		mLayoutManager.scrollToPositionWithOffset(0, 0);
		binding.EaseVoiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
			@Override
			public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
				LogUtils.debug("voice onVoiceRecordComplete -> " + isOnPause);
				if (!isOnPause) {
					recordAnimation(binding.bottomLayout.recallTime, ((ViewGroup) binding.mainLayout.lvMessageRecord.getLayoutManager().getChildAt(0))
						.getChildAt(2), voiceFilePath, voiceTimeLength);
				}
			}
		}, screenWidth, screenHeight, binding.rlRecallTvTips);
	}

	/**
	 * Restores the idle record UI after release. If the recording hit the time limit, the
	 * 60-second text turns black and delayOneSecondRunnable clears it a second later. The detail
	 * view ends INVISIBLE either way, because the following set overrides GONE.
	 */
	public void recordBtnUp_event() {
		ofRecallCancleVisible.set(View.GONE);
		binding.recallTvTips.setTextColor(getResources().getColor(R.color.red));
		binding.recallTvTips.setImageTips(R.mipmap.icon_finger_red);
		binding.mainLayout.lvMessageRecord.setVisibility(View.VISIBLE);
		frameAnim_recall.stop();
		binding.iconRecallAudio.setImageResource(R.mipmap.icon_record_oringe);
		ofRecallIconVisible.set(View.VISIBLE);
		ofRecallTXTVisible.set(View.VISIBLE);
		if (isTooLongRecord) {
			binding.bottomLayout.tvSixtySecond.setTextColor(ResourceUtils.getColor(R.color.black));
			ofRecallAudioDetialVisible.set(View.GONE);
			YzApplication.commonHandler.postDelayed(delayOneSecondRunnable, 1000);
		}
		ofRecallAudioDetialVisible.set(View.INVISIBLE);
		resetChronometerTime(binding.bottomLayout.recallTime);
	}

	/**
	 * Each recorder state changes the record UI. State 3 starts the timer and inserts the
	 * placeholder; states 6, 8, 9 and 11 remove it; any unlisted value, such as 7, changes
	 * nothing.
	 */
	@Override
	public void onVoiceRecordState(int RecordState) {

		switch (RecordState) {
			case 0:
				ofRecallAudioDetialVisible.set(View.VISIBLE);
				ofRecallIconVisible.set(View.VISIBLE);
				ofRecallTXTVisible.set(View.GONE);
				ofRecallCancleVisible.set(View.GONE);
				frameAnim_recall.start();
				binding.recallTvTips.setImageTips(R.mipmap.icon_finger_red);
				binding.recallTvTips.setTextTips(getResources().getString(R.string.cancle_Send_tips));
				break;
			case 1:
				ofRecallIconVisible.set(View.GONE);
				ofRecallAudioVisible.set(View.VISIBLE);
				break;
			case 2:
				recordBtnUp_event();
				break;
			case 3:
				setChronometerTime(binding.bottomLayout.recallTime);
				// 先向adapter添加一条占位语音消息
				message_voice = SingleMessageBuildHelper.buildVoiceMessage(mUserID,
						"",
						System.currentTimeMillis(),
						0, "");
				// The placeholder has an empty file path and zero length; addVoiceMessage inserts
				// it only while it is not marked real.
				addVoiceMessage(message_voice);
				binding.bottomLayout.recallTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
					@Override
					public void onChronometerTick(Chronometer chronometer) {
						// Integer division floors the elapsed time. With a base of 10,000 ms, a
						// tick at 69,999 gives 59 and recording continues, while a tick at 70,000
						// gives 60 and stops the recorder.
						if ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 >= MAX_RECORCER_SECONDS) {
							isTooLongRecord = true;
							binding.EaseVoiceRecorderView.tooLongStopRecord();
							ofRecallCancleVisible.set(View.GONE);
						}
					}
				});
				break;
			case 4:
				ofRecallCancleVisible.set(View.VISIBLE);
				binding.iconRecallAudio.setImageResource(R.mipmap.icon_record_red);
				ofRecallFingeWhiteVisible.set(View.GONE);
				ofRecallFingeRedVisible.set(View.VISIBLE);
				ofRecallShortVisible.set(View.GONE);
				binding.recallTvTips.setTextColor(ResourceUtils.getColor(R.color.red));
				binding.recallTvTips.setImageTips(R.mipmap.icon_finger_red);
				break;
			case 5:
				ofRecallCancleVisible.set(View.VISIBLE);
				binding.iconRecallAudio.setImageResource(R.mipmap.icon_record_oringe);
				ofRecallFingeWhiteVisible.set(View.VISIBLE);
				ofRecallFingeRedVisible.set(View.GONE);
				ofRecallShortVisible.set(View.GONE);
				binding.recallTvTips.setTextColor(ResourceUtils.getColor(R.color.red));
				binding.recallTvTips.setImageTips(R.mipmap.icon_finger_red);
				break;
			case 6:
				// Removes the placeholder, shows the too-short tip and hides it 1.5 seconds later
				// through TipsOfRecordTooShortRunnable.
				delectVoiceMessage(message_voice);
				ofRecallCancleVisible.set(View.VISIBLE);
				binding.recallTvTips.setTextColor(ResourceUtils.getColor(R.color.white));
				binding.recallTvTips.setTextTips(ResourceUtils.getString(R.string.record_too_short));
				ofRecallShortVisible.set(View.VISIBLE);
				ofRecallFingeWhiteVisible.set(View.GONE);
				ofRecallFingeRedVisible.set(View.GONE);
				binding.recallTvTips.setImageTips(R.mipmap.icon_say_too_short);
				YzApplication.commonHandler.postDelayed(TipsOfRecordTooShortRunnable, 1500);
				break;
			case 8:
				delectVoiceMessage(message_voice);
				break;
			case 9:
				delectVoiceMessage(message_voice);
				// Besides removing the placeholder and toasting, resets the timer and returns to
				// the idle icon.
				YzToastUtils.show(ResourceUtils.getString(R.string.record_fail));
				resetChronometerTime(binding.bottomLayout.recallTime);
				ofRecallAudioVisible.set(View.GONE);
				ofRecallIconVisible.set(View.VISIBLE);
				break;
			case 10:
				ofRecallCancleVisible.set(View.GONE);
				binding.recallTvTips.setTextColor(ResourceUtils.getColor(R.color.red));
				binding.recallTvTips.setImageTips(R.mipmap.icon_finger_red);
				binding.iconRecallAudio.setImageResource(R.mipmap.icon_record_oringe);
				break;
			case 11:
				delectVoiceMessage(message_voice);
				break;
		}
	}

	/**
	 * Adds only a placeholder, not a real message; null is ignored.
	 */
	public void addVoiceMessage(SingleVoiceMessage message_voice) {
		if (message_voice != null && !message_voice.isReal) {
			addMessageToAdapter(message_voice);
		}
	}

	/**
	 * Finds the placeholder by indexOf. Once it is gone, indexOf returns -1, so the repeated calls
	 * from onPause and several recorder states do nothing.
	 */
	public void delectVoiceMessage(SingleVoiceMessage message_voice) {
		if (message_voice != null && !message_voice.isReal) {
			int position = mAdapter.getmMessages().indexOf(message_voice);
			if (position >= 0) {
				mAdapter.removeMessage(message_voice);
				mAdapter.notifyItemRemoved2(position);
			}
		}
	}

	/**
	 * Runs a Bezier flight from view_start to view_end, then widens view_end. The presenter sends
	 * the voice file, together with the placeholder message, only after the widening ends.
	 */
	public void recordAnimation(View view_start, final View view_end, final String voiceFilePath, final int voiceTimeLength) {
		final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		BeizerAnimationHelper anim = new BeizerAnimationHelper(view_start, view_end, getActivity(),
				new BeizerAnimationHelper.OnSendMsgAnimationListener() {
					// The target width runs from the item's left edge to the screen's right edge
					// plus 90 pixels. On a 1080-pixel screen with the item at left 300, the item
					// grows toward 870.
					@Override
					public void animationEnd() {
						// 布局大小的变化在滑动关键帧动画完成时
						ItemBeComeLongerUtils.getInstance()
								.performAnimate(view_end,
										dm.widthPixels - view_end.getLeft() + 90,
										view_end.getWidth(),
										new ItemBeComeLongerUtils.AnimationEndListener() {
											@Override
											public void AnimationEnd(final int width) {
												presenter.sendVoiceMsg(voiceFilePath,
														voiceTimeLength,
														mUserID,
														message_voice);
												// 动画完成后恢复状态
												view_end.postDelayed(new Runnable() {
													@Override
													public void run() {
														// After 100 ms, the flown item is hidden, its width
														// is set to the value reported by the width
														// animation, and the recorder is told the animation
														// has ended.
														view_end.setVisibility(View.INVISIBLE);
														view_end.getLayoutParams().width = width;
														binding.EaseVoiceRecorderView.setAnimationEnd(true);
													}
												}, 100);
											}
										});
					}
				});
		anim.startAnimation();
	}

	/**
	 * The elapsed time is read when just() is called, before the schedulers apply; the subscriber
	 * then uses it as the chronometer base and starts the chronometer.
	 */
	public void setChronometerTime(final MyChronometer chronometerTime) {
		ObservableWrapper.just(SystemClock.elapsedRealtime())
				.compose(RxSchedulers.io_main())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long time) {
						chronometerTime.setBase(time);
						chronometerTime.start();
					}
				});
	}

	/**
	 * Stops the chronometer and rebases it to the current elapsed time, on the main thread.
	 */
	public void resetChronometerTime(final MyChronometer chronometerTime) {
		ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				chronometerTime.stop();
				chronometerTime.setBase(SystemClock.elapsedRealtime());
			}
		})
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe();
	}

	protected ModudleTypeClickListener extendMenuItemClickListener;

	/**
	 * Fetches the user config and rebuilds the more-menu. showMedia 0 registers the reduced item
	 * set and 1 the full set; any other value leaves the menu cleared, and a failed request falls
	 * back to the full set.
	 */
	protected void registerExtendMenuItem() {
		HttpUtils.requestUserConfig().subscribeUiHttpRequest(new RxCallbackSubscriber<RespUserConfig>() {
			@Override
			public void onSuccess(RespUserConfig bean) {
				binding.extendMenu.clearItemModels();
				if (bean.showMedia == 0) {
					// The string, drawable and id arrays are read in parallel by the same index,
					// bounded by the length of the string array.
					for (int i = 0; i < SingleChatConstants.itemStrings_close.length; i++) {
						binding.extendMenu.registerMenuItem(SingleChatConstants.itemStrings_close[i],
								SingleChatConstants.itemdrawables_close[i],
								SingleChatConstants.itemIds_close[i],
								extendMenuItemClickListener);
					}
				} else if (bean.showMedia == 1) {
					for (int i = 0; i < SingleChatConstants.itemStrings.length; i++) {
						binding.extendMenu.registerMenuItem(SingleChatConstants.itemStrings[i],
								SingleChatConstants.itemdrawables[i],
								SingleChatConstants.itemIds[i],
								extendMenuItemClickListener);
					}
				}
				binding.extendMenu.init();
			}

			@Override
			public void onException(Throwable e) {
				super.onException(e);
				binding.extendMenu.clearItemModels();
				for (int i = 0; i < SingleChatConstants.itemStrings.length; i++) {
					binding.extendMenu.registerMenuItem(SingleChatConstants.itemStrings[i],
							SingleChatConstants.itemdrawables[i],
							SingleChatConstants.itemIds[i],
							extendMenuItemClickListener);
				}
				binding.extendMenu.init();
			}
		});
	}

	/**
	 * Type 0 leaves the screen only when neither the keyboard nor the panel is open, and otherwise
	 * closes them. Type 3 opens the help page for official accounts and the user's zone for
	 * everyone else.
	 */
	public void onTitlebarClick(int rightType) {
		switch (rightType) {
			case 0:
				if (!KeyboardUtil.isKeybordShowing() && ofPanelVisible.get() != View.VISIBLE) {
					finish();
				} else {
					ofHideSoftInput.set(true);
					ofPanelVisible.set(View.GONE);
					cancelSelected();
				}
				break;
			case 3:
				if (YzBusinessUtils.isOfficialUid(mUserID)) {
					GoWebHelper.getInstance().goWebShare(this,
							HttpUrls.URL_HELP,
							true,
							false);
				} else {
					BusinessHelper.getInstance()
							.goOtherZone(presenter.view, mUserID);
				}
				break;
		}
	}

	/**
	 * Official accounts open the help URL in a web fragment with auth required; other users open
	 * their zone through the card path.
	 */
	public void goToZoom(String mUserID) {
		if (YzBusinessUtils.isOfficialUid(mUserID)) {
			FragmentIntent intent = new FragmentIntent(WebViewFragment.class);
			intent.putString("extra_url", HttpUrls.URL_HELP);
			intent.putBoolean("extra_need_auth", true);
			startFragment(intent);
		} else {
			BusinessHelper.getInstance().goOtherZone_byCard(presenter.view, mUserID);
		}
	}

	/**
	 * Always consumes the back press. A press with the keyboard or panel open closes them; only a
	 * press with both closed dismisses any prompt and finishes.
	 */
	@Override
	public boolean onBackPressed() {
		if (!KeyboardUtil.isKeybordShowing() && ofPanelVisible.get() != View.VISIBLE) {
			if (promptViewHelper != null) {
				promptViewHelper.dismissPopupWindow();
			}
			finish();
		} else {
			ofHideSoftInput.set(true);
			pannelVisible(View.GONE);
			cancelSelected();
		}
		return true;
	}

	/**
	 * Never hooks the touch.
	 */
	public boolean onHookTouch(MotionEvent event) {
		return false;
	}

	/**
	 * The draft is saved after super.finish returns.
	 */
	@Override
	public void finish() {
		super.finish();
		handlerDraft();
	}

	/**
	 * Saves the input as a draft on the recent-chat entry, skipping official accounts. An existing
	 * entry is written only when input and stored draft differ: "hi" against "hi" writes nothing,
	 * while null against "hi" clears the draft. Without an entry, only non-empty input creates
	 * one.
	 */
	private void handlerDraft() {
		if (!isOfficialUid()) {
			String inputText = ofEtInputText.get();
			RecentChat recentChat = RecentChatManager.getInstance().getRecentByTargetId(mUserID);
			if (recentChat != null) {
				if (inputText != null || recentChat.draft != null) {
					if (inputText == null || !inputText.equals(recentChat.draft)) {
						recentChat.draft = inputText;
						RecentChatManager.getInstance().updateByTargetid(mUserID, recentChat, false, true);
					}
				}
			} else if (StringUtils.isNotEmpty(inputText)) {
				RecentChatManager.getInstance().addOrUpdate(0,
						mUserID,
						System.currentTimeMillis(),
						null,
						null,
						false,
						true,
						inputText);
			}
		}
	}

	/**
	 * If the menu has no items, the config request is sent again. The keyboard and panel close and
	 * record mode ends, then the more-menu toggles; opening it also sets a fresh pre-draw listener
	 * that pins the scroll to position 0.
	 */
	public void turnOnModeSelect() {
		if (binding.extendMenu.getItemSize() == 0) {
			registerExtendMenuItem();
			binding.extendMenu.init();
		}
		if (KeyboardUtil.isKeybordShowing()) {
			ofHideSoftInput.set(true);
		}

		pannelVisible(View.GONE);

		if (isRecordVoice) {
			setRecallBtn(false);
		}
		if (ofModeMoreVisible.get() == View.VISIBLE) {
			moreModelVisible(View.GONE);
		} else {
			moreModelVisible(View.VISIBLE);
			ofOnMessageRecycleViewPreDrawListener.set(new OnMessageRecycleViewPreDrawListener());
		}
	}

	/**
	 * Toggles the expression panel. A visible more-menu is closed and resets the toggle, so the
	 * call then opens the panel. The panel closes only when showPanel was true and the keyboard is
	 * hidden, and the keyboard is then allowed back.
	 */
	public void showPanel() {

		if (ofModeMoreVisible.get() == View.VISIBLE) {
			moreModelVisible(View.GONE);
			showPanel = false;
		}
		if (isRecordVoice) {
			setRecallBtn(false);
		}

		if (showPanel && !KeyboardUtil.isKeybordShowing()) {
			binding.bottomLayout.layoutInput.ivFaceNormal.setSelected(false);
			pannelVisible(View.GONE);
			showPanel = false;
			ofHideSoftInput.set(false);
		} else {
			ofHideSoftInput.set(true);
			pannelVisible(View.VISIBLE);
			ofOnMessageRecycleViewPreDrawListener.set(new OnMessageRecycleViewPreDrawListener());
			binding.bottomLayout.layoutPanel.viewPager.setCurrentItem(0);
			showPanel = true;
		}
	}

	/**
	 * Deletes a whole expression token when its closing bracket is the single character about to
	 * be replaced. For "ab[x]" with start 4 at the ']', the '[' is found at 2 and "[x]" is looked
	 * up. If it is a known expression, the text becomes "ab" and the cursor moves to 2.
	 */
	public void beforeTextChange(EditText editText, CharSequence s, int start, int count, int after) {
		if (s.length() > 0 && count == 1 && s.charAt(start) == ']') {
			String text = s.toString();
			int index = text.lastIndexOf('[', start);
			if (index >= 0) {
				String expressionName = text.substring(index, start + 1);
				if (ExpressionUtils.findExpression(expressionName) != null) {
					text = text.substring(0, index) + text.substring(start + 1, s.length());
					editText.setText(text);
					editText.setSelection(index);
				}
			}
		}
	}

	/**
	 * Only added characters reveal the send button; afterTextChanged hides it again when the text
	 * becomes empty.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (count > 0) {
			ofSendVisible.set(View.VISIBLE);
			ofOtherBtVisible.set(View.GONE);
		}
	}

	/**
	 * Text beyond MAX_TEXT_SIZE is cut with StringUtils.getLimitSubString and written back with
	 * the cursor at the end. setText fires the text watchers again on the shortened text.
	 */
	public void afterTextChanged(Editable s) {
		if (StringUtils.getStringLength(s.toString()) > MAX_TEXT_SIZE) {
			String limitString = StringUtils.getLimitSubString(s.toString(), MAX_TEXT_SIZE);
			binding.bottomLayout.layoutInput.etInput.setText(limitString);
			binding.bottomLayout.layoutInput.etInput.setSelection(limitString.length());
		}
		if (s.toString().equals("")) {
			ofSendVisible.set(View.GONE);
			ofOtherBtVisible.set(View.VISIBLE);
			obBtnInputEnable.set(false);
		} else {
			obBtnInputEnable.set(true);
		}
	}

	public void onMessageRecylerViewScroll(int dx, int dy) {

	}

	/**
	 * An idle stop checks whether older messages are needed; any other scroll state hides the
	 * keyboard if it is showing.
	 */
	public void onMessageRecyclerViewScrollStateChanged(int newState) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			loadMoreMessageWhenScrollToTop();
		} else {
			// 滚动界面取消显示键盘
			if (isKeyboardShowing) {
				KeyboardUtil.hideKeyboard(binding.bottomLayout.layoutInput.etInput);
			}
		}
	}

	/**
	 * With the reversed layout, high positions are the oldest messages at the top. Loading starts
	 * once the last visible position is within five of the item count: with 40 items, position 35
	 * or above calls loadMessages(40).
	 */
	private void loadMoreMessageWhenScrollToTop() {
		RecyclerView.LayoutManager layoutManager = binding.mainLayout.lvMessageRecord.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
			int lastItemPosition = linearManager.findLastVisibleItemPosition();
			int firstItemPosition = linearManager.findFirstVisibleItemPosition();
			// 接近已加载消息的末尾时加载更多
			if (lastItemPosition >= mAdapter.getItemCount() - 5) {
				presenter.loadMessages(mAdapter.getItemCount());
			}
			LogUtils.i("onMessageRecyclerViewScrollStateChanged:" + lastItemPosition + "   " + firstItemPosition);
		}
	}

	protected void cancelSelected() {
		obCancelSelected.set(true);
	}

	/**
	 * Request code 2 comes from the red packet screen started in onInputPanelSelected; results
	 * without data are ignored.
	 */
	@Override
	public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
		if (requestCode == 2
			&& data != null) {
			onRequestHongbaoResult(resultCode, data.getArguments());
		}
	}

	/**
	 * Sends only on RESULT_OK, using the packet details stored under "extra_result".
	 */
	private void onRequestHongbaoResult(int resultCode, Bundle date) {
		if (resultCode == Activity.RESULT_OK) {
			// chatFragment发红包
			final GivingHongBaoFragment.GivingRedPacketsBean redPacketsBean =
					(GivingHongBaoFragment.GivingRedPacketsBean) date.getSerializable("extra_result");
			LogUtils.debug("发送红包-->>" + redPacketsBean);
			presenter.sendHongBaoMessage(redPacketsBean);
		}
	}

	@Override
	public void onSyncUserInfoResult(boolean success, ChatUserInfoEntity entity) {
		if (success) {
			setTitle(entity.getDisplayName());
		} else {
			LogUtils.e("同步好友信息失败");
		}
	}

	/**
	 * The loaded page goes to the adapter and the whole list is refreshed rather than a range.
	 */
	@Override
	public void onLoadMessagesResult(boolean success, List<BaseSingleMessage> messages) {
		if (success) {
			int position = mAdapter.getItemCount();
			mAdapter.addMessages(messages);
			mAdapter.notifyDataSetChanged2();
		} else {
			LogUtils.debug("加载消息失败");
		}
	}

	/**
	 * The adapter places the notice, and the insert notification uses the index where it ends up.
	 */
	@Override
	public void onLoadNotice(BaseSingleMessage messages) {
		mAdapter.addMessage(messages);
		mAdapter.notifyItemInserted2(mAdapter.getmMessages().indexOf(messages));
	}

	/**
	 * After a successful send the message is shown. The recent-chat entry is updated only when the
	 * list is empty or the sent message sits at index 0, the newest position. Failures show the
	 * error text.
	 */
	@Override
	public void onSendMessageResult(boolean success, BaseSingleMessage message, String errMsg) {
		if (success) {
			addMessageToAdapter(message);
			if (getmAdapter()
					.getmMessages()
					.size() == 0
					|| getMessagesSize(message)) {
				RecentChatManager.getInstance().addOrUpdateSingleChatMessage(message, false, true);
			}
		} else {
			YzToastUtils.show(errMsg);
			LogUtils.debug(errMsg);
		}
	}

	/**
	 * True only when the list is non-empty and the message sits at index 0; indexOf returns -1 for
	 * a message the adapter does not hold.
	 */
	public boolean getMessagesSize(BaseSingleMessage message) {
		return getmAdapter().getmMessages().size() > 0 && getmAdapter().getmMessages().indexOf(message) == 0;

	}

	/**
	 * The index is taken before removal so the removal notification targets the right row.
	 * Afterwards the load-more check runs again, since removal lowers the item count it compares
	 * against, and the list is laid out again.
	 */
	@Override
	public void onRemoveMessageResult(boolean success, BaseSingleMessage message, String errMsg) {
		int position = mAdapter.getmMessages().indexOf(message);
		if (success) {
			mAdapter.removeMessage(message);
			mAdapter.notifyItemRemoved2(position);
			loadMoreMessageWhenScrollToTop();
			binding.mainLayout.lvMessageRecord.requestLayout();
		} else {
			YzToastUtils.show(errMsg);
			LogUtils.debug(errMsg);
		}
	}

	@Override
	public void onReceiveMessage(BaseSingleMessage message) {//HONGBAO_MSG
		// Type 9 is handled as a red packet. States 1 and 2 update the stored packet with the same
		// b_id in place, and the message is still added as a new row afterwards.
		if (message.msgType == 9) {
			SingleHongBaoMessage hongBao = (SingleHongBaoMessage) message;
			if (hongBao.state == 2 || hongBao.state == 1) {
				mAdapter.updateHongBaoMessageState(hongBao.b_id, hongBao.state);
			}
		}
		addMessageToAdapter(message);
	}

	/**
	 * 新的消息来时是否让列表滚动到底部
	 *
	 * @param force
	 */
	private void focusNewMeesage(boolean force) {
		// Scrolls to position 0, the newest message, when forced or when the first visible position
		// is within three items of position 0.
		if (force || mLayoutManager.findFirstVisibleItemPosition() <= 2) {
			//滚动到底部
			scrollMessageToPosition(0);
		}
	}

	/**
	 * Type 1 clears the input before sending; type 2 closes the panel and clears button selection;
	 * other types do nothing.
	 */
	@Override
	public void onPreSendMessage(int type) {
		switch (type) {
			case 1:
				ofEtInputText.set("");
				break;
			case 2:
				pannelVisible(View.GONE);
				cancelSelected();
				break;
		}
	}

	/**
	 * Every delayed runnable touches the binding, so all five are removed from the shared
	 * application handler once the view is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterEventBus();
		YzApplication.commonHandler.removeCallbacks(TipsOfRecordTooShortRunnable);//延时关闭录音过短提示
		YzApplication.commonHandler.removeCallbacks(setRecordBtnEnableRunnable);//延时设置
		YzApplication.commonHandler.removeCallbacks(AudioModelRunnable);//延时关闭
		YzApplication.commonHandler.removeCallbacks(delayOneSecondRunnable);//延时隐藏录音时长提示
		YzApplication.commonHandler.removeCallbacks(DelayKeyBoardShowRunnable);//延时显示键盘
	}

	/**
	 * Only type 0, the picture fragment, is shown this way. It is added into R.id.panel_root the
	 * first time and shown afterwards, with every other cached fragment hidden in the same
	 * transaction.
	 */
	private void showPanelFragment(int fragmentType) {
		Fragment fragment = getFragment(fragmentType);
		if (fragment != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			hideFragmentExcept(ft, fragment);
			// A fragment shown for the first time is added into the panel.
			if (fragment.isAdded()) {
				ft.show(fragment);
			} else {
				ft.add(R.id.panel_root, fragment);
			}
			ft.commit();
		}
	}

	/**
	 * Types 1, 0 and 6 create an expression, picture or emoji fragment on first use and cache it;
	 * any other type returns null and is not cached.
	 */
	private Fragment getFragment(int fragmentType) {
		Fragment fragment = fragmentMap.get(fragmentType);
		if (fragment == null) {
			switch (fragmentType) {
				case 1:
					fragment = new ChatExpressionFragment();
					((ChatExpressionFragment) fragment).setOnSendExpressionListener(
							new ChatExpressionFragment.OnSendExpressionListener() {
								@Override
								public void sendExpression(ExpressionEntity expressionEntity) {
									//拿到表情名字，进行拼接，如[呲牙]
									ofEtInputText.set(
											StringUtils.getNotNullString(ofEtInputText.get()) + expressionEntity.name + " ");
								}
							});
					break;
				case 0:
					fragment = new ChatSendPicFragment();
					break;
				case 6://原生表情
					fragment = new ChatEmojExpressionFragment();
					((ChatEmojExpressionFragment) fragment).setOnSendExpressionListener(
							new ChatEmojExpressionFragment.OnSendExpressionListener() {
								@Override
								public void sendExpression(EmojiBean expressionEntity) {
									//拿到表情Emoji，进行拼接，如[呲牙]
									ofEtInputText.set(
											StringUtils.getNotNullString(ofEtInputText.get()) + expressionEntity.getEmojiString() + " ");

								}
							});
					break;
			}
			if (fragment != null) {
				fragmentMap.put(fragmentType, fragment);
			}
		}
		return fragment;
	}

	/**
	 * Compares by reference, so only the exact instance passed stays visible.
	 */
	private void hideFragmentExcept(FragmentTransaction ft, Fragment fragment) {
		Collection<Fragment> fragments = fragmentMap.values();
		for (Fragment f : fragments) {
			if (f != fragment) {
				ft.hide(f);
			}
		}
	}

	/**
	 * First scrolls to the newest message if already near it. The message goes in at position 0,
	 * or at 1 when the newest row is a pre-display voice placeholder, so the placeholder stays at
	 * the bottom. The adapter is notified only while the list is idle: at the end of the scroll
	 * range it refreshes everything, and otherwise it inserts one row if the adapter accepted the
	 * message.
	 */
	public void addMessageToAdapter(BaseSingleMessage message) {
		focusNewMeesage(false);
		int position = 0;
		if (mAdapter.getItemCount() != 0
				&& mAdapter.getMessage(0).msgType == 6 && ((SingleVoiceMessage) mAdapter.getMessage(
				0)).isPreDisplayMessage()) {
			position = 1;
		}
		boolean hasAddMessage = mAdapter.addMessage(message, position);
		if (binding.mainLayout.lvMessageRecord.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
			if (isSlideToBottom(binding.mainLayout.lvMessageRecord)) {
				mAdapter.notifyDataSetChanged2();
			} else {
				if (hasAddMessage) {
					mAdapter.notifyItemInserted2(position);
				}
			}
		}
	}

	/**
	 * True when the visible extent plus the offset covers the whole scroll range. A range of 2000
	 * with extent 800 and offset 1200 gives true; offset 1100 gives false. A null view counts as
	 * not at the end.
	 */
	public static boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) return false;
		if (recyclerView.computeVerticalScrollExtent()
				+ recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
			return true;
		}
		return false;
	}

	private void setTitle(String title) {
		ofTitle.set(title);
	}

	/**
	 * Keeps one popup at a time: a showing popup is dismissed before a new one is anchored to the
	 * input. Tapping it copies the message into the input and closes it.
	 */
	void showCommandPopupWindow(final String message) {
		if (commandHongBaoPopupWindow != null && commandHongBaoPopupWindow.isShowing()) {
			commandHongBaoPopupWindow.dismiss();
		}
		commandHongBaoPopupWindow = new CommandHongBaoPopupWindow(activity);
		commandHongBaoPopupWindow.setMsgText(message);
		commandHongBaoPopupWindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ofEtInputText.set(message);
				commandHongBaoPopupWindow.dismiss();
			}
		});
		commandHongBaoPopupWindow.show(binding.bottomLayout.layoutInput.etInput);
	}

	/**
	 * On a press, an open prompt is closed and nothing else changes. Otherwise the keyboard,
	 * panel, more-menu and record mode all close.
	 */
	@Override
	public void onChatRecyclerTouchListener(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//如果tip正在显示，需要关闭tip
				if (promptViewHelper != null && promptViewHelper.isShowing()) {
					promptViewHelper.dismissPopupWindow();
				} else {
					ofHideSoftInput.set(true);
					pannelVisible(View.GONE);
					moreModelVisible(View.GONE);
					setRecallBtn(false);
					cancelSelected();
					LogUtils.i("手势被hook捕获");
				}
				break;
			case MotionEvent.ACTION_UP:
				LogUtils.i("onChatRecyclerTouchListener ACTION_UP");
				break;
		}
	}

	/**
	 * When the keyboard opens, the list jumps to the newest message and every other input surface
	 * closes. On any keyboard change, a prompt is dismissed, and a showing command popup is
	 * replaced by a new one with the same text.
	 */
	@Subscribe
	public void onEvent(KeyboardEvent event) {
		isKeyboardShowing = event.keyboardShowing;
		if (event.keyboardShowing) {
			focusNewMeesage(true);
			moreModelVisible(View.GONE);

			pannelVisible(View.GONE);
			setRecallBtn(false);
			ofOnMessageRecycleViewPreDrawListener.set(new OnMessageRecycleViewPreDrawListener());
			cancelSelected();
		}
		if (promptViewHelper != null && promptViewHelper.isShowing()) {
			promptViewHelper.dismissPopupWindow();
		}

		if (commandHongBaoPopupWindow != null && commandHongBaoPopupWindow.isShowing()) {
			showCommandPopupWindow(commandHongBaoPopupWindow.getMsgText()
					.toString());
		}
	}

	/**
	 * Only events carrying a red packet message open the command popup, filled with the packet's
	 * command text.
	 */
	@Subscribe
	public void onEvent(Event event) {
		if (event.data instanceof SingleHongBaoMessage) {
			SingleHongBaoMessage message = (SingleHongBaoMessage) event.data;
			showCommandPopupWindow(message.command);
		}
	}

	private void scrollMessageToPosition(final int position) {
		binding.mainLayout.lvMessageRecord.scrollToPosition(position);
	}

	/**
	 * Long.parseLong needs mUserID to be numeric; the target uses the nickname and sex loaded in
	 * initView.
	 */
	public void sendTheGift() {
		isGiftCall = false;
		presenter.sendGift();
		ChatGiftRechargeDialog.GiftTarget giftTarget =
				new ChatGiftRechargeDialog.GiftTarget(Long.parseLong(mUserID), "", nickname, sex);
		showSendGiftDialog(giftTarget);
	}

	/**
	 * The helper is created once and reused, but its send listener is replaced on each call. A
	 * send is forwarded only when the presenter reports no gift send in progress, and isGiftCall
	 * is set before forwarding.
	 */
	public void showSendGiftDialog(ChatGiftRechargeDialog.GiftTarget targetList) {
		if (giftDialogHelper == null) {
			giftDialogHelper = new ChatGiftRechargeDialogUtils(this);
		}
		giftDialogHelper.setOnSendGiftSuccessListener(new ChatGiftRechargeDialogUtils.OnSendGiftSuccessListener() {
			@Override
			public void onSendGift(ChatGiftRechargeDialog dialog, long toUid) {
				RespGiftHotData.DataEntity currentGift = dialog.getCurrentGift();
				LogUtils.debug("--name--" + currentGift.name + "--face" + currentGift.resource);
				if (!presenter.isSendGift()) {
					isGiftCall = true;
					presenter.sendGiftMessage(currentGift);
				}
			}
		});

		ChatGiftRechargeDialog dialog = giftDialogHelper.show_IM(targetList);
		if (dialog != null) {
			giftDialogHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					RespGiftHotData.DataEntity dataEntity = giftDialogHelper.getCurrentSelectGift();
					if (dataEntity != null) {
						if (dataEntity.price <= 30 && dataEntity.currency == 3) {
						}
					}
				}
			});
		}
	}

	@Override
	public boolean getGiftCall() {
		return isGiftCall;
	}

	/**
	 * Request code 19; onActivityResult sends the first friend picked.
	 */
	public void makeTheCard() {
		ChooseZhaiYouActivity.startForResult(this,
				19,
				mUserID,
				1);
	}

	public void callVoice() {

	}

	public void startCallVideo() {
		isVideoCall = true;
		isVoiceCall = false;
		presenter.callVideo();
	}

	public void startCallVoice() {
		isVoiceCall = true;
		isVideoCall = false;
		presenter.callVoice();
	}

	public void reSendMessage(BaseSingleMessage message) {
		presenter.resendMessage(message);
	}

	/**
	 * The picked images return with request code 18 and are handed to SingleChatPhotoUtils.
	 */
	public void selectPicFromLocal() {
		AlbumSelectActivity.startFragment(this,
				6, "最多选择6张",
				1,
				18);
	}

	/**
	 * Request code 10, passing the screen width; the result goes to
	 * SingleChatPhotoUtils.onCameraAlbumResult.
	 */
	public void selectedPhotoByCamera() {
		TakePhotoActivity.startForResult(this,
				10,
				false,
				ScreenUtils.getScreenWidth(getContext()));
	}

	/**
	 * Request code 1; a result with a non-empty address becomes a location message.
	 */
	public void setMineLocation() {
		Intent intent = new Intent(getActivity(), BaiduMapActivity.class);
		startActivityForResult(intent, 1);
	}

	public void sendCardMessage(Friend friend) {
		presenter.sendCardMessage(friend);
	}

	/**
	 * On each resume, registers the presenter with the shared message, friend-deletion and
	 * send-result singletons, and starts proximity readings at UI rate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isOnPause = false;
		MessageRecevieUtil.getInstance().setMessageListener(presenter);
		DeletFriendListUtils.getInstance().setFriendDeletListListener(presenter);
		SingleMessageSender.getInstance().setMessageSendResultListener(presenter);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
				SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * A pending voice placeholder is removed, and isOnPause is set so a late completion is not
	 * animated. The sensor listener is released and any gift dialog is dismissed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (message_voice != null) {
			isOnPause = true;
			delectVoiceMessage(message_voice);
		}
		sensorManager.unregisterListener(this);
		if (giftDialogHelper != null) {
			giftDialogHelper.dismiss();
		}
	}

	/**
	 * Marks incoming call and voice messages (types 7, 11 and 6) as read; messages the user sent
	 * are skipped.
	 */
	public void setCallVideoOrVoiceReaded() {
		for (BaseSingleMessage message : mAdapter.getmMessages()) {
			if (message.msgType == 7 || message.msgType == 11 || message.msgType == 6) {
				if (!message.isFromMe()) {
					setMessageReaded(message);
				}
			}
		}
	}

	/**
	 * Writes to storage only when the state changes: a video or voice call with isClick 0 becomes
	 * 1, and a voice message with isHearing 1 becomes 0.
	 */
	public void setMessageReaded(BaseSingleMessage message) {
		if (message.msgType == 7 && ((SingleCallVideoMessage) message).isClick == 0) {
			((SingleCallVideoMessage) message).isClick = 1;
			SingleChatMessageManager.getInstance().addOrUpdateMessage(mUserID, message);
		} else if (message.msgType == 11 && ((SingleCallVoiceMessage) message).isClick == 0) {
			((SingleCallVoiceMessage) message).isClick = 1;
			SingleChatMessageManager.getInstance().addOrUpdateMessage(mUserID, message);
		} else if (message.msgType == 6 && ((SingleVoiceMessage) message).isHearing == 1) {
			((SingleVoiceMessage) message).isHearing = 0;
			SingleChatMessageManager.getInstance().addOrUpdateMessage(mUserID, message);
		}
	}

	@Override
	public void MessageTobeRead() {
		mAdapter.modifyMessageToRead();
		mAdapter.notifyDataSetChanged2();
	}

	/**
	 * Clears the three singleton listeners set in onResume and releases the voice helper. It then
	 * writes the newest message into the recent chat and marks incoming calls and voice as read.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		MessageRecevieUtil.getInstance().setMessageListener(null);

		VoiceMessageHelper.getInstance(binding.mainLayout.lvMessageRecord)
				.destroy();
		DeletFriendListUtils.getInstance().setFriendDeletListListener(null);
		SingleMessageSender.getInstance().setMessageSendResultListener(null);
		if (mAdapter.getmMessages()
				.size()
				> 0) {
			RecentChatManager.getInstance().addOrUpdateSingleChatMessage(mAdapter.getMessage(0), false, false);
		}
		setCallVideoOrVoiceReaded();
	}

	/**
	 * Routes results by request code: 10 for camera, 19 for card choice, 18 for album and 1 for
	 * location.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 10: {
				SingleChatPhotoUtils.getInstance()
						.onCameraAlbumResult(resultCode, data);
				break;
			}
			case 19: {
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<Friend> friends =
							(List<Friend>) data.getSerializableExtra("extra_result");
					// Only the first chosen friend is sent as a card.
					sendCardMessage(
							friends.get(0));
				}
				break;
			}
			case 18: {
				SingleChatPhotoUtils.getInstance()
						.onChooseAlbumResult(resultCode, data);
			}
			break;
			case 1: {
				if (data != null) {

					// Missing coordinates default to 0. Without an address, the user is told the
					// location could not be obtained.
					double latitude = data.getDoubleExtra("latitude", 0);
					double longitude = data.getDoubleExtra("longitude", 0);
					String locationAddress = data.getStringExtra("address");
					String location_detail = data.getStringExtra("loc_detail");

					if (locationAddress != null && !locationAddress.equals("")) {
						presenter.sendLocationMsg(latitude, longitude, locationAddress, location_detail, mUserID);
					} else {
						Toast.makeText(getActivity(), ResourceUtils.getString(R.string.can_not_get_your_location),
								Toast.LENGTH_SHORT)
								.show();
					}
				}

				break;
			}

		}
	}

	/**
	 * Only mUserID changes; the adapter, draft and friend profile loaded for the earlier uid stay
	 * as they are.
	 */
	@Override
	public void onNewIntent(Bundle args) {
		super.onNewIntent(args);
		final String mToChatUsername = args.getString("uid");
		mUserID = mToChatUsername;
	}

	/**
	 * The speaker-off hint shows for two seconds before AudioModelRunnable hides it.
	 */
	public void setAudioSpeakOff() {
		isAudioSpeakOff = true;
		ofAudioModelVisible.set(View.VISIBLE);
		ofAudioModelText.set(ResourceUtils.getString(R.string.audio_speak_off));
		YzApplication.commonHandler.postDelayed(AudioModelRunnable, 2000);
	}

	public void setAudioSpeakOn() {
		ofAudioModelVisible.set(View.VISIBLE);
		ofAudioModelText.set(ResourceUtils.getString(R.string.audio_speak_on));
		YzApplication.commonHandler.postDelayed(AudioModelRunnable, 2000);
	}

	/**
	 * Handles only VISIBLE and GONE; any other value leaves the panel and buttons unchanged.
	 */
	public void pannelVisible(int visible) {
		if (visible == View.VISIBLE) {
			binding.bottomLayout.layoutInput.ivFaceNormal.setSelected(true);
			binding.btnExpression.setSelected(true);
			ofPanelVisible.set(View.VISIBLE);
		} else if (visible == View.GONE) {
			binding.bottomLayout.layoutInput.ivFaceNormal.setSelected(false);
			binding.btnExpression.setSelected(false);
			ofPanelVisible.set(View.GONE);
		}
	}

	/**
	 * Keeps the more button's selected state in step with the menu; values other than VISIBLE and
	 * GONE are ignored.
	 */
	public void moreModelVisible(int visible) {
		if (visible == View.VISIBLE) {
			binding.bottomLayout.layoutInput.btnMore.setSelected(true);
			ofModeMoreVisible.set(View.VISIBLE);
		} else if (visible == View.GONE) {
			binding.bottomLayout.layoutInput.btnMore.setSelected(false);
			ofModeMoreVisible.set(View.GONE);
		}
	}

	/**
	 * Posts the row refresh on the main thread, and saves the message through the presenter
	 * without adding it to the adapter again.
	 */
	public void modifyVoiceMessageToAdapter(final BaseSingleMessage message, final int positon) {
		ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				mAdapter.notifyItemChanged2(positon);
			}
		})
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe();
		presenter.saveMessage_not_add_apater(message, mUserID);
	}

	public void removeMessage(BaseSingleMessage message) {
		presenter.removeMessage(message, mUserID);
	}

	/**
	 * Official accounts always get an empty face; others get the face loaded in initView.
	 */
	public String FriendFace() {
		if (isOfficialUid()) {
			return "";
		}
		return face;
	}

	public void voiceClcik(boolean isclick) {
		isVoiceClick = isclick;
	}

	public List<BaseSingleMessage> getAdaperData() {
		return mAdapter.getmMessages();
	}

	public SingleChatMessageAdapter getmAdapter() {
		return mAdapter;
	}

	public void setPromptViewHelper(PromptViewHelper promptViewHelper) {
		this.promptViewHelper = promptViewHelper;
	}

	/**
	 * Runs on both hide and show. The presenter listeners are set again, the recorder is reset,
	 * any recording is discarded and the record UI returns to idle.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isOnPause = hidden;
		MessageRecevieUtil.getInstance().setMessageListener(presenter);
		DeletFriendListUtils.getInstance().setFriendDeletListListener(presenter);
		initRecordBtn();
		binding.EaseVoiceRecorderView.discardRecording();
		recordBtnUp_event();
	}

	/**
	 * Posted by showkeyboard with the short keyboard delay.
	 */
	private Runnable DelayKeyBoardShowRunnable = new Runnable() {

		@Override
		public void run() {
			KeyboardUtil.showKeyboard(binding.bottomLayout.layoutInput.etInput);
		}
	};

	/**
	 * Runs one second after a too-long recording is released, hiding the 60-second hint and
	 * clearing isTooLongRecord.
	 */
	private Runnable delayOneSecondRunnable = new Runnable() {

		@Override
		public void run() {
			binding.bottomLayout.tvSixtySecond.setTextColor(ResourceUtils.getColor(R.color.transparent));
			isTooLongRecord = false;
		}
	};

	/**
	 * Runs 1.5 seconds after a too-short recording, restoring the white finger tip and telling the
	 * recorder the tip is gone.
	 */
	private Runnable TipsOfRecordTooShortRunnable = new Runnable() {
		@Override
		public void run() {
			ofRecallCancleVisible.set(View.GONE);
			ofRecallFingeWhiteVisible.set(View.VISIBLE);
			ofRecallFingeRedVisible.set(View.GONE);
			ofRecallShortVisible.set(View.GONE);
			binding.EaseVoiceRecorderView.setTipsDismiss(true);
		}
	};
	private Runnable setRecordBtnEnableRunnable = new Runnable() {

		@Override
		public void run() {
			binding.iconRecallAudio.setEnabled(true);
		}
	};

	/**
	 * Hides the speaker-mode hint posted by setAudioSpeakOn and setAudioSpeakOff.
	 */
	private Runnable AudioModelRunnable = new Runnable() {

		@Override
		public void run() {
			ofAudioModelVisible.set(View.GONE);
		}
	};

	/**
	 * Returning true lets each frame draw. Every pre-draw pass sets ofScrollPosition to 0, the
	 * position of the newest message.
	 */
	public class OnMessageRecycleViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		@Override
		public boolean onPreDraw() {
			ofScrollPosition.set(0);
			return true;
		}
	}
}
