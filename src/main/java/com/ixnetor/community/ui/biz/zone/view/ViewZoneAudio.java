/*
 * Builds the zone audio row in code as a vertical pair of TextViews, a title and a status line,
 * with 14dp padding on every side. setVoice switches the status line between the "no audio yet"
 * prompt and a length string formatted from the voice's media size.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;

/**
 * 空间语音一栏：标题和语音时长（没有语音时是添加提示）。语音本身在头部播放（ViewZoneHeader.setmVoice），
 * 我的空间点这一栏上传或删除语音，别人的空间隐藏这一栏。
 */
public class ViewZoneAudio extends LinearLayout {

    private final TextView mVoiceTv;

    public ViewZoneAudio(Context context) {
        this(context, null);
    }

    public ViewZoneAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 14dp is converted to pixels for the current screen density; the cast to int truncates
        // the result.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.zone_audio);
        title.setTextColor(getResources().getColor(R.color.db_text_main));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(title);
        mVoiceTv = new TextView(context);
        mVoiceTv.setTextColor(getResources().getColor(R.color.db_text_hint));
        mVoiceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mVoiceTv);
        // Called here so the status line shows the empty prompt before any data arrives.
        setVoice(null);
    }

    /**
     * @param voice 空间的语音，null 为还没有
     */
    public void setVoice(RespVideoAudioEntity.VoicesBean voice) {
        // The media size is used as the format argument of zone_audio_length, so the string
        // resource decides how it is shown.
        mVoiceTv.setText(voice == null ? getResources().getString(R.string.zone_audio_empty)
                : getResources().getString(R.string.zone_audio_length, voice.getMediaSize()));
    }
}
