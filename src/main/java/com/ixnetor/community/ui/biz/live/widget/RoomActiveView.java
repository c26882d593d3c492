/*
 * Shows a live room's activity icon and a progress bar, and polls the server for activity state on
 * a countdown that the server returns. requestActive fetches the state and sets the visibility of
 * the whole view, the icon and the progress row. It then schedules itself again through one
 * main-looper Handler after the countdown in seconds. Detaching cancels the pending poll, and a
 * reply that arrives while detached is rescheduled on the next attach. setProcess drives both the
 * bar and RoomHongbaoDialog, and a positive complete value opens the dialog once for each distinct
 * value. Tapping the icon opens the activity web page; tapping the progress row queries again to
 * open the dialog, update progress or show a toast with the amount still needed.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespRoomActiveEntity;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 直播间活动信息图标控件
 */
public class RoomActiveView extends BaseCustomView implements View.OnClickListener {

    /**
     * Static, so every instance reads and writes one shared value: the seconds to wait before the
     * next poll, where -1 schedules no further poll.
     */
    public static int countdownTime;

    /**
     * Static and shared by every instance; created lazily on the main looper so posted polls run
     * on the UI thread.
     */
    private static Handler handler;

    /**
     * Set when a reply with a countdown arrives while the view has no window token, so
     * onAttachedToWindow knows to post the poll that could not be posted then.
     */
    private boolean refetchOnAttach;

    /**
     * Overrides View.getHandler, which returns null while a view is detached, so stopCountDown and
     * the polling get a usable Handler in every state.
     */
    @Override
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private YzImageView iv_act_pic;
    private ActiveProgressBar act_progressbar;
    public String webUrl;


    private RoomHongbaoDialog dialog;
    private LinearLayout ll_progress_container;

    private TextView tv_act_text;
    private ImageView iv_hongbao_comming;
    /**
     * True when the last reply had processcode 1 or carried data; setAnchorMode acts only while it
     * is true.
     */
    private boolean mHasRoomActive;
    private String hongbaoTitle = null;
    private int roomId;
    /**
     * Last complete value the dialog was shown for; a non-forced show is skipped while it equals
     * complete.
     */
    private int lastDisplayBagId = -1;
    /**
     * Latest complete value from setProcess or a tap; a positive value means ready, and it is
     * passed to RoomHongbaoDialog.
     */
    private int complete = -1;


    public RoomActiveView(Context context) {
        super(context);
    }

    public RoomActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void initView() {
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_active_view, this);
        iv_act_pic = (YzImageView) findViewById(R.id.iv_act_pic);
        act_progressbar = (ActiveProgressBar) findViewById(R.id.act_progressbar);
        ll_progress_container = (LinearLayout) findViewById(R.id.ll_progress_container);
        tv_act_text = (TextView) findViewById(R.id.tv_act_text);
        iv_hongbao_comming = (ImageView) findViewById(R.id.iv_hongbao_comming);
        iv_act_pic.setActualImageScaleType(6);
        iv_act_pic.setOnClickListener(this);
        ll_progress_container.setOnClickListener(this);
    }


    /**
     * Applies each reply in three independent parts: overall visibility, the icon with its poll
     * countdown, and the progress row. Any failure hides the whole view.
     */
    public void requestActive() {
        HttpUtils.getLiveActive(roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<RespRoomActiveEntity>() {
            @Override
            public void onSuccess(RespRoomActiveEntity result) {
                if (result.processcode == 1 || result.httpRequestHasData()) {
                    mHasRoomActive = true;
                    // In a private live the view keeps its current visibility even when an
                    // activity exists.
                    if (!present.isPrivateLive())
                        setVisibility(VISIBLE);
                } else {
                    mHasRoomActive = false;
                    setVisibility(GONE);
                }

                if (result.httpRequestHasData()) {
                    countdownTime = result.countdown;
                    webUrl = result.url;
                    changeIcon(result.icon);
                    // Cancelling before reposting keeps at most one queued poll per instance, even
                    // when replies repeat.
                    stopCountDown();
                    // A reply that arrives while the view is detached is posted on the next attach.
                    refetchOnAttach = countdownTime != -1 && getWindowToken() == null;
                    // Example: a countdown of 30 posts the next requestActive after 30000 ms; -1
                    // posts nothing.
                    if (countdownTime != -1 && getWindowToken() != null)
                        getHandler().postDelayed(runnable, countdownTime * 1000);
                    iv_act_pic.setVisibility(VISIBLE);
                } else {
                    iv_act_pic.setVisibility(GONE);
                }

                // The progress row needs both processcode 1 and an act object; otherwise it is
                // hidden, whatever the icon shows.
                if (result.processcode == 1 && null != result.act) {
                    ll_progress_container.setVisibility(VISIBLE);
                    LogUtils.i("获取图片");
                    hongbaoTitle = result.act.title;
                    act_progressbar.setVisibility(VISIBLE);
                    // Sets the bar's bitmap with progress 1; setProcess then replaces the progress
                    // with the computed value.
                    act_progressbar.setBitmapProgress(UiTool.getSrcPic(result.act.icon), 1);
                    setProcess(result.act.total, result.act.num, result.act.complete);
                } else {
                    ll_progress_container.setVisibility(GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                setVisibility(GONE);
            }
        });
    }

    /**
     * Each run requests again, and each reply may post this runnable again, which forms the
     * polling loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            requestActive();
        }
    };

    public void visibilityProgressActive(int visibility) {
        ll_progress_container.setVisibility(visibility);
    }

    /**
     * A positive value offers the dialog without forcing it, and the arrival icon replaces the
     * remaining-count text.
     */
    private void setComplete(int complete) {
        if (complete > 0) {
            showGetHongbaoView(false);
            iv_hongbao_comming.setVisibility(VISIBLE);
            tv_act_text.setVisibility(GONE);
        } else {
            tv_act_text.setVisibility(VISIBLE);
            iv_hongbao_comming.setVisibility(GONE);
        }
    }

    public void releaseDialog() {
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }

    /**
     * The value is recorded before the view check, so a show that is skipped for a missing view
     * still counts as shown. Any earlier dialog is released first so only one exists at a time.
     */
    private void showGetHongbaoView(boolean forceDisplay) {
        if (lastDisplayBagId == complete
                && !forceDisplay) {
            return;
        }
        lastDisplayBagId = complete;
        releaseDialog();
        if (view != null && view.getContext() != null) {
            dialog = new RoomHongbaoDialog(view, hongbaoTitle, complete, roomId);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Releasing on dismiss drops the reference, so the next show builds a fresh
                    // dialog.
                    releaseDialog();
                }
            });
            // The rain switch is on only when isAnchor() is false.
            dialog.setHongbaoRainSwitch(!isAnchor());
            dialog.show();
        }
    }

    /**
     * Example: total 200, now 50 and complete -1 give the text 还差150 and progress 50*100/200 = 25.
     * A complete of 0 or more, or a total of 0, leaves progress at 100.
     */
    public void setProcess(int total, int now, int complete) {
        this.complete = complete;
        setComplete(complete);
        tv_act_text.setText("还差" + (total - now));
        tv_act_text.setSingleLine();
        int process = 100;
        if (complete < 0 && total != 0) {
            // Integer division rounds down: now 1 of total 3 gives 33.
            process = now * 100 / total;
        }
        act_progressbar.setBitmapProgress(null, process);
    }

    public void stopCountDown() {
        getHandler().removeCallbacks(runnable);
    }

    /**
     * The image loads only when the view's context is a BaseActivity that is not destroyed;
     * otherwise the call does nothing.
     */
    public void changeIcon(final String iconUrl) {
        if (null != iv_act_pic && iv_act_pic.getContext() instanceof BaseActivity) {
            if (!((BaseActivity) iv_act_pic.getContext()).isDestroy())
                ImageLoaderHelper.getInstance().showGifImage(iv_act_pic, UiTool.getSrcPic(iconUrl), -1, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_act_pic:
                // Only a non-empty webUrl opens a page.
                if (StringUtils.isNotEmpty(webUrl))
                    GoWebHelper.getInstance().goWebWithShare(view, UiTool.fixCommonUrl(webUrl), 8, true);
                break;
            case R.id.ll_progress_container:
                // Queries fresh state instead of using cached values. With processcode 1 or -1 and
                // an act, a ready packet forces the dialog open even for a value already shown.
                // Otherwise progress is refreshed if this view still held a positive complete, or
                // a toast reports what is missing.
                HttpUtils.getLiveActive(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomActiveEntity>() {
                    @Override
                    public void onSuccess(RespRoomActiveEntity result) {
                        if ((result.processcode == 1 || result.processcode == -1) && result.act != null) {
                            //有红包时弹窗并更新经验条进度
                            if (result.act.complete > 0) {
                                //展示红包提示窗
                                showGetHongbaoView(true);
                            } else {
                                if (complete > 0) {
                                    complete = result.act.complete;
                                    setProcess(result.act.total, result.act.num, result.act.complete);
                                } else {
                                    String tips = getContext().getResources()
                                            .getString(R.string.energy_no_full_need_more)
                                            .replace("#Number#", result.act.total - result.act.num + "");
                                    YzToastUtils.show(tips);
                                }
                            }
                        } else if (result.processcode == -2) {
                            //该活动已结束
                            ll_progress_container.setVisibility(GONE);
                            YzToastUtils.show(R.string.activity_has_end);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        YzToastUtils.showNetWorkError();
                    }
                });
                break;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a reply stored while detached is reposted here; a poll cancelled by
        // onDetachedFromWindow is not resumed.
        if (refetchOnAttach) {
            refetchOnAttach = false;
            stopCountDown();
            getHandler().postDelayed(runnable, countdownTime * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels this instance's pending poll, so no request runs while detached.
        stopCountDown();
    }

    public void setAnchorMode(boolean anchorMode) {
        // Does nothing until a reply has reported an activity; then the icon is hidden in anchor
        // mode and shown otherwise.
        if (mHasRoomActive) {
            if (anchorMode) {
                iv_act_pic.setVisibility(GONE);
            } else {
                iv_act_pic.setVisibility(VISIBLE);
            }
        }
    }

    public boolean isRoomActiveExist() {
        return mHasRoomActive;
    }

}
