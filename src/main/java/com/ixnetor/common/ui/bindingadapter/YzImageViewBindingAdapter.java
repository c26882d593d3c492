package com.ixnetor.common.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;

/**
 * Binding adapters for YzImageView.
 */
public class YzImageViewBindingAdapter {

    /**
     * Loads url into the view, with the view's placeholder (if set) until it arrives or when it
     * fails. An empty or null url cancels the view's earlier load and leaves only the placeholder
     * (or no image), so a recycled row never keeps another row's picture.
     */
    @BindingAdapter({"loadImage"})
    public static void loadImage(YzImageView imageView, String url) {
        ImageLoaderHelper.getInstance().showSmallImage(StringUtils.isEmpty(url) ? null : url, imageView,
                imageView.getPlaceholderImage());
    }

    /**
     * Shows the view and runs its frame animation (e.g. the live logo) when shining, hides it and
     * stops the animation otherwise. A drawable that is not an AnimationDrawable only shows or hides.
     */
    @BindingAdapter({"shiningFlag"})
    public static void setShiningFlag(YzImageView imageView, boolean shining) {
        Drawable drawable = imageView.getDrawable();
        AnimationDrawable animation = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
        if (shining) {
            imageView.setVisibility(View.VISIBLE);
            if (animation != null) {
                animation.start();
            }
        } else {
            imageView.setVisibility(View.GONE);
            if (animation != null && animation.isRunning()) {
                animation.stop();
            }
        }
    }
}
