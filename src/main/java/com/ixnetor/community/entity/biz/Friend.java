/*
 * Carries one friend's profile and splits it into three table beans: the friend row, the
 * contact-group row and the per-friend config row that holds the draft. Equality and hashing
 * compare profile fields but not the draft or group name. getDisplayName picks the remark name
 * over the nickname, and getSortKey derives a single A–Z or # letter from the nickname's pinyin,
 * caching the pinyin and letter in two package-private fields.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.util.ChangeToPinYinUtils;

import java.io.Serializable;

public class Friend implements Serializable {
    public String uid;
    public String nickname;
    public String remarkName;
    public String face;
    public int    sex;
    public int age;
    public int    level;
    public int    lev;
    public String constellation;
    public String draft;//草稿

    public String setId;//缓存联系人分组数据
    public String setName;//分组名

    /**
     * Filled only as a side effect of getSortKey; both stay null until it has been called.
     */
    String pinyin;
    String firstLetter;

    /**
     * draft and setName are not copied here, since they go to toFriendConfigBean and toSetBean.
     */
    public Table.FriendBean toFriendBean() {
        Table.FriendBean vo = new Table.FriendBean();
        vo.uid = uid;

        vo.nickname = nickname;
        vo.remarkName = remarkName;
        vo.face = face;
        vo.sex = sex;
        vo.age = age;
        vo.level = level;
        vo.lev = lev;
        vo.constellation = constellation;
        vo.setId = setId;
        return vo;
    }

    public Table.SetBean toSetBean() {
        Table.SetBean bean = new Table.SetBean();
        bean.setId = setId;
        bean.setName = setName;
        return bean;
    }

    public Table.FriendConfigBean toFriendConfigBean() {
        Table.FriendConfigBean bean = new Table.FriendConfigBean();
        bean.uid = uid;
        bean.draft = draft;
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof Friend)) {
            return false;
        } else {
            Friend friend = (Friend) o;
            return StringUtils.equals(this.uid, friend.uid) &&
                    StringUtils.equals(this.nickname, friend.nickname)&&
                    StringUtils.equals(this.remarkName, friend.remarkName)&&
                    StringUtils.equals(this.face, friend.face) &&
                    this.sex == friend.sex &&
                    this.age == friend.age &&
                    this.level == friend.level &&
                    this.lev == friend.lev &&
                            StringUtils.equals(this.constellation, friend.constellation) &&
                    StringUtils.equals(this.setId, friend.setId);
        }
    }

    /**
     * 优先显示备注名
     * @return
     */
    public String getDisplayName(){
        // Falls back to nickname whenever remarkName is null or empty, so the result can be null
        // if both are.
        return StringUtils.isNotEmpty(remarkName)?remarkName:nickname;
    }

    @Override
    public int hashCode() {
        int result = StringUtils.hashCode(uid);
        result = 31 * result + StringUtils.hashCode(nickname);
        result = 31 * result + StringUtils.hashCode(remarkName);
        result = 31 * result + sex;
        result = 31 * result + age;
        result = 31 * result + level;
        result = 31 * result + lev;
        result = 31 * result + StringUtils.hashCode(constellation);
        result = 31 * result + StringUtils.hashCode(setId);
        return result;
    }

    @Override
    public String toString() {
        return "Friend{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", face='" + face + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                ", level=" + level +
                ", lev=" + lev +
                ", constellation='" + constellation + '\'' +
                ", draft='" + draft + '\'' +
                ", setId='" + setId + '\'' +
                ", setName='" + setName + '\'' +
                '}';
    }

    public String getSortKey() {
        // The key comes from the nickname, not the display name. An empty pinyin sorts under
        // "#".
        this.pinyin = ChangeToPinYinUtils.getPinYin(nickname);
        // For example, pinyin "zhang" gives "Z"; a pinyin starting with a digit, such as "1abc",
        // gives "1", which fails the A–Z match below and becomes "#".
        firstLetter = StringUtils.isNotEmpty(pinyin) ? pinyin.substring(0, 1).toUpperCase() : "#";
        if (!firstLetter.matches("[A-Z]")) {// 如果不在A-Z中则默认为#
            firstLetter = "#";
        }
        return firstLetter;
    }
}
