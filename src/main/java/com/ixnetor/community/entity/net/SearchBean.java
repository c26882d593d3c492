package com.ixnetor.community.entity.net;

/**
 * One contact search hit. The keyword may have matched the nickname, the phone or the uid, all
 * compared as text.
 */
public class SearchBean {
    public UserEntity user;

    public static class UserEntity {
        public String uid;
        public String nickname;
        public String phone;
    }
}
