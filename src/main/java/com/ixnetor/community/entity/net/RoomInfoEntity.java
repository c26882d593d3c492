/*
 * Carries the target of a link that opens the app (a room id, a living type and an optional
 * picture) across an Intent as a Parcelable. Instances come either from RoomInfoBuilder, which
 * fills the two ints and leaves the picture null, or from a parcel through CREATOR.
 */
package com.ixnetor.community.entity.net;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Target of a link that opens the app: a room to enter or, for a zone link, the user id in
 * roomId. Passed to MainActivity as a Parcelable extra.
 */
public class RoomInfoEntity implements Parcelable {
    private int roomId;
    private int livingType;
    private Bitmap loadBitmap;// 进房前显示的图，可为空

    private RoomInfoEntity() {
    }

    /**
     * Reads the three fields in the order writeToParcel writes them; changing one order without
     * the other shifts every value after the change.
     */
    protected RoomInfoEntity(Parcel in) {
        roomId = in.readInt();
        livingType = in.readInt();
        loadBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeInt(livingType);
        // A null picture is written as a null marker and read back as null by readParcelable, so a
        // built entity with no picture survives the trip.
        dest.writeParcelable(loadBitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomInfoEntity> CREATOR = new Creator<RoomInfoEntity>() {
        @Override
        public RoomInfoEntity createFromParcel(Parcel in) {
            return new RoomInfoEntity(in);
        }

        @Override
        public RoomInfoEntity[] newArray(int size) {
            return new RoomInfoEntity[size];
        }
    };

    public int getRoomId() {
        return roomId;
    }

    public Bitmap getLoadBitmap() {
        return loadBitmap;
    }

    public static class RoomInfoBuilder {
        /**
         * Each builder wraps one entity, and build returns that same object, so setters called
         * after build change what was returned.
         */
        private final RoomInfoEntity entity = new RoomInfoEntity();

        public RoomInfoBuilder setRoomId(int roomId) {
            entity.roomId = roomId;
            return this;
        }

        public RoomInfoBuilder setLivingType(int livingType) {
            entity.livingType = livingType;
            return this;
        }

        public RoomInfoEntity build() {
            return entity;
        }
    }
}
