/*
 * Holds a user's profile zone data, read through getters. The data includes counts, flags, an
 * album, gift counts, two guard users and a vehicle. setIsLike is the only setter, and there is no
 * constructor that takes values, so every other field keeps whatever it was given when the object
 * was filled. getSexStr turns the sex code into a localized word. Only the nested GiftsCountEntity
 * is Parcelable; neither the outer class nor VehicleEntity is.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;

import java.util.List;

public class ZoneDataEntity {

    private int uid;
    private int isfriend;// 0:未关注 1:已关注
    private int showTime;// 资料状态 0标示显示 1标示隐藏
    private String addr;
    private int rich;
    private int charm;
    private double diamond;
    private String face;
    private int sex;// 1男，其他为女
    private int age;// 年龄
    private int level;
    private String title;// 头衔
    private int lev;// 荣誉等级
    private int like;
    private int black;
    private int isLive;//直播状态 0:离线 1:在线
    private String nickname;
    private int roomId;// 0,不在
    private String markName;// 昵称备注
    private int follow;// 关注数、粉丝数
    private int gold;
    private int isLike;
    private List<String> imgs;// 相册
    private List<GiftsCountEntity> gifts;// 礼物集合
    private UserEntity richGuard;
    private UserEntity guard;
    private VehicleEntity vehicle;

    public String getTitle() {
        return title;
    }

    public int getLev() {
        return lev;
    }

    public int getFollow() {
        return follow;
    }

    public int getLevel() {
        return level;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getCharm() {
        return charm;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * As the only setter, this makes isLike the one field that can be changed through this class
     * after the object is filled.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLike() {
        return like;
    }

    public int getRich() {
        return rich;
    }

    public String getAddr() {
        return addr;
    }

    public UserEntity getRichGuard() {
        return richGuard;
    }

    public UserEntity getGuard() {
        return guard;
    }

    public int getAge() {
        return age;
    }

    public int getBlack() {
        return black;
    }

    public double getDiamond() {
        return diamond;
    }

    public String getFace() {
        return face;
    }

    public int getGold() {
        return gold;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public String getMarkName() {
        return markName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Only sex equal to 1 gives the man string; 0, 2 or any other value gives the woman string.
     */
    public String getSexStr() {
        return sex == 1 ? YzApplication.context.getString(R.string.man) : YzApplication.context
                .getString(R.string.woman);
    }

    public int getShowTime() {
        return showTime;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Returns the list itself rather than a copy, so changes made by a caller show up in this
     * object.
     */
    public List<GiftsCountEntity> getGifts() {
        return gifts;
    }

    /**
     * Returns the album list itself, so a caller's edits change this object too.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public VehicleEntity getVehicle() {
        return vehicle;
    }

    /**
     * A gift id and count that can pass through a Parcel. Instances come only from a Parcel
     * through CREATOR, since the only constructor reads one.
     */
    public static class GiftsCountEntity implements Parcelable {
        private int num;
        private int gid;

        /**
         * Reads num before gid, the same order writeToParcel writes them; swapping either side
         * would exchange the two values.
         */
        protected GiftsCountEntity(Parcel in) {
            num = in.readInt();
            gid = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(num);
            dest.writeInt(gid);
        }

        public static final Creator<GiftsCountEntity> CREATOR = new Creator<GiftsCountEntity>() {
            @Override
            public GiftsCountEntity createFromParcel(Parcel in) {
                return new GiftsCountEntity(in);
            }

            @Override
            public GiftsCountEntity[] newArray(int size) {
                return new GiftsCountEntity[size];
            }
        };
    }

    /**
     * Holds a vehicle name and resource string, exposed through getters only.
     */
    public static class VehicleEntity {
        public String getMname() {
            return mname;
        }

        public String getResource() {
            return resource;
        }

        private String mname;
        private String resource;
    }
}
