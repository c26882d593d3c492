/*
 * Builds the start-live form in code rather than from a layout: a heading, a title field capped at
 * 20 characters, the share platform picker and a rounded start button, stacked in a vertical
 * column. The host can switch the form to private mode, which hides sharing and pins the share
 * type. The host also registers the start action, which is gated on the camera and microphone
 * permissions. After a tap, the host reads the trimmed title and the share type.
 */
package com.ixnetor.community.ui.biz.startlive.createlive;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.live.widget.ShareIconRadioView;

/**
 * 开播页: 填直播标题，选一个分享平台（可不选），点"开始直播"。
 * 私密直播不分享，标题栏写明和谁的私密直播
 */
public class StartLiveView extends LinearLayout {

    /** 标题长度上限 */
    public static final int MAX_TITLE_LENGTH = 20;
    /** Request code of the camera and microphone request made through the host fragment. */
    public static final int REQUEST_LIVE_PERMISSIONS = 0x51;

    /**
     * The child views are created once in the constructor and only reconfigured afterwards.
     */
    private final TextView tv_title;
    private final EditText edt_live_title;
    private final ShareIconRadioView share_icon_radio_view;
    private final TextView tv_start;
    /**
     * False until setViewToPrivateLive runs; nothing here sets it back to false.
     */
    private boolean mPrivateLive;

    public StartLiveView(Context context) {
        this(context, null);
    }

    public StartLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // At 24dp the sides and bottom get 24dp, the top 72dp, and each lower child a 48dp top
        // margin.
        int pad = DensityUtil.dip2px(context, 24);
        setPadding(pad, pad * 3, pad, pad);

        tv_title = new TextView(context);
        tv_title.setText(R.string.start_live_title);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setGravity(Gravity.CENTER);
        addView(tv_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        edt_live_title = new EditText(context);
        edt_live_title.setHint(R.string.start_live_title_hint);
        edt_live_title.setHintTextColor(0x99FFFFFF);
        edt_live_title.setTextColor(Color.WHITE);
        edt_live_title.setSingleLine(true);
        edt_live_title.setGravity(Gravity.CENTER);
        // The length filter stops typing and pasting past 20 characters, so the title never needs
        // trimming to length later.
        edt_live_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editLp.topMargin = pad * 2;
        addView(edt_live_title, editLp);

        share_icon_radio_view = new ShareIconRadioView(context);
        LayoutParams shareLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        shareLp.topMargin = pad * 2;
        addView(share_icon_radio_view, shareLp);

        tv_start = new TextView(context);
        tv_start.setText(R.string.start_live_button);
        tv_start.setTextColor(Color.WHITE);
        tv_start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_start.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF5A7E);
        // A 22dp corner radius on a 44dp-high button is half its height, which gives fully round
        // ends.
        bg.setCornerRadius(DensityUtil.dip2px(context, 22));
        tv_start.setBackgroundDrawable(bg);
        LayoutParams startLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 44));
        startLp.topMargin = pad * 2;
        addView(tv_start, startLp);
    }

    /**
     * 改成私密直播: 标题写明对象，不显示分享
     */
    public void setViewToPrivateLive(String targetName) {
        mPrivateLive = true;
        // A null target name is shown as an empty string rather than being formatted into the
        // heading.
        tv_title.setText(getContext().getString(R.string.start_live_private_title, targetName == null ? "" : targetName));
        share_icon_radio_view.setSelectedShareType(ShareIconRadioView.NO_SHARE);
        // The picker is reset to no share before it is hidden, so its own selection also matches
        // the private state.
        share_icon_radio_view.setVisibility(GONE);
    }

    public boolean isPrivateLive() {
        return mPrivateLive;
    }

    /**
     * Going live needs the camera and the microphone: without them the start button asks for
     * both through the host fragment, and the listener runs only once they are granted.
     */
    public void setOnStartButtonClick(final View.OnClickListener listener, final Fragment host) {
        tv_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] needed = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                for (String permission : needed) {
                    // The loop stops at the first permission that is missing; both permissions are
                    // then requested together.
                    if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                        // The grant result is delivered to the host fragment's
                        // onRequestPermissionsResult with REQUEST_LIVE_PERMISSIONS. This tap ends
                        // without calling the listener, so the form starts only on a later tap
                        // once both are granted. host must not be null when a permission is
                        // missing.
                        host.requestPermissions(needed, REQUEST_LIVE_PERMISSIONS);
                        return;
                    }
                }
                // This is reached only when every permission in needed is already granted.
                listener.onClick(v);
            }
        });
    }

    /** 直播标题，去掉首尾空白 */
    public String getLiveEditTextContent() {
        return edt_live_title.getText().toString().trim();
    }

    /** 选中的分享平台，私密直播或没选为 -1 */
    public int getShareType() {
        // Private mode overrides whatever the picker holds.
        return mPrivateLive ? ShareIconRadioView.NO_SHARE : share_icon_radio_view.getSelectedShareType();
    }
}
