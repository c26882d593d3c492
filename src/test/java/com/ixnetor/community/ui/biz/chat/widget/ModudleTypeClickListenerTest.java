/*
 * Feeds every "more" menu id, then the unknown id 99, to ModudleTypeClickListener bound to a
 * SingleChatFragment whose actions are overridden to log a tag instead of acting. One joined
 * string of tags then checks both which action each id reached and the order of the calls.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import static org.junit.Assert.assertEquals;

import com.ixnetor.community.constant.SingleChatConstants;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Each "more" menu item reaches its own action on the chat screen, and unknown ids do nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModudleTypeClickListenerTest {

    /**
     * Tags in call order; an id that reaches no action adds nothing.
     */
    private final List<String> calls = new ArrayList<>();

    private final SingleChatFragment fragment = new SingleChatFragment() {
        @Override
        public void selectPicFromLocal() {
            calls.add("picture");
        }

        @Override
        public void selectedPhotoByCamera() {
            calls.add("camera");
        }

        @Override
        public void startCallVideo() {
            calls.add("video");
        }

        @Override
        public void startCallVoice() {
            calls.add("voice");
        }

        @Override
        public void setMineLocation() {
            calls.add("location");
        }

        @Override
        public void makeTheCard() {
            calls.add("card");
        }

        @Override
        public void sendTheGift() {
            calls.add("gift");
        }
    };

    @Test
    public void itemIdsReachTheirActions() {
        ModudleTypeClickListener listener = new ModudleTypeClickListener(fragment);
        // The ids run in the same order as the expected tags, with 99 last.
        int[] ids = {SingleChatConstants.ITEM_PICTURE, SingleChatConstants.ITEM_CAMERA,
                SingleChatConstants.ITEM_VIDEO_CALL, SingleChatConstants.ITEM_VOICE_CALL,
                SingleChatConstants.ITEM_LOCATION, SingleChatConstants.ITEM_CARD, SingleChatConstants.ITEM_GIFT, 99};
        for (int id : ids) {
            // The view argument is null, so the listener must pick the action from the id alone.
            listener.onClick(id, null);
        }
        // Eight ids but seven tags: the click with 99 adds nothing.
        assertEquals("[picture, camera, video, voice, location, card, gift]", calls.toString());
    }
}
