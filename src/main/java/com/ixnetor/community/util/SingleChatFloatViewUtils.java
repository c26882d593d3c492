/*
 * Shows a floating window while a call runs outside the call screen, and turns a tap on that
 * window back into the call screen. The window is either a small voice panel with a running
 * chronometer or a live video surface. The single instance holds the current chronometer, surface
 * view and context. The drag coordinates are static and shared by both window kinds, so only one
 * drag is tracked at a time. Each create method stops the previous chronometer, builds the view,
 * starts a new chronometer from the given base, attaches a drag-or-tap listener and adds the view
 * through WindowManagerUtil or WindowManagerByVoiceUtil. A tap removes the window and relaunches
 * MainActivity with a FragmentIntent for SingleChatCallFragment, carrying the chronometer base so
 * the shown time keeps counting.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.hyphenate.easeui.widget.MyChronometer;
import com.hyphenate.media.EMCallSurfaceView;
import com.superrtc.sdk.VideoView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageHelper;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 单人声音电话悬浮UI
 */
public class SingleChatFloatViewUtils {
    /**
     * Created lazily by getInstance; exit clears it, so the next getInstance returns a fresh
     * object with no chronometer or context.
     */
    private static SingleChatFloatViewUtils instance;
    /**
     * Touch point inside the floating view at ACTION_DOWN. It is subtracted from the raw finger
     * position so the view's top-left follows the finger without jumping, and it is reset to 0
     * when a drag ends.
     */
    private static float mTouchStartX;
    private static float mTouchStartY;
    private static float mTouchStartX_up;
    private static float mTouchStartY_up;
    /**
     * Raw screen position at ACTION_DOWN, less the 25 status-bar offset; ACTION_UP compares
     * against it to tell a tap from a drag.
     */
    private static float x;
    private static float y;
    private static float x_;
    private static float y_;
    /**
     * Stored by each create method and read by startMainActivity; it stays null until a create
     * method has run.
     */
    private Context context;
    private EMCallSurfaceView emCallSurfaceView;
    private MyChronometer myChronometer;

    private SingleChatFloatViewUtils() {
    }

    public synchronized static SingleChatFloatViewUtils getInstance() {
        if (instance == null) {
            instance = new SingleChatFloatViewUtils();
        }
        return instance;
    }
    /**
     * Drops the singleton and this object's view references, so getTime on this object then
     * returns an empty string.
     */
    public void exit(){
        instance = null;
        myChronometer = null;
        emCallSurfaceView = null;
    }

    /**
     * Returns the chronometer's shown text, or an empty string before any create call or after
     * exit.
     */
    public String getTime() {
        return myChronometer == null ? "" : myChronometer.getText().toString();
    }

    /**
     * Builds the voice-style panel from window_call_voice_layout, and time becomes the new
     * chronometer's base. With isVideo true the panel is shown only through
     * WindowManagerByVoiceUtil. With isVideo false it is shown by WindowManagerUtil, and its
     * chronometer is registered with both managers.
     */
    public void createVoiceFloatView(final Context context, final String mUserID, final String type, Long time, final boolean isVideo) {
        // An earlier float view may still be ticking. Its chronometer is stopped and its base
        // reset to the current elapsed time, scheduled on the main thread because the chronometer
        // is a view.
        if (myChronometer != null) {
            final MyChronometer oldChronometer = myChronometer;
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    oldChronometer.stop();
                    oldChronometer.setBase(SystemClock.elapsedRealtime());
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.window_call_voice_layout, null);
        myChronometer = (MyChronometer) view.findViewById(R.id.window_call_time);
        // Kept in a final local so the async callback starts this chronometer even if a later
        // create call replaces the field.
        final MyChronometer newChronometer = myChronometer;
        ObservableWrapper.just(time).compose(RxSchedulers.<Long>io_main()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                newChronometer.setBase(aLong);
                newChronometer.start();
            }
        });
        if (!isVideo) {
            WindowManagerUtil.setChronometer(myChronometer);
        }
        WindowManagerByVoiceUtil.setChronometer(myChronometer);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every event stores the latest raw position in x_ and y_, and the cases below
                // read it.
                x_ = event.getRawX();
                y_ = event.getRawY() - 25;   //25是系统状态栏的高度
                Log.i("currP", "currX" + x + "====currY" + y);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取相对View的坐标，即以此View左上角为原点
                        x = event.getRawX();
                        y = event.getRawY() - 25;
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // New top-left is the raw finger position minus the touch offset. With
                        // offsets 30,40 and the finger at raw 500,825 (y_ 800), the window moves
                        // to 470,760.
                        int X = (int) (x_ - mTouchStartX);
                        int Y = (int) (y_ - mTouchStartY);
                        if (isVideo) {
                            updateViewPosition_voice(view, X, Y);
                        } else
                            updateViewPosition(view, X, Y);
                        break;

                    case MotionEvent.ACTION_UP:
                        mTouchStartX_up = event.getRawX();
                        mTouchStartY_up = event.getRawY() - 25;
                        // Travel of less than 10 px on both axes since ACTION_DOWN counts as a
                        // tap; anything more ends a drag.
                        if (Math.abs(mTouchStartX_up - x) < 10
                                && Math.abs(mTouchStartY_up - y) < 10) {
                            if (isVideo) {
                                WindowManagerByVoiceUtil.removeView();
                                WindowManagerUtil.removeView();
                            } else
                                WindowManagerUtil.removeView();
                            reBackCallFragment(mUserID, type, true, myChronometer.getBase(), isVideo);
                        } else {
                            // End of a drag: the final position is applied once more and the touch
                            // offset is zeroed.
                            int X_ = (int) (x_ - mTouchStartX);
                            int Y_ = (int) (y_ - mTouchStartY);
                            if (isVideo) {
                                updateViewPosition_voice(view, X_, Y_);
                            } else
                                updateViewPosition(view, X_, Y_);
                            mTouchStartX = mTouchStartY = 0;
                        }
                        break;
                }
                return false;
            }
        });
        if (isVideo) {
            WindowManagerByVoiceUtil.showCallVoiceWindow(context, view);
        } else {
            WindowManagerUtil.showCallVoiceWindow(context, view);
        }
    }


    /**
     * Moves a window shown through WindowManagerByVoiceUtil, while updateViewPosition does the
     * same for WindowManagerUtil; x and y are the new top-left.
     */
    public void updateViewPosition_voice(View view, int x, int y) {
        WindowManagerByVoiceUtil.updateViewLayout(view, x, y);

    }

    public void updateViewPosition(View view, int x, int y) {
        WindowManagerUtil.updateViewLayout(view, x, y);

    }

    /**
     * A fresh surface view fills the floating window, and a chronometer built in code goes to
     * WindowManagerUtil.showWindow as a second, hidden window. base becomes the chronometer base.
     * Only WindowManagerUtil receives this chronometer, and drags always move the window through
     * it.
     */
    public void createVideoFloatView(final Context context, final String from, final String type, EMCallSurfaceView OppositeView_call, EMCallSurfaceView LocalView_call, long base) {
        if (myChronometer != null) {
            final MyChronometer oldChronometer = myChronometer;
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    oldChronometer.stop();
                    oldChronometer.setBase(SystemClock.elapsedRealtime());
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        this.context = context;
        emCallSurfaceView = null;
        emCallSurfaceView = new EMCallSurfaceView(context);
        emCallSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
        emCallSurfaceView.setLayoutParams(params);
        myChronometer = new MyChronometer(context);
        final MyChronometer newChronometer = myChronometer;
        ObservableWrapper.just(base).compose(RxSchedulers.<Long>io_main()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                newChronometer.setBase(aLong);
                newChronometer.start();
            }
        });
        WindowManagerUtil.setChronometer(myChronometer);
        emCallSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                x_ = event.getRawX();
                y_ = event.getRawY() - 25;   //25是系统状态栏的高度
                Log.i("currP", "currX" + x + "====currY" + y);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取相对View的坐标，即以此View左上角为原点
                        x = event.getRawX();
                        y = event.getRawY() - 25;
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int X = (int) (x_ - mTouchStartX);
                        int Y = (int) (y_ - mTouchStartY);
                        updateViewPosition(view, X, Y);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Same 10 px tap test as the voice panel; raw y minus y minus 25 equals
                        // the offset-corrected vertical travel.
                        if (
                                Math.abs(event.getRawX() - x) < 10
                                        && Math.abs(event.getRawY() - y - 25) < 10) {
                            // The call screen is relaunched with isVideo false before the windows
                            // of both managers are removed.
                            reBackCallFragment(from, type, true, myChronometer.getBase(), false);
                            WindowManagerUtil.removeView();
                            WindowManagerByVoiceUtil.removeView();
                        } else {
                            int X_ = (int) (x_ - mTouchStartX);
                            int Y_ = (int) (y_ - mTouchStartY);
                            updateViewPosition(view, X_, Y_);
                            mTouchStartX = mTouchStartY = 0;
                        }
                        break;
                }
                return false;
            }
        });
        // The new surface view is handed to SingleMessageHelper as the second argument, with null
        // as the first, before the window is shown.
        SingleMessageHelper.getInstance().setCallVideoView(null, emCallSurfaceView);
        WindowManagerUtil.showWindow(context, emCallSurfaceView, myChronometer);
    }

    /**
     * Packs the call screen arguments: uid from, the call type, isCalling, VideoChangeVoice from
     * isVideo and the chronometer base under time; isComingCall is always true.
     */
    public void reBackCallFragment(final String from, String type, boolean isCalling, long base, boolean isVideo) {
        FragmentIntent fi = new FragmentIntent(SingleChatCallFragment.class);
        fi.putString("uid", from);
        fi.putBoolean("isComingCall", true);
        fi.putString("type", type);
        fi.putBoolean("isCalling", isCalling);
        fi.putBoolean("VideoChangeVoice", isVideo);
        fi.putLong("time", base);
        fi.setLaunchFlag(1);
        startMainActivity(fi);
    }

    /**
     * Uses the context kept by the last create call. FLAG_ACTIVITY_NEW_TASK is required because
     * that context need not be an Activity, and Android demands the flag when an activity is
     * started from any other context.
     */
    public void startMainActivity(FragmentIntent fi) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
        intent.putExtra("extra_fragment_intent", fi);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
        intent.putExtra("newTask", true);
        intent.putExtra("extra_fragment_intent", fi);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        context.startActivity(intent);
    }
}
