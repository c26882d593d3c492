package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

public class ChatVoiceBindingAdapter {

    /**
     * Shows whether this voice is playing (isHearing 1). The view is selected while playing, so a
     * play/pause selector switches; a frame animation (the sound waves) runs while playing and
     * rests on its first frame otherwise. A null message counts as not playing.
     */
    @BindingAdapter(value = {"playingVoice"})
    public static void playingVoiceAnimationUi(ImageView imageView, SingleVoiceMessage message) {
        boolean playing = message != null && message.isHearing == 1;
        imageView.setSelected(playing);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            if (playing) {
                if (!animation.isRunning()) {
                    animation.start();
                }
            } else {
                animation.stop();
                animation.selectDrawable(0);
            }
        }
    }

    /**
     * The sending indicator beside my voice message: it animates only while sendState is 4
     * (sending).
     */
    @BindingAdapter(value = {"progressMessage"})
    public static void setAnimation(YzImageView imageView, SingleVoiceMessage message) {
        if (!(imageView.getDrawable() instanceof AnimationDrawable)) {
            imageView.setImageResource(R.drawable.button_load_black);
        }
        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
        if (message != null && message.sendState == 4) {
            animation.start();
        } else {
            animation.stop();
        }
    }
}
