/*
 * Builds a vertical menu of three text items: switch camera, flash and beauty. Clicks go to a
 * Callback. The flash and beauty labels are rebuilt from the callback's current state when the
 * callback is set, when the view is attached, and after each click. Without a callback, clicks are
 * ignored and the labels keep their initial turn-on text.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * 主播的相机菜单: 翻转摄像头、闪光灯、美颜。闪光灯和美颜的开关状态每次显示时向 Callback 取
 */
public class CameraMenuPopView extends LinearLayout implements View.OnClickListener {

    private final TextView tvSwitchCamera;
    private final TextView tvFlashLight;
    private final TextView tvBeautyFilter;
    /**
     * May be null; set through setCallback.
     */
    private Callback mCallback;

    public CameraMenuPopView(Context context) {
        this(context, null);
    }

    public CameraMenuPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = DensityUtil.dip2px(context, 6);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtil.dip2px(context, 6));
        // A rounded black background at about 80% opacity.
        setBackgroundDrawable(bg);
        tvSwitchCamera = addItem(context, R.string.live_camera_switch);
        // These start with the turn-on text until a callback reports the real state.
        tvFlashLight = addItem(context, R.string.live_camera_flash_on);
        tvBeautyFilter = addItem(context, R.string.live_camera_beauty_on);
    }

    private TextView addItem(Context context, int text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(this);
        int padH = DensityUtil.dip2px(context, 16);
        int padV = DensityUtil.dip2px(context, 10);
        item.setPadding(padH, padV, padH, padV);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
        refresh();
    }

    /**
     * 按当前开关状态更新文字: 开着时显示"关闭…"
     */
    public void refresh() {
        if (mCallback == null) {
            return;
        }
        // Example: with the flash on, the item shows the flash-off label; with it off, it shows
        // flash-on.
        tvFlashLight.setText(mCallback.isFlashLightOn() ? R.string.live_camera_flash_off : R.string.live_camera_flash_on);
        tvBeautyFilter.setText(mCallback.isBeautyFilterOn() ? R.string.live_camera_beauty_off : R.string.live_camera_beauty_on);
    }

    @Override
    protected void onAttachedToWindow() {
        // Refreshing on attach shows the state as it is when the menu appears, even if it changed
        // while the menu was detached.
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (mCallback == null) {
            return;
        }
        // Items are matched by identity against the stored fields.
        if (v == tvSwitchCamera) {
            mCallback.clickSwitchCamera();
        } else if (v == tvFlashLight) {
            // Asks the callback for the opposite of its current state; for example, flash on leads
            // to clickFlashLight(false).
            mCallback.clickFlashLight(!mCallback.isFlashLightOn());
        } else if (v == tvBeautyFilter) {
            mCallback.clickBeautyFilter(!mCallback.isBeautyFilterOn());
        }
        // The labels are read back from the callback, so they show what it reports after the click
        // rather than assuming the toggle worked.
        refresh();
    }

    /**
     * Both kinds of method are used: the click methods pass the wanted state, and the isXxxOn
     * getters drive the labels.
     */
    public interface Callback {
        void clickFlashLight(boolean on);

        void clickSwitchCamera();

        void clickBeautyFilter(boolean on);

        boolean isFlashLightOn();

        boolean isBeautyFilterOn();
    }
}
