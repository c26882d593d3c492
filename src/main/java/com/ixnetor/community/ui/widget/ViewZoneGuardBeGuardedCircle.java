/*
 * Stacks three children in one FrameLayout, in drawing order: the wealth-level frame, the avatar
 * over it and the hat on top. Only the hat image depends on the constructor flag. The setters load
 * the avatar, change the frame by level, or show and hide the hat.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.util.UiTool;

/**
 * 空间里"守护我的人 / 我守护的人"的小圆头像：等级底框、头像和头顶的帽子。
 */
public class ViewZoneGuardBeGuardedCircle extends FrameLayout {

    private final RichBgWithIconView mRichBgView;
    private final YzImageView mFaceView;
    private final ImageView mHatView;

    /**
     * @param isBeGuarded true 为魅力一栏（守护我的人），false 为大富翁一栏（我守护的人）
     */
    public ViewZoneGuardBeGuardedCircle(Context context, boolean isBeGuarded) {
        super(context);
        int size = dp(36);
        mRichBgView = new RichBgWithIconView(context);
        LayoutParams bgParams = new LayoutParams(size, size, Gravity.CENTER);
        // The frame and the avatar get the same 6dp top margin, so they stay centred on each other
        // and sit lower than the hat, which is anchored to the top.
        bgParams.topMargin = dp(6);
        addView(mRichBgView, bgParams);
        mFaceView = new YzImageView(context);
        mFaceView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The avatar is 6dp smaller than the frame, leaving a 3dp rim of the frame visible on each
        // side.
        int faceSize = size - dp(6);
        LayoutParams faceParams = new LayoutParams(faceSize, faceSize, Gravity.CENTER);
        faceParams.topMargin = dp(6);
        addView(mFaceView, faceParams);
        mHatView = new ImageView(context);
        mHatView.setImageResource(isBeGuarded ? R.mipmap.icon_guiren : R.mipmap.icon_guard);
        addView(mHatView, new LayoutParams(dp(16), dp(12), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 36dp at density 2.75 gives 99.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 头像，空地址显示默认头像
     */
    public void loadHeaderFace(String face) {
        if (StringUtils.isEmpty(face)) {
            // An empty address skips the loader and shows the default avatar at once.
            mFaceView.setImageResource(R.mipmap.icon_placeholder_face);
        } else {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), mFaceView, R.mipmap.icon_placeholder_face);
        }
    }

    /**
     * 按财富等级换底框和等级图标
     */
    public void setRichBgWithIconViewAttr(int level) {
        mRichBgView.setFaceBgAndLevelIconByLevel(level);
    }

    public void setHatVisiable(boolean visiable) {
        // GONE also drops the hat from the frame's measurement.
        mHatView.setVisibility(visiable ? VISIBLE : GONE);
    }
}
