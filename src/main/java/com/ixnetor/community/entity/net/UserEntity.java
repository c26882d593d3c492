package com.ixnetor.community.entity.net;

/**
 * A user as listed in a zone: a fan in the fan list, or a guard on a profile.
 */
public class UserEntity {
    private int uid;
    private String nickname;
    private String face;
    private int level;// 财富等级
    private int lev;// 荣誉等级

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public int getLevel() {
        return level;
    }

    public int getLev() {
        return lev;
    }
}
