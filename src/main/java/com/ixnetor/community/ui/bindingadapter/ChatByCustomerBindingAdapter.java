package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleContentMessage;

public class ChatByCustomerBindingAdapter {

    /**
     * Head of a received message that carries its sender's face, as the service account's
     * messages do (each names the staff member who answered). A message without a face leaves the
     * head the list has already loaded for the friend.
     */
    @BindingAdapter(value = {"customerFace"})
    public static void setCustomerFace(YzImageView imageView, BaseSingleContentMessage message) {
        if (message != null && StringUtils.isNotEmpty(message.face)) {
            YzImageViewBindingAdapter.loadImage(imageView, message.face);
        }
    }
}
