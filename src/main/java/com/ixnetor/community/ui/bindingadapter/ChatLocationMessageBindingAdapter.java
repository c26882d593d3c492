package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;

/**
 * Stand-in for the map service that draws a location message's map thumbnail, which is not to be
 * had here.
 */
public class ChatLocationMessageBindingAdapter {

    /**
     * A message with a point shows a placeholder map picture; with no message or no point (0, 0)
     * only the view's placeholder shows.
     */
    @BindingAdapter(value = {"locationMessage"})
    public static void locationMessage(YzImageView imageView, SingleLocationMessage message) {
        if (message == null || (message.latitude == 0 && message.longitude == 0)) {
            YzImageViewBindingAdapter.loadImage(imageView, null);
        } else {
            imageView.setImageResource(R.mipmap.icon_location_map);
        }
    }
}
