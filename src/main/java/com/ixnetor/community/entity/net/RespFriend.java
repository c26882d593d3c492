/*
 * Friend list reply nested three deep: param holds the groups, and each group holds its friend
 * entries.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The current user's friends by group, as HttpUtils.getFriends documents the reply.
 */
public class RespFriend extends BaseBean {
    public ParamEntity param;

    public static class ParamEntity {
        public List<GroupEntity> groups;
    }

    /**
     * The group and friend classes are separate static classes, not nested in each other, so code
     * refers to each directly as RespFriend.GroupEntity or RespFriend.FriendEntity.
     */
    public static class GroupEntity {
        public int group;
        public String name;
        public List<FriendEntity> data;
    }

    public static class FriendEntity {
        public int uid;
        public String nickname;
        public int sex;
        public String face;
        public int level;
        public int manager;// 1 是管理员
        public String markname;// 好友备注
        public int isst;// 是主播
    }
}
