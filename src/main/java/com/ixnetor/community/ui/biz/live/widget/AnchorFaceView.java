/*
 * Header widget showing the anchor's avatar, name, level background and audience count. Its follow
 * button is shown or hidden by follow events from the app event bus. It switches between an
 * anchor-mode and a normal-mode container. setAnchorFace registers the view on the bus, and
 * release, onExitRoom and reset unregister it. A stored preference lets only an instance that
 * reads it as true create a new-user follow guide, which it anchors to this view on the first
 * measure pass with the follow button visible.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

public class AnchorFaceView extends LinearLayout
{
    private YzImageView masterAvatar;
    private YzTextView masterName;
    private TextView tv_follow;
    private View ll_normal_mode_container;
    private View ll_anchor_mode_container;
    private YzTextView peopleNumber;
    private YzTextView tv_anchor_mode_people_num;
    private Handler handler;
    private RichBgWithIconView richBgWithIconView;
    LiveRoomNewUserCareGuide liveRoomNewUserCareGuide;
    /**
     * True only for an instance built before the preference was written false; it gates both
     * creating and using the guide.
     */
    boolean isFirstTimeToTipsFollow;

    public AnchorFaceView(Context context) {
        super(context);
        initView();
    }

    public AnchorFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView()
    {
        isFirstTimeToTipsFollow = SharedPrefUtils.readBoolean("isFirstTimeToTipsFollow", true);
        // The false value is written straight after reading, so instances built afterwards read
        // false and create no guide.
        SharedPrefUtils.write("isFirstTimeToTipsFollow", false);
        if(isFirstTimeToTipsFollow)
            liveRoomNewUserCareGuide=new LiveRoomNewUserCareGuide(getContext());

        // Inflated with attachToRoot true, so the layout's children are added directly into this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_room_master_avatar, this, true);
        masterAvatar = (YzImageView)findViewById(R.id.yziv_master_avatar);
        masterName = (YzTextView)findViewById(R.id.yztv_master_name);
        tv_follow = (TextView)findViewById(R.id.tv_follow);
        ll_normal_mode_container = findViewById(R.id.ll_normal_mode_container);
        ll_anchor_mode_container = findViewById(R.id.ll_anchor_mode_container);
        peopleNumber=(YzTextView)findViewById(R.id.yztv_people_num);
        tv_anchor_mode_people_num=(YzTextView)findViewById(R.id.tv_anchor_mode_people_num);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
    }

    public void setAnchorMode(boolean isAnchor)
    {
        // The two containers always get opposite visibilities.
        ll_anchor_mode_container.setVisibility(isAnchor?VISIBLE:GONE);
        ll_normal_mode_container.setVisibility(isAnchor?GONE:VISIBLE);
    }

    public void setFollowListener(OnClickListener followClickListener) {
        tv_follow.setOnClickListener(followClickListener);
    }

    @Subscribe
    public void onEvent(FollowEvent event) {
        // States other than followed or non-follow leave the button as it is.
        if (event.state == FollowEvent.STATE_FOLLOWED) {
            setFollowButtonVisible(false);
        } else if (event.state == FollowEvent.STATE_NON_FOLLOW) {
            setFollowButtonVisible(true);
        }
    }

    public void setAnchorFace(String imgUrl) {
        // Event delivery begins only once a face is set; each call registers this view again.
        EventBus.get().register(this);
        ImageLoaderHelper.getInstance().showSmallImage(imgUrl, masterAvatar);
    }
    /**
     * Ensures the guide is anchored at most once, on the first measure in which the follow button
     * is visible.
     */
    private boolean onMeasureFLag=true;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tv_follow.getVisibility()==VISIBLE&&onMeasureFLag) {
            onMeasureFLag=false;
            // The guide exists only when this flag is true, so the check avoids dereferencing
            // null.
            if(isFirstTimeToTipsFollow)
                liveRoomNewUserCareGuide.setAnchorTarget(this);
        }
    }

    public void setFollowButtonVisible(boolean visible)
    {
        if(visible)
        {
            // The handler is created the first time the button is shown; onDetachedFromWindow uses
            // its presence to decide whether to call release.
            if(handler==null)
                handler=new Handler(Looper.getMainLooper());
            tv_follow.setVisibility(VISIBLE);
        }
        else {
            tv_follow.setVisibility(GONE);
        }
    }

    public void setMasterName(String name, int level) {
        masterName.setText(name);
        LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(level, masterName, false);
    }

    public void setLevel(int level) {
        richBgWithIconView.setFaceBgAndLevelIconByLevel(level);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If the follow button was never shown, the handler is null, so detaching does not
        // unregister this view from the bus.
        if(handler!=null)
            release();
    }

    public void release()
    {
        EventBus.get().unregister(this);
        // Passing null removes every pending callback and message on the handler.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }

    public void onExitRoom() {
        EventBus.get().unregister(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogUtils.i("onLayout-----"+"-->"+getClass().getSimpleName());
    }

    public void setPeopleNumber(long num) {
        // The count is written to both containers, so switching modes shows the current value.
        peopleNumber.setText(num+"");
        tv_anchor_mode_people_num.setText(num+"");
    }

    public void reset()
    {
        // Unregisters first, then restores level 0, empty texts and the placeholder avatar, ready
        // for the next room.
        release();
        setLevel(0);
        masterName.setText("");
        masterAvatar.setImageResource(R.mipmap.default_place_holder_circle);
        peopleNumber.setText("");
        tv_anchor_mode_people_num.setText("");
    }
}
