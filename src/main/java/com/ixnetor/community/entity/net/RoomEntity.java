/*
 * A room list entry that extends RoomLiveEntity and can be passed through a Parcel. The Parcel
 * constructor reads the superclass part first and then this class's fields, in exactly the order
 * writeToParcel writes them, so the two methods must change together. lastLiveTime, distance and
 * isNew are not written to the Parcel, so they hold their defaults after unparcelling. Equality
 * and hash depend only on roomId.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomEntity extends RoomLiveEntity implements Parcelable {
    private String city;
    private int cityCode;
    private int haveMC;
    private int hot;
    private String roomName;
    private int uid;
    private int like;
    private String color;
    private String introduce;
    private int age;// 年龄
    private int sex;// 性别
    private int visit;
    private int showType;
    private int lev;
    private long lastLiveTime;
    private int distance;// 距离
    private int isNew;// 0：不是新 1：是新

    public int getIsNew() {
        return isNew;
    }

    public int getDistance() {
        return distance;
    }

    public int getLev() {
        return lev;
    }

    /**
     * faceimg is declared in the superclass but is read here, at the same position where
     * writeToParcel writes it; any change to this order must be mirrored below.
     */
    protected RoomEntity(Parcel in) {
        super(in);
        city = in.readString();
        cityCode = in.readInt();
        faceimg = in.readString();
        haveMC = in.readInt();
        hot = in.readInt();
        roomName = in.readString();
        uid = in.readInt();
        like = in.readInt();
        color = in.readString();
        introduce = in.readString();
        age = in.readInt();
        sex = in.readInt();
        visit = in.readInt();
        showType = in.readInt();
        lev = in.readInt();
    }

    public long getLastLiveTime() {
        return lastLiveTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getLike() {
        return like;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String getFaceimg() {
        // Returns the inherited faceimg field directly.
        return faceimg;
    }

    public int getHaveMC() {
        return haveMC;
    }

    public int getHot() {
        return hot;
    }

    public String getRoomName() {
        return roomName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeInt(cityCode);
        dest.writeString(faceimg);
        dest.writeInt(haveMC);
        dest.writeInt(hot);
        dest.writeString(roomName);
        dest.writeInt(uid);
        dest.writeInt(like);
        dest.writeString(color);
        dest.writeString(introduce);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(visit);
        dest.writeInt(showType);
        dest.writeInt(lev);
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR, which calls the protected
     * Parcel constructor.
     */
    public static final Creator<RoomEntity> CREATOR = new Creator<RoomEntity>() {
        @Override
        public RoomEntity createFromParcel(Parcel in) {
            return new RoomEntity(in);
        }

        @Override
        public RoomEntity[] newArray(int size) {
            return new RoomEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RoomEntity that = (RoomEntity) o;

        // Only roomId is compared, so two entries for the same room are equal even if every other
        // field differs. The getClass check keeps a RoomEntity from being equal to any subclass
        // instance.
        return roomId == that.roomId;

    }

    @Override
    public int hashCode() {
        // Uses roomId as the hash, which matches equals.
        return roomId;
    }
}
