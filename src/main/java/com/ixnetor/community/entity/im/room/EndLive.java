/*
 * End-of-live packet that also serves as the model of the end page. The parsed stats fill the
 * page, and a bitmap set locally gives it a background.
 */
package com.ixnetor.community.entity.im.room;

import android.graphics.Bitmap;

/**
 * 直播结束 (cid 11001), 也用来填结束页面。cause 1 或 2 是被强制结束, 这时显示 msg。
 */
public class EndLive extends RoomPacket {
    public int cause;
    /**
     * 新增关注
     */
    public long likenum;
    /**
     * 围观人数
     */
    public long looknum;
    /**
     * 收到的宅券
     */
    public long bonds;
    /**
     * 直播时长
     */
    public long times;
    public int roomId;
    public String nickname;
    public String face;
    public boolean liked;
    /**
     * 结束页的背景, 只在本地设置, 不参与json
     */
    public transient Bitmap loadingbitmap;

    @Override
    public String toString() {
        // Leaves out face and the bitmap. msg is not declared here; it comes from the inherited
        // packet fields.
        return "EndLive{" +
                "cause=" + cause +
                ", msg='" + msg + '\'' +
                ", likenum=" + likenum +
                ", looknum=" + looknum +
                ", bonds=" + bonds +
                ", times=" + times +
                ", roomId=" + roomId +
                ", nickname='" + nickname + '\'' +
                ", liked=" + liked +
                '}';
    }
}
