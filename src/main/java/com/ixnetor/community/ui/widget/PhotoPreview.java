/*
 * Shows one image that fills the page with FIT_CENTER scaling, with a progress bar centred over it
 * that the caller shows or hides. Loading goes through ImageLoaderHelper, and the caller's
 * listener receives the result.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.util.ImageLoaderHelper;

/**
 * 大图预览的一页：居中显示的图片，加载时盖一个转圈。
 */
public class PhotoPreview extends FrameLayout {

    private ImageView mImageView;
    private ProgressBar mLoadingView;

    public PhotoPreview(Context context) {
        this(context, null);
    }

    public PhotoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is added before the progress bar, so the bar draws on top of it.
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(context);
        // loadImage never changes this, so the caller shows the bar before loading and hides it
        // from the listener.
        mLoadingView.setVisibility(View.GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 点击整页（包括图片）都交给外部的点击监听
        mImageView.setOnClickListener(v -> performClick());
    }

    public void setLoadingImagVisiable(boolean visiable) {
        mLoadingView.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * 按原图大小加载，结果通过 listener 回调
     */
    public void loadImage(String url, IBitmapListener listener) {
        ImageLoaderHelper.getInstance().showFixImage(url, mImageView, 0, 0, -1, listener);
    }
}
