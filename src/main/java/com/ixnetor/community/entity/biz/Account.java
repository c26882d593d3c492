/*
 * Holds one logged-in account's uid, token, login type and user profile. Identity is the uid
 * alone: equals and hashCode ignore token, type and profile. So two records with the same uid, or
 * both with a null uid, count as one account in a list or set.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.community.entity.net.RespSyncMe;

/**
 * 本机登录过的一个账户, 作为 AccountSet 的一部分以json保存。同一个 uid 只算一个账户。
 */
public class Account {
    private String uid;
    private String token;
    /**
     * 登录方式, 第三方登录时同 ThirdUserInfoBean.openType
     */
    private int loginType;
    private RespSyncMe.UserEntity user;

    public Account(RespSyncMe respSyncMe, String uid, String token, int loginType) {
        this.uid = uid;
        this.token = token;
        this.loginType = loginType;
        // A null sync response leaves user null, so getUser can return null for an account built
        // without a sync result.
        this.user = respSyncMe == null ? null : respSyncMe.user;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getCurrentLoginType() {
        return loginType;
    }

    public RespSyncMe.UserEntity getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Account)) return false;
        Account account = (Account) o;
        return uid != null ? uid.equals(account.uid) : account.uid == null;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}
