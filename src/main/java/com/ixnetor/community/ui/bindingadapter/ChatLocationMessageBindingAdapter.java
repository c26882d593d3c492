package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;

import java.util.Locale;

public class ChatLocationMessageBindingAdapter {
    static final String STATIC_MAP_URL = "http://api.map.baidu.com/staticimage?width=360&height=200&zoom=16"
            + "&center=%1$s,%2$s&markers=%1$s,%2$s";

    /**
     * Map thumbnail of a location message: a Baidu static map centred on, and marked at, the
     * message's point. With no message or no point (0, 0) only the view's placeholder shows.
     */
    @BindingAdapter(value = {"locationMessage"})
    public static void locationMessage(YzImageView imageView, SingleLocationMessage message) {
        YzImageViewBindingAdapter.loadImage(imageView, staticMapUrl(message));
    }

    /**
     * Baidu takes longitude first: 116.40,39.91 is Beijing.
     */
    static String staticMapUrl(SingleLocationMessage message) {
        if (message == null || (message.latitude == 0 && message.longitude == 0)) {
            return null;
        }
        return String.format(Locale.US, STATIC_MAP_URL, String.valueOf(message.longitude),
                String.valueOf(message.latitude));
    }
}
