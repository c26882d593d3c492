/*
 * Reply listing the guards of a zone; getters expose each guard's profile, guard value and flag.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The guards of a user's zone, best first.
 */
public class GuardDataListEntity extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * uid is text here, unlike the int uids in RoomUser and RespFriend entries.
         */
        private String uid;
        private String nickname;
        private String face;
        private int level;
        private int num;// 守护值
        /**
         * Kept as a String, so compare it with the quoted codes, not with ints.
         */
        private String flag;// "0" 无标记 "1" 贵人 "2" 守护

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public int getLevel() {
            return level;
        }

        public int getNum() {
            return num;
        }

        public String getFlag() {
            return flag;
        }
    }
}
