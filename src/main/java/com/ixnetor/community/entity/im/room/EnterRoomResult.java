/*
 * Room-entry response that extends BaseRoomResponse and can be passed between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order and with the same types, with booleans stored as one byte
 * each. The CREATOR field is what the platform uses to rebuild instances. The public no-arg
 * constructor reuses the Parcel constructor on an empty parcel, so all fields start from the
 * values an empty parcel yields.
 */
package com.ixnetor.community.entity.im.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.net.room.HeatRank;

public class EnterRoomResult extends BaseRoomResponse implements Parcelable {
    
    /**
     * Android looks up this static field by the name CREATOR when unparcelling; newArray lets
     * typed arrays of this class be created.
     */
    public static final Creator<EnterRoomResult> CREATOR = new
            Creator<EnterRoomResult>() {
                @Override
                public EnterRoomResult createFromParcel(Parcel in) {
                    return new EnterRoomResult(in);
                }
                
                @Override
                public EnterRoomResult[] newArray(int size) {
                    return new EnterRoomResult[size];
                }
            };
    
    public String name;//房间昵称
    public String faceimg;//房间头像
    public String mode;
    public int roomId;
    public long owner;
    public int livestate;
    public String nickname;
    public String face;
    public boolean liked;
    public int cause;
    public int guard;
    public boolean gag;
    /**豆角数量**/
    public int num;
    public int bonds;
    /**主播用户等级**/
    public int level;
    public int isnew;
    /**是否在家族中,0不在家族**/
    public int hasfamily;
    /**当前设备是否可以发送直播**/
    public boolean liveControl;
    /**观看人数**/
    public int looknum;
    /**直播类型**/
    public int livingType = 0;
    /**周守护数量**/
    public int weekGuard;
    /**月守护数量**/
    public int monGuard;
    /**心跳榜**/
    public HeatRank hotResult;
    /**点赞冷却还剩的秒数, 0 及以下可以直接点赞**/
    public int praiseSec;
    
    /**
     * Each read must match writeToParcel in position and type: adding, removing or reordering a
     * field on one side alone shifts every later value.
     */
    protected EnterRoomResult(Parcel in) {
        name = in.readString();
        faceimg = in.readString();
        mode = in.readString();
        roomId = in.readInt();
        owner = in.readLong();
        livestate = in.readInt();
        nickname = in.readString();
        face = in.readString();
        // Booleans come back from a single byte, where any nonzero value means true, matching the
        // 1 or 0 written below.
        liked = in.readByte() != 0;
        cause = in.readInt();
        guard = in.readInt();
        gag = in.readByte() != 0;
        num = in.readInt();
        bonds = in.readInt();
        level = in.readInt();
        isnew = in.readInt();
        hasfamily = in.readInt();
        liveControl = in.readByte() != 0;
        looknum = in.readInt();
        // This read replaces the field initializer's 0, because initializers run before this
        // constructor body.
        livingType = in.readInt();
    }
    
    public EnterRoomResult() {
        // Runs the Parcel constructor on a freshly obtained empty Parcel, so the numeric fields
        // read as 0 and the booleans as false. The Parcel is recycled afterwards.
        this(Parcel.obtain(), true);
    }
    
    /**
     * A this(...) call must be the first statement, so the no-arg constructor cannot hold the
     * obtained Parcel in a local variable; passing it here lets it be recycled once the fields are
     * read.
     */
    private EnterRoomResult(Parcel in, boolean recycle) {
        this(in);
        if (recycle) {
            in.recycle();
        }
    }
    
    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(faceimg);
        dest.writeString(mode);
        dest.writeInt(roomId);
        dest.writeLong(owner);
        dest.writeInt(livestate);
        dest.writeString(nickname);
        dest.writeString(face);
        // Written as a single byte, 1 for true and 0 for false, which the Parcel constructor turns
        // back with != 0.
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(cause);
        dest.writeInt(guard);
        dest.writeByte((byte) (gag ? 1 : 0));
        dest.writeInt(num);
        dest.writeInt(bonds);
        dest.writeInt(level);
        dest.writeInt(isnew);
        dest.writeInt(hasfamily);
        dest.writeByte((byte) (liveControl ? 1 : 0));
        dest.writeInt(looknum);
        dest.writeInt(livingType);
    }
}
