/*
 * Parses sample JSON replies with a plain Gson and checks the values that the room list, the
 * end-of-live screen and the level lookup read. Each test builds its reply inline, so the JSON
 * keys used here are the ones the classes must map.
 */
package com.ixnetor.community.entity.net;

import com.google.gson.Gson;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Server replies parsed with Gson, as YzNetUtils does, into the classes the screens read. Runs
 * under Robolectric because EnterRoomResult's no-arg constructor, which Gson calls, reads a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepliesParsingTest {
    /**
     * This Gson has no custom adapters, so the mapping comes only from the classes' fields and any
     * annotations on them.
     */
    private final Gson gson = new Gson();

    @Test
    public void homePageRoomsKeepTheirOwnAndInheritedFields() {
        HomePageRoomDataBean bean = gson.fromJson("{\"code\":1,\"rooms\":["
                + "{\"roomId\":42,\"nickname\":\"阿宅\",\"face\":\"/f/1.jpg\",\"level\":7,\"publishUrl\":\"rtmp://x/42\","
                + "\"haveMC\":1,\"city\":\"杭州\",\"distance\":300}],"
                + "\"recommend\":[{\"uid\":9,\"nickname\":\"推荐\",\"face\":\"/f/9.jpg\"}]}", HomePageRoomDataBean.class);

        // The reply has code 1 and room data, so httpRequestHasData is expected to be true.
        assertTrue(bean.httpRequestHasData());
        RoomEntity room = bean.getRooms().get(0);
        assertEquals(42, room.getRoomId());
        assertEquals("阿宅", room.getNickname());
        assertEquals(7, room.getLevel());
        assertEquals("rtmp://x/42", room.getPublishUrl());
        assertEquals(1, room.getHaveMC());
        assertEquals(300, room.getDistance());
        // The "recommend" array parses into its own list, separate from rooms; its first uid is 9.
        assertEquals(9, bean.getRecommend().get(0).uid);
    }

    @Test
    public void endedLiveRepliesBuildTheEndScreen() {
        // Code -20036 with a result object is the reply for joining a live that has already ended;
        // the result holds the live's summary.
        RespJoinRoom join = gson.fromJson("{\"code\":-20036,\"msg\":\"已结束\","
                + "\"result\":{\"looknum\":1200,\"liked\":true,\"nickname\":\"主播\",\"face\":\"/a.jpg\",\"cause\":2}}",
                RespJoinRoom.class);
        // The result has no room id, so transToEndLive takes it from the caller, 42 here.
        EndLive viewerEnd = join.result.transToEndLive(42);
        assertEquals(42, viewerEnd.roomId);
        assertEquals(1200, viewerEnd.looknum);
        assertTrue(viewerEnd.liked);
        assertEquals(2, viewerEnd.cause);

        // A successful join fills room with the anchor's own data, its nested hotResult, and the
        // users list in order.
        RespJoinRoom joined = gson.fromJson("{\"code\":1,\"room\":{\"roomId\":7,\"nickname\":\"我\",\"face\":\"/me.jpg\","
                + "\"liked\":false,\"praiseSec\":30,\"hotResult\":{\"rank\":3,\"score\":880}},"
                + "\"users\":[{\"uid\":5,\"level\":2},{\"uid\":6,\"level\":9}]}", RespJoinRoom.class);
        assertEquals(30, joined.room.praiseSec);
        assertEquals(3, joined.room.hotResult.rank);
        assertEquals(6, joined.users.get(1).uid);

        RespLeaveRoom leave = gson.fromJson("{\"code\":1,\"likenum\":4,\"looknum\":99,\"bonds\":12,\"times\":3600}",
                RespLeaveRoom.class);
        // The room id 7, nickname and liked come from the join reply, while looknum 99 and times
        // 3600 come from the leave reply itself.
        EndLive anchorEnd = leave.transToEndLive(joined, null);
        assertEquals(7, anchorEnd.roomId);
        assertEquals("我", anchorEnd.nickname);
        assertFalse(anchorEnd.liked);
        assertEquals(99, anchorEnd.looknum);
        assertEquals(3600, anchorEnd.times);
        // Without a join reply only the summary is filled.
        assertNull(leave.transToEndLive(null, null).nickname);
    }

    @Test
    public void levelLookupFindsTheLevelOrNothing() {
        LevelHotData data = gson.fromJson("{\"code\":1,\"levelMd5\":\"m\",\"data\":["
                + "{\"level\":1,\"icon\":\"/l1.png\",\"color\":\"ffffff\"},{\"level\":2,\"icon\":\"/l2.png\",\"color\":\"ff0000\"}]}",
                LevelHotData.class);
        // The lookup matches on the level number, so level 2 returns the "ff0000" entry.
        assertEquals("ff0000", data.findLevelEntityByLevel(2).getColor());
        // A level with no entry gives null, and so does a reply with no data array at all, with no
        // exception.
        assertNull(data.findLevelEntityByLevel(3));
        assertNull(gson.fromJson("{\"code\":1}", LevelHotData.class).findLevelEntityByLevel(1));
    }
}
