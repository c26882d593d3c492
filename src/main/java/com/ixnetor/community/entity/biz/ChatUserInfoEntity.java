/*
 * Public fields describing the other side of a one-to-one chat. getDisplayName shows the remark
 * name when StringUtils reports it non-empty, and otherwise falls back to the nickname.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.util.StringUtils;

/**
 * 单聊对方的资料, 取自本地好友
 */
public class ChatUserInfoEntity {
    public String uid;
    public String nickname;
    public String remarkName;
    public String face;
    public int sex;
    public String constellation;
    public int level;
    public boolean isFriend;
    public boolean inBlackList;

    /**
     * 优先显示备注名
     */
    public String getDisplayName() {
        return StringUtils.isNotEmpty(remarkName) ? remarkName : nickname;
    }
}
