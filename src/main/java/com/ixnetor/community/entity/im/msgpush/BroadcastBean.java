/*
 * Full-server broadcast received over the socket. getColorfulString styles msg by pairing the
 * color and mark entries that share an index. priority decides whether it may replace the
 * broadcast now playing.
 */
package com.ixnetor.community.entity.im.msgpush;

import android.text.SpannableString;

import com.ixnetor.community.util.YzBusinessUtils;

import java.util.List;

/**
 * 全服广播 (cid 4000)。msg 按 color/mark 同下标上色, mark 为 "start-end"。
 */
public class BroadcastBean {
    public String msg;
    public List<String> color;
    public List<String> mark;
    /**
     * 数值越小越优先, 正在播放的广播只会被优先级相同或更高的替换
     */
    public int priority;
    /**
     * 送礼广播带的礼物信息, 其他广播没有
     */
    public InfoEntity info;

    public SpannableString getColorfulString() {
        // A null msg is wrapped as empty text rather than being passed to the SpannableString
        // constructor.
        return YzBusinessUtils.getColorfulString(new SpannableString(msg == null ? "" : msg), color, mark);
    }

    public static class InfoEntity {
        /**
         * 礼物id
         */
        public int gid;
        /**
         * 送礼所在的房间
         */
        public int roomId;
    }
}
