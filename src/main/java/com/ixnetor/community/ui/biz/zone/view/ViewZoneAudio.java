package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * 空间语音一栏。语音本身在头部播放（ViewZoneHeader.setmVoice），别人的空间隐藏这一栏。
 */
public class ViewZoneAudio extends LinearLayout {

    public ViewZoneAudio(Context context) {
        this(context, null);
    }

    public ViewZoneAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.zone_audio);
        title.setTextColor(getResources().getColor(R.color.db_text_main));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(title);
    }
}
