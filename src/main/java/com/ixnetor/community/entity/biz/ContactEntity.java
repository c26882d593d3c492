/*
 * Read-only view of one address-book contact, with registration state and profile fields and no
 * setters. The display name prefers the registered nickname over the address-book name.
 * getFirstLetter turns that display name into the index letter used to group contacts.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.util.ChangeToPinYinUtils;

/**
 * 通讯录联系人。state: 0 未注册 (只能短信邀请), 1 已注册且已是好友, 2 已注册未加好友。
 */
public class ContactEntity {
    /**
     * 通讯录里的名字
     */
    private String name;
    private String phone;
    private int state;
    private String uid;
    private String nickname;
    private String face;
    private int sex;
    private int age;
    private String constellation;

    public int getState() {
        return state;
    }

    /**
     * 已注册的显示昵称, 否则显示通讯录里的名字
     */
    public String getDisplayName() {
        return StringUtils.isNotEmpty(nickname) ? nickname : name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public String getFace() {
        return face;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * 按显示名字的拼音分组的字母: A 到 Z, 其他 (数字、符号、空名字) 都归 "#"
     */
    public String getFirstLetter() {
        String pinyin = ChangeToPinYinUtils.getPinYin(getDisplayName());
        // An empty pinyin result gives "#". Otherwise only the first character is kept and
        // upper-cased, so "zhang" gives "Z".
        String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        // Anything outside A to Z after upper-casing, such as "3" or "@", falls into the "#"
        // group.
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
