/*
 * Checks that playingVoiceAnimationUi ties both the ImageView's selected flag and its
 * AnimationDrawable to isHearing. A value of 1 selects the view and starts the waves. A value of 0
 * clears the selection, stops the waves and shows the first frame again.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatVoiceBindingAdapterTest {

    @Test
    public void wavesRunOnlyWhileTheVoiceIsPlaying() {
        ImageView waves = new ImageView(RuntimeEnvironment.getApplication());
        // Two frames are needed for running and the current frame to be told apart; the two
        // colours only make the frames distinct.
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(1), 100);
        animation.addFrame(new ColorDrawable(2), 100);
        // The adapter is given only the view and the message, so it reaches the animation through
        // the view's drawable.
        waves.setImageDrawable(animation);
        SingleVoiceMessage message = new SingleVoiceMessage();

        message.isHearing = 1;
        ChatVoiceBindingAdapter.playingVoiceAnimationUi(waves, message);
        assertTrue(waves.isSelected());
        assertTrue(animation.isRunning());

        // Playback ended (or the row now shows another voice): back to the still first frame.
        message.isHearing = 0;
        ChatVoiceBindingAdapter.playingVoiceAnimationUi(waves, message);
        assertFalse(waves.isSelected());
        assertFalse(animation.isRunning());
        // An identity check, because stopping alone could leave a later frame showing.
        assertTrue(animation.getCurrent() == animation.getFrame(0));
    }
}
