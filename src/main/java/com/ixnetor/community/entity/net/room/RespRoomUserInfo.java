/*
 * Holds a parsed room-user response: three like-related counters, a nested User with profile
 * fields, a rich value, and the liveControl and gag flags. isLike turns the like counter into a
 * boolean, and both classes override toString to print only part of their fields.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespRoomUserInfo extends BaseBean {
    public int like;
    public int ilike;
    public int likeme;
    public User user;
    public int rich;
    public boolean liveControl;
    public boolean gag;

    /**
     * Any nonzero like value counts as true, so 1 and 2 both give true and only 0 gives false.
     */
    public boolean isLike() {
        return like != 0;
    }

    @Override
    public String toString() {
        // Prints only like and the nested user, under the label HouseUserInfo rather than the
        // class name.
        return "HouseUserInfo{" +
                "like=" + like +
                ", user=" + user +
                '}';
    }

    public static class User {

        public int uid;

        public int roomId;

        public int age;

        public String constellation;

        public int sex;

        public int lev;

        public int isfriend;

        public String face;

        public String nickname;

        public int level;

        public int setId;

        public int charm;

        @Override
        public String toString() {
            // Leaves out lev, level and charm, so those fields never appear in this text.
            return "User{" +
                    "uid=" + uid +
                    ", face='" + face + '\'' +
                    ", constellation='" + constellation + '\'' +
                    ", sex=" + sex +
                    ", nickname='" + nickname + '\'' +
                    ", roomId=" + roomId +
                    ", age=" + age +
                    ", isfriend=" + isfriend +
                    ", setId=" + setId +
                    '}';
        }

    }

}
