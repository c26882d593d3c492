/*
 * Checks RoomSlideHelper, which maps ViewPager page selections onto the room list held by a
 * ViewerModelImpl and moves the model's current room. modelAt builds a fresh model and re-inits
 * the singleton helper with it at page PAGER. In these tests, selecting a page above the last
 * selected one moves to the next room and a page below moves to the previous one, wrapping at both
 * ends. Ended rooms are dropped and added rooms appended through the same helper.
 */
package com.ixnetor.community.helper.live.room;

import static org.junit.Assert.assertEquals;

import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomSlideHelperTest {
    /**
     * Page index given to init; the tests select pages one above or below it.
     */
    private static final int PAGER = 20000;

    /**
     * Builds one RoomLiveEntity per id, makes the room at position current, and passes the whole
     * list together with that index.
     */
    private ViewerModelImpl modelAt(int position, int... roomIds) {
        List<RoomLiveEntity> list = new ArrayList<>();
        for (int id : roomIds) {
            list.add(new RoomLiveEntity.Builder().roomId(id).build());
        }
        ViewerModelImpl model = new ViewerModelImpl(0, list.get(position), null, null, list, position);
        RoomSlideHelper.getInstance().init(model, PAGER);
        return model;
    }

    @Test
    public void slidingPicksNextAndPreviousRoomAndWraps() {
        ViewerModelImpl model = modelAt(2, 11, 12, 13);
        RoomSlideHelper helper = RoomSlideHelper.getInstance();

        helper.onPageSelected(PAGER + 1);   // past the end -> first room
        assertEquals(0, model.getLivePositionInList());
        assertEquals(11, model.getRoomId());

        helper.onPageSelected(PAGER);       // back before the start -> last room
        assertEquals(2, model.getLivePositionInList());
        assertEquals(13, model.getRoomId());

        // PAGER-1 is below the last selected PAGER, so the helper moves back from 13 to 12.
        helper.onPageSelected(PAGER - 1);
        assertEquals(12, model.getRoomId());
    }

    @Test
    public void endedRoomIsDroppedOnTheNextSlide() {
        ViewerModelImpl model = modelAt(1, 11, 12, 13);
        // The current room, 12, is marked as ended. The next slide removes it, leaving 11 and 13,
        // and moves on to 13.
        RoomSlideHelper.getInstance().deleteEndLiveAnchor();
        RoomSlideHelper.getInstance().onPageSelected(PAGER + 1);
        assertEquals(2, model.getRoomList().size());
        assertEquals(13, model.getRoomId());

        model = modelAt(0, 11, 12, 13);
        RoomSlideHelper.getInstance().deleteEndLiveAnchor();
        RoomSlideHelper.getInstance().onPageSelected(PAGER - 1);   // previous of the first wraps to the last
        assertEquals(13, model.getRoomId());
        // With 11 removed the list is 12, 13, so 13 now sits at index 1.
        assertEquals(1, model.getLivePositionInList());
    }

    @Test
    public void addedRoomIsAppendedOnceAndBecomesCurrent() {
        ViewerModelImpl model = modelAt(0, 11, 12);
        // Id 14 is new, so it is appended as the third room and becomes current at index 2.
        RoomSlideHelper.getInstance().addRoom(new RoomLiveEntity.Builder().roomId(14).build());
        assertEquals(3, model.getRoomList().size());
        assertEquals(2, model.getLivePositionInList());
        assertEquals(14, model.getRoomId());

        // Id 12 is already in the list, so the size stays 3 and the current room moves to its
        // existing index 1.
        RoomSlideHelper.getInstance().addRoom(new RoomLiveEntity.Builder().roomId(12).build());
        assertEquals(3, model.getRoomList().size());
        assertEquals(1, model.getLivePositionInList());
    }
}
