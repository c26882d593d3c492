/*
 * Base single-chat message shape: a message id plus a nested user record of uid, nickname, face,
 * sex, age and constellation.
 */
package com.ixnetor.community.entity.im;

public class BaseSingleMsg {
    public String msgid;
    
    public UserinfoEntity userinfo;
    
    public static class UserinfoEntity {
        public String uid;
        public String nickname;
        public String face;
        public int sex;
        public int age;
        public String constellation;
    }
}
