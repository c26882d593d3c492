package com.ixnetor.community.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.socket.YzMessage;

/**
 * A socket message on its way to MySocketService, which receives it as an Intent extra.
 */
public class SocketPacketBean implements Parcelable {

    public static final Creator<SocketPacketBean> CREATOR = new Creator<SocketPacketBean>() {
        @Override
        public SocketPacketBean createFromParcel(Parcel in) {
            return new SocketPacketBean(in);
        }

        @Override
        public SocketPacketBean[] newArray(int size) {
            return new SocketPacketBean[size];
        }
    };

    public YzMessage yzMessage;

    public SocketPacketBean(YzMessage yzMessage) {
        this.yzMessage = yzMessage;
    }

    /**
     * The message travels as its json form, so it comes back as an equal copy, not the same
     * object.
     */
    protected SocketPacketBean(Parcel in) {
        String json = in.readString();
        yzMessage = json == null ? null : JsonUtils.getBean(YzMessage.class, json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(yzMessage == null ? null : JsonUtils.formatToJson(yzMessage));
    }
}
