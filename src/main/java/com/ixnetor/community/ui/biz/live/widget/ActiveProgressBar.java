/*
 * Compound widget that inflates a layout holding a circular progress bar and an image.
 * setBitmapProgress updates both: the progress is applied on every call, but the image loads only
 * for a non-empty URL. An empty URL therefore leaves the previously shown image in place.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

public class ActiveProgressBar extends FrameLayout {
    private SimpleCircleProgressBar circlebar;
    private YzImageView iv_image;

    public ActiveProgressBar(Context context) {
        super(context);
        init();
    }

    public ActiveProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Both constructors call this, so the child views exist before setBitmapProgress can use them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_active_progressbar, this);
        circlebar = (SimpleCircleProgressBar) findViewById(R.id.circlebar);
        iv_image = (YzImageView) findViewById(R.id.iv_image);
    }

    public void setBitmapProgress(String imgUrl, int progress) {
        circlebar.setProgress(progress);
        if (!StringUtils.isEmpty(imgUrl)) {
            // The last argument is a default icon resource passed to the image loader along with
            // the URL and target view.
            ImageLoaderHelper.getInstance().showFixImage(imgUrl, iv_image, 100, 100, R.mipmap.icon_active_default);
        }
    }
}
