/*
 * Profile returned by a third-party login. It is Serializable so the whole object can be passed as
 * one value. Fields are public, with getters only for the nickname and the avatar URL.
 */
package com.ixnetor.community.entity.biz;

import java.io.Serializable;

/**
 * 第三方登录得到的用户资料。openType: 1 QQ, 2 微信, 3 微博。
 */
public class ThirdUserInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public int openType;
    public String openId;
    public String nickName;
    /**
     * 第三方头像的网络地址
     */
    public String netUrlFace;
    /**
     * 1 男, 0 女
     */
    public int userSex;
    /**
     * 绑定过的本站uid
     */
    public String uid;
    public String phoneNumber;

    public String getNickName() {
        return nickName;
    }

    public String getNetUrlFace() {
        return netUrlFace;
    }

    @Override
    public String toString() {
        // phoneNumber is not included in this text, so printing the object leaves the number out.
        return "ThirdUserInfoBean{" +
                "openType=" + openType +
                ", openId='" + openId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", netUrlFace='" + netUrlFace + '\'' +
                ", userSex=" + userSex +
                ", uid='" + uid + '\'' +
                '}';
    }
}
