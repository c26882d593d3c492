/*
 * Header view for a user's zone page. initZoneHeaderData fills the profile fields, loads a square
 * background the width of the screen and keeps the loaded original bitmap. The live icon hands
 * that bitmap, scaled, to the room-entry call as the room picture. A voice clip set through
 * setmVoice shows its length. Tapping the clip downloads it and plays it, unless the user is
 * watching or hosting a live stream. During playback, mHandler counts the shown seconds down once
 * a second while isAudioEnd blocks overlapping plays. Clicks that open fragments need mBaseView,
 * which only the (BaseView, Context) constructor sets.
 */
package com.ixnetor.community.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.helper.VoiceLoadHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.zuojiawarehouse.fragment.ZuojiaWarehouseFragment;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.YzToastUtils;

public class ViewZoneHeader extends RelativeLayout implements View.OnClickListener {

	private YzImageView mUserHeader;

	private YzImageView mHeaderBg;
	private YzTextView mDiamondCount;
	private YzTextView mZhaiBiCount;
	private YzTextView mUserName;
	private YzTextView mUserSex;
	private YzTextView mUserAge;
	private YzTextView mUserCity;
	private YzTextView mZhaiNum;
	private LinearLayout mDiamondLayout;
	/**
	 * Set only by initZoneHeaderData with non-null data; read by the live-icon and vehicle click
	 * branches.
	 */
	private ZoneDataEntity mDataEntity = null;
	private RelativeLayout mDiamondLayoutInner, mZhaibiLayoutInner;
	// 等级
	private CircleTextView circle_tv_user_grade;
	private RichBgWithIconView mUserHeaderBg;
	/**
	 * Original background bitmap from the image loader callback; the live-icon click replaces it
	 * with a 100 by 100 zoomed copy and passes that copy to goNormalRoom.
	 */
	private Bitmap loadBitmap;
	private LinearLayout ll_zone_motoring;
	private YzImageView yiv_zone_motoring_icon;
	private YzTextView ytv_zone_motoring_name;
	private ImageView mDisplayIcon;
	// 声音片段
	private LinearLayout mVoiceLayout;
	private YzImageView mVoicePlay;
	private YzTextView mVoiceTimeCount;

	/**
	 * Drives the voice layout's visibility, the media URL to play and the countdown length in
	 * mHandler.
	 */
	private RespVideoAudioEntity.VoicesBean mVoice;
	// baseView
	private BaseView mBaseView;

	/**
	 * The context is cast to Activity, so this view must be created with an Activity context or
	 * construction throws ClassCastException.
	 */
	public ViewZoneHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		mActivity = (Activity) context;
		initView();
	}

	/**
	 * Delegates first, so initView runs before mBaseView is set; the layout-inflated constructor
	 * leaves mBaseView null.
	 */
	public ViewZoneHeader(BaseView baseView, Context context) {
		this(context, null);
		this.mBaseView = baseView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void initView() {
		// attachToRoot is true, so the inflated children belong to this layout and the
		// findViewById calls below search them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_zone_homepage_header, this, true);// 填充头布局
		mUserHeader = (YzImageView) findViewById(R.id.iv_user_icon);
		mHeaderBg = (YzImageView) findViewById(R.id.header_bg_iv);
		mDiamondCount = (YzTextView) findViewById(R.id.zone_diamond_count);
		mZhaiBiCount = (YzTextView) findViewById(R.id.zone_zhaibi_count);
		mUserName = (YzTextView) findViewById(R.id.zone_user_name_tv);
		mUserSex = (YzTextView) findViewById(R.id.zone_sex_tv);
		mUserAge = (YzTextView) findViewById(R.id.zone_age_tv);
		mUserCity = (YzTextView) findViewById(R.id.zone_city_tv);
		mZhaiNum = (YzTextView) findViewById(R.id.zone_zhai_num_tv);
		mDisplayIcon = (ImageView) findViewById(R.id.zone_display_icon);
		mDiamondLayout = (LinearLayout) findViewById(R.id.diamond_layout);
		mDiamondLayoutInner = (RelativeLayout) findViewById(R.id.diamond_layout_inner);
		mZhaibiLayoutInner = (RelativeLayout) findViewById(R.id.zhaibi_layout_inner);
		circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);
		mUserHeaderBg = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
		yiv_zone_motoring_icon = (YzImageView) findViewById(R.id.yiv_zone_motoring_icon);
		ytv_zone_motoring_name = (YzTextView) findViewById(R.id.ytv_zone_motoring_name);
		ll_zone_motoring = (LinearLayout) findViewById(R.id.ll_zone_motoring);
		mVoiceLayout = (LinearLayout) findViewById(R.id.voice_view);
		mVoicePlay = (YzImageView) findViewById(R.id.icon_play);
		mVoiceTimeCount = (YzTextView) findViewById(R.id.time_count_tv);
		
		ll_zone_motoring.setOnClickListener(this);
		mDiamondLayoutInner.setOnClickListener(this);
		mZhaibiLayoutInner.setOnClickListener(this);
		mDisplayIcon.setOnClickListener(this);
		mVoiceLayout.setOnClickListener(this);
	}

	/**
	 * Null cancels any pending countdown tick and hides the clip; otherwise it shows the full
	 * length, e.g. mediaSize 8 displays "8''".
	 */
	public void setmVoice(RespVideoAudioEntity.VoicesBean mVoice) {
		this.mVoice = mVoice;
		if (mVoice == null) {
			mHandler.removeMessages(0);
			mVoiceLayout.setVisibility(View.GONE);
			return;
		}
		updateTimeView(mVoice.getMediaSize());
		mVoiceLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zone_display_icon:
			// The zoomed result overwrites loadBitmap, so later clicks zoom the already-scaled
			// bitmap again.
			loadBitmap = ImageUtil.zoomBitmap(loadBitmap, 100, 100);
			// The room is identified by the zone owner's room id, with nickname, face and level
			// for display.
			RoomLiveEntity roomEntity = new RoomLiveEntity.Builder().roomId(mDataEntity.getRoomId()).nickname(mDataEntity.getNickname()).face(mDataEntity.getFace()).level(mDataEntity.getLevel()).build();
			BusinessHelper.getInstance().goNormalRoom(mBaseView, roomEntity, mDataEntity.getNickname(), loadBitmap, null,0,false);
			break;
		case R.id.voice_view:
			playOnLineVoice(mVoice.getMediaUrl());
			break;
		case R.id.diamond_layout_inner:
		// Both balance cells open the same diamond fragment.
		case R.id.zhaibi_layout_inner:
			mBaseView.startFragment(MyDiamondFragment.class);
			break;
		case R.id.ll_zone_motoring:
			if (mDataEntity != null) {
				// The vehicle warehouse opens only when the shown zone belongs to the current
				// account; for other users the click does nothing.
				if (AccountInfoUtils.getIntUid() == mDataEntity.getUid()) {
					mBaseView.startFragment(ZuojiaWarehouseFragment.class);
				}
			}
			break;
		default:
			break;
		}
	}

	private Activity mActivity;

	/** 声音是否播放结束 */
	private boolean isAudioEnd = true;
	/** 倒计时已走过的秒数 */
	private int timeCount = 0;
	/**
	 * Animation started in playVoice and stopped by the play-end callback.
	 */
	private AnimationDrawable voiceAnim;

	/**
	 * Null data leaves the header unchanged.
	 */
	public void initZoneHeaderData(ZoneDataEntity zoneDataEntity, String zhaiNum) {
		if (zoneDataEntity != null) {
			this.mDataEntity = zoneDataEntity;
			refreshDiamond((int) zoneDataEntity.getDiamond());
			refreshCointCount(zoneDataEntity.getGold());
			int width = ScreenUtils.getScreenWidth(getContext());
			// The background is requested at screen width on both sides; the level frame is set on
			// success and on failure, so it appears either way.
			ImageLoaderHelper.getInstance().showFixImage(HttpUrls.ALI_SERVER_ADDRESS + zoneDataEntity.getFace(), mHeaderBg, width, width, -1, new IBitmapListener() {

				@Override
				public void getOriginalBitmap(Bitmap bitmap) {
					loadBitmap = bitmap;
					mUserHeaderBg.setFaceBgAndLevelIconByLevel(zoneDataEntity.getLevel());
				}

				@Override
				public void onUiThreadFinish(Drawable drawable) {

				}

				@Override
				public void onFail(Exception e) {
					mUserHeaderBg.setFaceBgAndLevelIconByLevel(zoneDataEntity.getLevel());
				}

				@Override
				public void getBlurBitmap(Bitmap bitmap) {

				}
			});
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(zoneDataEntity.getFace()), mUserHeader);
			mDiamondCount.setText((int) zoneDataEntity.getDiamond() + "");
			mZhaiBiCount.setText(zoneDataEntity.getGold() + "");
			mUserName.setText(getDisplayName(zoneDataEntity));
			// Sex 0 gets the female label, every other value the male label.
			mUserSex.setText(zoneDataEntity.getSex() == 0 ? "美女" : "帅哥");
			// Age 0 is treated as unknown and shows empty text.
			if (zoneDataEntity.getAge() != 0) {
				mUserAge.setText(zoneDataEntity.getAge() + "");
			} else {
				mUserAge.setText("");
			}
			mUserCity.setText(zoneDataEntity.getAddr());
			mZhaiNum.setText(zoneDataEntity.getUid() + "");
			mUserName.setTextColor(getResources().getColor(LevelManagerHelper.getLevelColorByLevel(zoneDataEntity.getLevel(), false)));
			circle_tv_user_grade.setTextContent(zoneDataEntity.getLev() + "");
			if (1 == zoneDataEntity.getIsLive()) {
				mDisplayIcon.setVisibility(View.VISIBLE);
			} else {
				mDisplayIcon.setVisibility(View.GONE);
			}
			ZoneDataEntity.VehicleEntity vehicle = zoneDataEntity.getVehicle();
			// A missing vehicle uses INVISIBLE rather than GONE, so the row still keeps its space.
			if (vehicle != null) {
				ll_zone_motoring.setVisibility(View.VISIBLE);
				ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(vehicle.getResource()), yiv_zone_motoring_icon, 100, 64, -1);
				ytv_zone_motoring_name.setText(vehicle.getMname());
			} else {
				ll_zone_motoring.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * Updates only the vehicle icon and name at the same 100 by 64 size as initZoneHeaderData;
	 * visibility is left as it was.
	 */
	public void refreshMyZuojia(String resource, String mname) {

		ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(resource), yiv_zone_motoring_icon, 100, 64, -1);
		ytv_zone_motoring_name.setText(mname);
	}

	/**
	 * A non-empty mark name wins over the nickname.
	 */
	private String getDisplayName(ZoneDataEntity zoneDataEntity) {
		if (zoneDataEntity == null) {
			return "";
		}
		if (StringUtils.isEmpty(zoneDataEntity.getMarkName())) {
			return zoneDataEntity.getNickname();
		}
		return zoneDataEntity.getMarkName();
	}

	/**
	 * The URL is used as given, unlike initZoneHeaderData, which builds it from the face path.
	 */
	public void refreshUserHeader(String userHeaderUrl) {
		ImageLoaderHelper.getInstance().showFixImage(userHeaderUrl, mHeaderBg, -1, -1, -1);
		ImageLoaderHelper.getInstance().showSmallImage(userHeaderUrl, mUserHeader);
	}

	public void refreshUserName(String userName) {
		mUserName.setText(userName);
	}

	/**
	 * Unlike initZoneHeaderData, an age of 0 is shown as "0" here.
	 */
	public void refreshAgeStar(int sex, int age, String star) {
		mUserAge.setText(age + "");
	}

	public void refreshUserAddr(String addr) {
		mUserCity.setText(addr);
	}

	public void refreshUserSex(int sex) {
		if (sex == 0) {
			mUserSex.setText("美女");
		} else {
			mUserSex.setText("帅哥");
		}
	}

	public void refreshDiamond(int count) {
		mDiamondCount.setText((count) + "");
	}

	public void refreshCointCount(int count) {
		mZhaiBiCount.setText(count + "");
	}

	public void setmDiamondLayoutVisiable(boolean visiable) {
		if (visiable) {
			mDiamondLayout.setVisibility(View.VISIBLE);
		} else {
			mDiamondLayout.setVisibility(View.GONE);
		}
	}

	private void playVoice(String voicePath) {
		// While a clip is playing the call is ignored; isAudioEnd becomes true again only in the
		// play-end callback.
		if (isAudioEnd) {
			isAudioEnd = false;
			voiceAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_other_zone_voices_play);
			voiceAnim.start();
			mVoicePlay.setImageDrawable(voiceAnim);
			// Clears any earlier countdown and restarts from zero, with the first tick one second
			// after playback starts.
			mHandler.removeMessages(0);
			timeCount = 0;
			mHandler.sendEmptyMessageDelayed(0, 1000);
			// The countdown runs on its own one-second schedule from mediaSize, separate from when
			// playback actually ends.
			VoiceUtils.getInstance().playVoice(voicePath, new VoiceUtils.PlayAudioListener() {
				@Override
				public void isPlayEnd(boolean isEnd, ImageView v) {
					isAudioEnd = true;
					voiceAnim.stop();
					mVoicePlay.setImageResource(R.mipmap.icon_other_zone_voices_play_3);
				}

				// Stops the animation passed in as ado_start when this callback fires.
				public void isOtherClick(boolean isEnd, ImageView state_stop, AnimationDrawable ado_stop, View v, SingleVoiceMessage message, int position, AnimationDrawable ado_start) {
					ado_start.stop();
				}
			});
		}
	}

	public void playOnLineVoice(String voiceUrl) {
		// 观看直播或正在直播时不播放声音片段
		switch (BaseLivePresentImpl.getLiveState()) {
		case 1:
			YzToastUtils.show(getContext().getString(R.string.is_watching_living));
			return;
		case 2:
			YzToastUtils.show(getContext().getString(R.string.is_living_now));
			return;
		default:
			break;
		}

		// On success the downloaded local file path is played; on failure only a toast is shown.
		VoiceLoadHelper.load(voiceUrl, new VoiceLoadHelper.OnLoadVoiceListener() {
			@Override
			public void onSuccess(String file) {
				playVoice(file);
			}

			@Override
			public void onFailure() {
				YzToastUtils.show(ViewZoneHeader.this.getContext().getString(R.string.zone_play_voice_fail));
			}
		});

	}

	private void updateTimeView(int time) {
		// Two apostrophes mark seconds, e.g. 5 shows as "5''".
		mVoiceTimeCount.setText(time + "''");
	}

	/**
	 * Handler created without a looper, so it posts to the thread that builds this view. Each
	 * message 0 is one tick; e.g. mediaSize 3 shows 2, 1 and 0 at seconds one to three, then the
	 * fourth tick finds 3 < 3 false, resets the count, shows 3 again and stops.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (timeCount < mVoice.getMediaSize()) {
				timeCount++;
				updateTimeView(mVoice.getMediaSize() - timeCount);
				mHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				timeCount = 0;
				updateTimeView(mVoice.getMediaSize());
				mHandler.removeMessages(0);
			}

		}
	};
}
