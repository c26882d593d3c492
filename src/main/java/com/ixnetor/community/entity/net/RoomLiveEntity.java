package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The room a viewer enters, as passed to the live screen: what is known of the room before the
 * join reply arrives (anchor name, face and level, and a play url for instant start). Home list
 * rooms (RoomEntity) extend it; rooms opened from a banner, a zone or a link carry only the id.
 */
public class RoomLiveEntity implements Parcelable {
    protected int roomId;
    protected String nickname;
    protected String face;
    protected String faceimg;// 房间封面
    protected int level;
    protected String publishUrl;// 拉流地址

    public RoomLiveEntity() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected RoomLiveEntity(Parcel in) {
        roomId = in.readInt();
        nickname = in.readString();
        face = in.readString();
        faceimg = in.readString();
        level = in.readInt();
        publishUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeString(faceimg);
        dest.writeInt(level);
        dest.writeString(publishUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomLiveEntity> CREATOR = new Creator<RoomLiveEntity>() {
        @Override
        public RoomLiveEntity createFromParcel(Parcel in) {
            return new RoomLiveEntity(in);
        }

        @Override
        public RoomLiveEntity[] newArray(int size) {
            return new RoomLiveEntity[size];
        }
    };

    public int getRoomId() {
        return roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public String getFaceimg() {
        return faceimg;
    }

    public int getLevel() {
        return level;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    /**
     * Builds the entity of a room known only by id (and at most the anchor's name, face and
     * level).
     */
    public static class Builder {
        private final RoomLiveEntity entity = new RoomLiveEntity();

        public Builder roomId(int roomId) {
            entity.roomId = roomId;
            return this;
        }

        public Builder nickname(String nickname) {
            entity.nickname = nickname;
            return this;
        }

        public Builder face(String face) {
            entity.face = face;
            return this;
        }

        public Builder level(int level) {
            entity.level = level;
            return this;
        }

        public RoomLiveEntity build() {
            return entity;
        }
    }
}
