package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * One page of the friend applications sent to the current user.
 */
public class RespFriendApplyList extends BaseBean {
    public List<DataEntity> data;

    public static class DataEntity {
        public int uid;
        public String nickname;
        public String face;
        public int sex;
        public int age;
        public String constellation;
        public int level;
        public int lev;
        public String reason;// 申请理由
        public String giftinfo;// 随申请送的礼物, 可为空
        public int state;// 1 待同意 2 已是好友

        /**
         * Title of the application row: the applicant's nickname.
         */
        public String getTitleText() {
            return nickname == null ? "" : nickname;
        }
    }
}
