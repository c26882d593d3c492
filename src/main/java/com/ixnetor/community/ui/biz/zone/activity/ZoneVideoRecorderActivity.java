/*
 * Runs a screen that records a short video into a SurfaceView and then lets the user play it back,
 * record it again or return it to the caller. Clicks go through onClick to the recording, flash,
 * camera-switch and playback helpers, and all of them drive a shared VideoRecoderHelper. The
 * chronometer measures each take: a tick at 15 s ends the take, and a stop under 1 s throws it
 * away. playStatus is the shared state: recorderStart and recorderEnd set it, videoPlayControl
 * reads it, and the VideoPlayLisenter callbacks update it. The recorded file is deleted in
 * onDestroy unless useVideo returned it.
 */
package com.ixnetor.community.ui.biz.zone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;

import com.hyphenate.easeui.widget.MyChronometer;
import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentZoneVideoLayoutBinding;
import com.ixnetor.community.helper.video.VideoRecoderHelper;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoContract;
import com.ixnetor.community.ui.biz.zone.lisenter.VideoPlayLisenter;
import com.ixnetor.community.ui.biz.zone.model.VideoModel;
import com.ixnetor.community.ui.biz.zone.presenter.VideoPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

/**
 * The activity is passed to VideoRecoderHelper both as the context and as its VideoPlayLisenter,
 * so the playStart, playPause and playFinish callbacks below receive playback events.
 */
public class ZoneVideoRecorderActivity extends BaseActivity<FragmentZoneVideoLayoutBinding, VideoModel, VideoPresenter> implements View.OnClickListener, ZoneVideoContract.View, VideoPlayLisenter {
	private SurfaceView mSurfaceView;
	private View mRecorderAboveView;
	private View mPreviewAboveView;
	private YzImageView mRecorderBtn, switchCameraBtn, flashToggle, backBtn, playBtn;
	private YzTextView cancelReorderTv, reVideo, confirmUse;
	private MyChronometer myChronometer;
	private boolean isRecording = false;
	private boolean isFlashOn = false;
	private YzTextView videoTv;
	private VideoRecoderHelper videoRecoderHelper;
	/**
	 * Starts in VideoRecorder, so taps on the surface do nothing until a take has ended.
	 */
	private PlayStateus playStatus = PlayStateus.VideoRecorder;
	private final int MAX_RECORCER_SECONDS = 15;
	/**
	 * Kept in a field so the dialog's own button listener can reach the dialog and dismiss it.
	 */
	private CustomDialog customDialog = null;
	/**
	 * Set only by useVideo; onDestroy deletes the recorded file while this is still false.
	 */
	private boolean isVideoFileSave = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_zone_video_layout;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		mSurfaceView = binding.videoSurfaceview;
		mRecorderAboveView = binding.recorderAboveView.getRoot();
		mPreviewAboveView = binding.revideoPreviewView.getRoot();
		mRecorderBtn = binding.recorderAboveView.startRecorderBtn;
		myChronometer = binding.recorderAboveView.timeCounter;
		cancelReorderTv = binding.recorderAboveView.cancelRecorder;
		switchCameraBtn = binding.recorderAboveView.switchCamera;
		flashToggle = binding.recorderAboveView.flashToggle;
		reVideo = binding.revideoPreviewView.canelBtn;
		confirmUse = binding.revideoPreviewView.confirmBtn;
		backBtn = binding.revideoPreviewView.backBtn;
		playBtn = binding.revideoPreviewView.playBtn;
		videoTv = binding.recorderAboveView.videoText;

		cancelReorderTv.setOnClickListener(this);
		mRecorderBtn.setOnClickListener(this);
		switchCameraBtn.setOnClickListener(this);
		flashToggle.setOnClickListener(this);
		reVideo.setOnClickListener(this);
		confirmUse.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		mSurfaceView.setOnClickListener(this);
		binding.recorderAboveView.setVariable(BR.presenter, presenter);
		reVideo.setText(R.string.reVideo);
		confirmUse.setText(R.string.use_video);
		// Checks elapsed time on every tick, so the limit is enforced without a separate timer.
		myChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Integer division truncates, so 14.9 s gives 14 and recording goes on; the first
				// tick at or after 15.0 s gives 15 and ends the take.
				if ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 >= MAX_RECORCER_SECONDS) {
					videoRecoderHelper.stop();
					recorderEnd(mRecorderBtn);
					// recorderEnd does not reset isRecording, so it is cleared here; otherwise the
					// next press of the record button would be handled as a stop.
					isRecording = false;
					customDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), getString(R.string.stop_recorder_video), getString(R.string.video_reache_the_max_length),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									customDialog.dismiss();
								}
							});
					showDialog(customDialog, DialogID.ZONE_VIDEO_RECORDER);
				}
			}
		});
		// Created last, after the views are bound, because it takes the surface's holder.
		videoRecoderHelper = new VideoRecoderHelper(this, mSurfaceView.getHolder(), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.video_surfaceview:
				videoPlayControl();
				break;
			case R.id.flash_toggle:
				flashToggle();
				break;
			case R.id.cancel_recorder:
				finish();
				break;
			case R.id.start_recorder_btn:
				videoRecorder((YzImageView) v);
				break;
			case R.id.switch_camera:
				videoRecoderHelper.switchCamera();
				break;
			case R.id.back_btn:
				finish();
				break;
			case R.id.canel_btn:
				reRecorderVideo();
				break;
			case R.id.confirm_btn:
				useVideo();
				break;
		}
	}

	private void useVideo() {
		isVideoFileSave = true;
		Intent intent = new Intent();
		// The caller reads the recorded file's path from the "video_path" extra, and setResult
		// reports it with result code 1.
		intent.putExtra("video_path", videoRecoderHelper.getVideoPath());
		setResult(1, intent);
		finish();
	}

	/**
	 * 重新录制视频
	 */
	private void reRecorderVideo() {
		// Returns to the recording layout and restarts the camera preview, so the next press of
		// the record button starts a fresh take.
		playStatus = PlayStateus.VideoRecorder;
		switchRecorderViewVisiable(false);
		mRecorderAboveView.setVisibility(View.VISIBLE);
		mPreviewAboveView.setVisibility(View.GONE);
		videoRecoderHelper.startPreview();
	}

	private void flashToggle() {
		if (!isFlashOn) {
			isFlashOn = true;
			flashToggle.setImageResource(R.mipmap.icon_flash_light_off);
		} else {
			isFlashOn = false;
			flashToggle.setImageResource(R.mipmap.icon_flash_light_on);
		}
		// isFlashOn only tracks which icon to show; the helper switches the flash itself each
		// time, whatever the flag says.
		videoRecoderHelper.toggleFlashMode();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any recording or playback before the temporary file may be deleted below.
		videoRecoderHelper.stop();
		mSurfaceView = null;
		deleteTempVideoFile(!isVideoFileSave);
	}

	private void deleteTempVideoFile(boolean flag) {
		if (flag) {
			File file = new File(videoRecoderHelper.getVideoPath());
			// Checks isFile() so a path that does not name an existing regular file is left alone.
			if (file.isFile() && file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 录制视频预览播放控制
	 */
	private void videoPlayControl() {
		// Taps while playStatus is VideoRecorder match no case and are ignored. Only Finish
		// changes playStatus here; the Playing and Pause branches leave it to the playPause and
		// playStart callbacks.
		switch (playStatus) {
			case Finish:/**重新开始播放*/
				videoRecoderHelper.play();
				playStatus = PlayStateus.Playing;
				break;
			case Playing:/**暂停播放*/
				videoRecoderHelper.playPause();
				break;
			case Pause:/**重新开始播放*/
				videoRecoderHelper.playStart();
				break;
		}
	}

	/**
	 * 开始或停止录制视频
	 */
	private void videoRecorder(YzImageView v) {
		// The presenter gets the state from before this click: false when starting, true when
		// stopping. The visibility helper gets the state after this click.
		presenter.videoRecorderOperate(isRecording);
		switchRecorderViewVisiable(!isRecording);
		if (isRecording) {
			/**录制结束*/
			if ((SystemClock.elapsedRealtime() - myChronometer.getBase()) < 1000) {
				/**录制时间太短*/
				YzToastUtils.show(getString(R.string.recorde_time_too_short));
				/**直接停止录制*/
				recorderEnd(v);
				/**重新录制*/
				reRecorderVideo();
			} else {
				/**停止录制,进入预览界面*/
				recorderEnd(v);
			}
			// Cleared on both branches, so the next press of the record button always starts a new
			// take.
			isRecording = false;
		} else {
			/**开始录制*/
			isRecording = true;
			// isRecording is set before recording starts, so the chronometer's tick handler sees a
			// consistent state.
			recorderStart(v);
		}
	}

	private void recorderStart(YzImageView v) {
		playStatus = PlayStateus.VideoRecorder;
		startTimeCount();
		videoRecoderHelper.record();
		v.setImageResource(R.mipmap.icon_stop_recorder_video);
	}

	private void recorderEnd(YzImageView v) {
		// Finish lets a tap on the surface start playback. The chronometer base is reset so its
		// display returns to zero.
		playStatus = PlayStateus.Finish;
		videoRecoderHelper.stop();
		myChronometer.stop();
		myChronometer.setBase(SystemClock.elapsedRealtime());
		mRecorderAboveView.setVisibility(View.GONE);
		mPreviewAboveView.setVisibility(View.VISIBLE);
		v.setImageResource(R.mipmap.icon_start_recoder_btn);
	}

	/**
	 * 录制视频/预览视频Layout控制
	 */
	private void switchRecorderViewVisiable(boolean recorder) {
		if (recorder) {
			switchCameraBtn.setVisibility(View.GONE);
			cancelReorderTv.setVisibility(View.GONE);
			videoTv.setVisibility(View.GONE);
		} else {
			switchCameraBtn.setVisibility(View.VISIBLE);
			cancelReorderTv.setVisibility(View.VISIBLE);
			videoTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 开始计时器
	 */
	private void startTimeCount() {

		myChronometer.setBase(SystemClock.elapsedRealtime());
		// The base was set to now on the line above, so this is about 0 ms / 1000 / 60 = 0, and
		// the format becomes "00:%s".
		int hour = (int) ((SystemClock.elapsedRealtime() - myChronometer.getBase()) / 1000 / 60);
		myChronometer.setFormat("0" + String.valueOf(hour) + ":%s");
		myChronometer.start();
	}

	@Override
	public void playStart() {
		playBtn.setVisibility(View.GONE);
		// The callbacks are the only code that sets Playing after a resume and Pause, which
		// videoPlayControl then reads.
		playStatus = PlayStateus.Playing;
	}

	@Override
	public void playPause() {
		playBtn.setVisibility(View.VISIBLE);
		playStatus = PlayStateus.Pause;
	}

	@Override
	public void playFinish() {
		playBtn.setVisibility(View.VISIBLE);
		playStatus = PlayStateus.Finish;
	}

}
