/*
 * IM payload that extends BaseImBean with a text content and a nested user record holding age,
 * constellation, face, lev and sex.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.community.entity.base.BaseImBean;

public class AddFriendOrAcceptRequestBean extends BaseImBean {
    
    public String content;
    public UserinfoEntity userinfo;
    
    public static class UserinfoEntity {
        public int age;
        public String constellation;
        public String face;
        public int lev;
        public int sex;
    }
}
