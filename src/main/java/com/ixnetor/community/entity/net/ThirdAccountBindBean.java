package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The third-party accounts bound to the current user.
 */
public class ThirdAccountBindBean extends BaseBean {
    public List<AccountEntity> account;

    public static class AccountEntity {
        public int openType;// 登录类型, 2 微信
        public String nickname;
        public String facePath;
    }
}
