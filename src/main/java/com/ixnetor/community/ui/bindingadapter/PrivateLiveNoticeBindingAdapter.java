package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;

public class PrivateLiveNoticeBindingAdapter {

    /**
     * Head of a private live invitation: the face of whoever started the live, carried in the
     * message. No message or no face leaves only the placeholder.
     */
    @BindingAdapter(value = {"privateMessage"})
    public static void loadPrivateMessage(YzImageView imageView, SinglePrivateLiveMessage message) {
        YzImageViewBindingAdapter.loadImage(imageView, message != null ? message.face : null);
    }
}
