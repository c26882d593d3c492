package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

/**
 * The play url of a room. When the live has ended (code -20036) it carries the summary shown on
 * the end screen instead.
 */
public class RespRoomPlayUrl extends BaseBean {
    private String url;
    private long looknum;
    private boolean liked;
    private String nickname;
    private String face;
    private int cause;

    public String getUrl() {
        return url;
    }

    public long getLooknum() {
        return looknum;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public int getCause() {
        return cause;
    }
}
