package com.ixnetor.community.ui.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.util.ImageLoaderHelper;

/**
 * Icon span (e.g. the level badge before a nickname) centred on the text. It shows the local
 * placeholder at once and, when a url is given, swaps in the downloaded icon at the placeholder's
 * height (keeping the icon's proportions) and redraws the TextView.
 */
public class VerticalCenterImageSpan extends VerticalCenterWithSpacingLineSpan {
    private Drawable drawable;

    public VerticalCenterImageSpan(final TextView textView, int placeholderRes, String url) {
        super(placeholder(textView, placeholderRes));
        drawable = super.getDrawable();
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderHelper.getInstance().loadImageView(textView.getContext(), url, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    setLoadedDrawable(resource);
                    // Setting the same text again lays the line out with the new icon.
                    textView.setText(textView.getText());
                }
            });
        }
    }

    private static Drawable placeholder(TextView textView, int placeholderRes) {
        Drawable d = textView.getResources().getDrawable(placeholderRes);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    void setLoadedDrawable(Drawable loaded) {
        Rect old = drawable.getBounds();
        int height = old.height() > 0 ? old.height() : loaded.getIntrinsicHeight();
        int width = loaded.getIntrinsicHeight() > 0
                ? loaded.getIntrinsicWidth() * height / loaded.getIntrinsicHeight()
                : old.width();
        loaded.setBounds(0, 0, width, height);
        drawable = loaded;
    }

    @Override
    public Drawable getDrawable() {
        return drawable != null ? drawable : super.getDrawable();
    }
}
