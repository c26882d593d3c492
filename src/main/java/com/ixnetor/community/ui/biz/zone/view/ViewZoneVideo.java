/*
 * Builds the zone video section in code: a title bar whose add icon opens the recorder, over a
 * four-column grid of video covers. mVideos is the list instance that the adapter shows, so
 * notifyDataChange refills it in place rather than replacing it. Clicks on covers come back
 * through the ViewItemClickListener methods, and a video in review answers with a toast.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.ui.biz.zone.activity.ZoneVideoRecorderActivity;
import com.ixnetor.community.ui.biz.zone.adapter.ZoneVideAdapter;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间视频：标题（我的空间带"添加"图标，打开录像页）加四列视频封面
 */
public class ViewZoneVideo extends LinearLayout implements ZoneVideAdapter.ViewItemClickListener {

    /**
     * 录像页的请求码，结果（resultCode 1，extra "video_path"）回到 setmBaseView 给出的页面
     */
    public static final int REQUEST_CODE_RECORD_VIDEO = 18;

    /**
     * Shared with ZoneVideAdapter from construction onward; it is final so that the adapter and
     * this view always refer to the same list.
     */
    private final List<RespVideoAudioEntity.VideosBean> mVideos = new ArrayList<>();
    private ZoneVideAdapter mAdapter;
    private ImageView mAddVideoIcon;
    private BaseView mBaseView;

    public ViewZoneVideo(Context context) {
        this(context, null);
    }

    public ViewZoneVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.zone_video);
        title.setTextColor(getResources().getColor(R.color.db_text_main));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Weight 1 with zero width lets the title take the free space and pushes the add icon to
        // the right end.
        titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mAddVideoIcon = new ImageView(context);
        mAddVideoIcon.setImageResource(android.R.drawable.ic_input_add);
        mAddVideoIcon.setContentDescription(getResources().getString(R.string.zone_add_video));
        // The click does nothing until setmBaseView has supplied a page that can start the
        // recorder.
        mAddVideoIcon.setOnClickListener(v -> startRecorder());
        titleBar.addView(mAddVideoIcon);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView videoRv = new RecyclerView(context);
        // Four covers per row.
        videoRv.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter receives mVideos itself, which is why later updates clear and refill this
        // list instead of creating a new one.
        mAdapter = new ZoneVideAdapter(mVideos, context);
        mAdapter.setViewItemClickListener(this);
        videoRv.setAdapter(mAdapter);
        addView(videoRv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 录像页由这个页面打开，结果也回到这里
     */
    public void setmBaseView(BaseView baseView) {
        mBaseView = baseView;
    }

    public void setAddVideoIconVisiable(int visibility) {
        mAddVideoIcon.setVisibility(visibility);
    }

    /**
     * @param isMyZone 我的空间时显示添加图标
     */
    public void notifyDataChange(List<RespVideoAudioEntity.VideosBean> videos, boolean isMyZone) {
        // The list is copied element by element into mVideos; a null list leaves the grid empty.
        mVideos.clear();
        if (videos != null) {
            mVideos.addAll(videos);
        }
        // This overrides any earlier setAddVideoIconVisiable call, so that method only lasts until
        // the next data change.
        mAddVideoIcon.setVisibility(isMyZone ? VISIBLE : GONE);
        mAdapter.refreshData(mVideos);
    }

    private void startRecorder() {
        if (mBaseView != null) {
            // The result goes to mBaseView's onActivityResult with REQUEST_CODE_RECORD_VIDEO, not
            // to this view.
            mBaseView.startActivityForResult(new Intent(getContext(), ZoneVideoRecorderActivity.class), REQUEST_CODE_RECORD_VIDEO);
        }
    }

    /**
     * Only status 0 gets a response; clicks on videos with any other status do nothing here.
     */
    @Override
    public void videoItemonClick(int position) {
        // 审核中（status 0）的视频还不能看
        if (mVideos.get(position).getStatus() == 0) {
            YzToastUtils.show(getResources().getString(R.string.zone_video_reviewing));
        }
    }

    @Override
    public void videoItemonLongClick(int position) {
        // A long press behaves exactly like a tap.
        videoItemonClick(position);
    }
}
