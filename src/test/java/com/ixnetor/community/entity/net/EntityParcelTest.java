package com.ixnetor.community.entity.net;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The entities handed to screens in an Intent or Bundle come back whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntityParcelTest {
    private final Gson gson = new Gson();

    @Test
    public void entitiesSurviveTheTripToAScreen() throws Exception {
        // A home list room goes out as RoomLiveEntity and comes back as the RoomEntity it is.
        RoomEntity room = gson.fromJson("{\"roomId\":42,\"nickname\":\"阿宅\",\"face\":\"/f.jpg\",\"faceimg\":\"/c.jpg\","
                + "\"level\":7,\"publishUrl\":\"rtmp://x/42\",\"haveMC\":1,\"roomName\":\"宅\",\"age\":20}", RoomEntity.class);
        ArrayList<RoomLiveEntity> list = new ArrayList<>();
        list.add(room);
        list.add(new RoomLiveEntity.Builder().roomId(8).nickname("n").face("/n.jpg").level(3).build());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ROOM_LIST_CURRENT", list);
        ArrayList<RoomLiveEntity> back = roundTrip(bundle).getParcelableArrayList("ROOM_LIST_CURRENT");
        RoomEntity roomBack = (RoomEntity) back.get(0);
        assertEquals(42, roomBack.getRoomId());
        assertEquals("rtmp://x/42", roomBack.getPublishUrl());
        assertEquals("/c.jpg", roomBack.getFaceimg());
        assertEquals("宅", roomBack.getRoomName());
        assertEquals(20, roomBack.getAge());
        assertEquals(3, back.get(1).getLevel());
        assertEquals("/n.jpg", back.get(1).getFace());

        RoomInfoEntity info = roundTrip(new RoomInfoEntity.RoomInfoBuilder().setRoomId(77).setLivingType(0).build(),
                RoomInfoEntity.CREATOR);
        assertEquals(77, info.getRoomId());

        RespZonePersonalInfoEntity.DataBean zone = gson.fromJson("{\"uid\":5,\"birth\":\"1990-01-02\",\"height\":170,"
                + "\"school\":\"某大学\",\"familyId\":3,\"auth\":[{\"key\":\"phoneState\",\"state\":1}]}",
                RespZonePersonalInfoEntity.DataBean.class);
        RespZonePersonalInfoEntity.DataBean zoneBack = roundTrip(zone, RespZonePersonalInfoEntity.DataBean.CREATOR);
        assertEquals("1990-01-02", zoneBack.getBirth());
        assertEquals(170, zoneBack.getHeight());
        assertEquals(3, zoneBack.getFamilyId());
        assertEquals("phoneState", zoneBack.getAuth().get(0).getKey());
        assertEquals(1, zoneBack.getAuth().get(0).getState());

        RespRoomHongbaoDetail hongbao = gson.fromJson("{\"content\":\"恭喜\",\"diamond\":10,"
                + "\"users\":[{\"nickname\":\"a\",\"level\":2,\"num\":4}]}", RespGetHongbaoDetail.class)
                .toRoomRedPacketDetailInfo(true, "me", "1", "/me.jpg", 2, 1, 1000L);
        RespRoomHongbaoDetail hongbaoBack = roundTrip(hongbao, RespRoomHongbaoDetail.CREATOR);
        assertTrue(hongbaoBack.fromMe);
        assertEquals("恭喜", hongbaoBack.content);
        assertEquals(1000L, hongbaoBack.time);
        assertEquals(4, hongbaoBack.users.get(0).num);

        HomePageRoomDataBean.RecommendEntity recommend = gson.fromJson("{\"uid\":9,\"nickname\":\"r\"}",
                HomePageRoomDataBean.RecommendEntity.class);
        assertEquals(9, roundTrip(recommend, HomePageRoomDataBean.RecommendEntity.CREATOR).uid);

        // The anchor's create-room reply travels as a Serializable.
        RespCreateRoom created = gson.fromJson("{\"code\":1,\"vdoid\":\"k1\",\"livingtype\":1,\"isBeautyFilter\":1}",
                RespCreateRoom.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(created);
        RespCreateRoom createdBack = (RespCreateRoom) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("k1", createdBack.vdoid);
        assertEquals(1, createdBack.livingtype);
        assertEquals(1, createdBack.isBeautyFilter);
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    private static Bundle roundTrip(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(EntityParcelTest.class.getClassLoader());
        parcel.recycle();
        return back;
    }
}
