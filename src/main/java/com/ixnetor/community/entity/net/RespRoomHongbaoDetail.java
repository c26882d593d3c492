package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * What the red packet detail screen shows: who sent the packet, its message and amount, and who
 * got a share. A room red packet's detail comes from the server in this shape; a chat red
 * packet's detail is turned into it (RespGetHongbaoDetail.toRoomRedPacketDetailInfo). Handed to
 * the detail screen as a Parcelable extra.
 */
public class RespRoomHongbaoDetail extends BaseBean implements Parcelable {
    public String uid;// 发红包的人
    public String nickname;
    public String face;
    public int sex;
    public boolean fromMe;
    public int type;// 1 普通红包 2 口令红包
    public long time;// 毫秒
    public String content;
    public int diamond;// 红包总额, 橙钻
    public List<GetterUser> users;

    public RespRoomHongbaoDetail() {
    }

    protected RespRoomHongbaoDetail(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        face = in.readString();
        sex = in.readInt();
        fromMe = in.readByte() != 0;
        type = in.readInt();
        time = in.readLong();
        content = in.readString();
        diamond = in.readInt();
        users = in.createTypedArrayList(GetterUser.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeInt(sex);
        dest.writeByte((byte) (fromMe ? 1 : 0));
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeString(content);
        dest.writeInt(diamond);
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RespRoomHongbaoDetail> CREATOR = new Creator<RespRoomHongbaoDetail>() {
        @Override
        public RespRoomHongbaoDetail createFromParcel(Parcel in) {
            return new RespRoomHongbaoDetail(in);
        }

        @Override
        public RespRoomHongbaoDetail[] newArray(int size) {
            return new RespRoomHongbaoDetail[size];
        }
    };

    /**
     * One user who got a share, and how many 橙钻 it held.
     */
    public static class GetterUser implements Parcelable {
        public String nickname;
        public String face;
        public int level;
        public int num;

        public GetterUser() {
        }

        protected GetterUser(Parcel in) {
            nickname = in.readString();
            face = in.readString();
            level = in.readInt();
            num = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
            dest.writeString(face);
            dest.writeInt(level);
            dest.writeInt(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GetterUser> CREATOR = new Creator<GetterUser>() {
            @Override
            public GetterUser createFromParcel(Parcel in) {
                return new GetterUser(in);
            }

            @Override
            public GetterUser[] newArray(int size) {
                return new GetterUser[size];
            }
        };
    }
}
