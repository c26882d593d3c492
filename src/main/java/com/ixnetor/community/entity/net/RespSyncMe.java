package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the sync of the logged-in user's own data. The user part is kept in the stored account
 * and changed in place (gold, diamond, nickname ...) before the account set is saved again.
 */
public class RespSyncMe extends BaseBean {
    public UserEntity user;

    public static class UserEntity {
        public int uid;
        public String nickname;
        public String face;
        public int sex;// 1 男，其他为女
        public int age;
        public String birth;// yyyy-MM-dd
        public String constellation;
        public String addr;// "省 市"
        public String phone;
        public int level;
        public int roomId;// -1 没有房间
        public int diamond;
        public int gold;
        public int money;
        public int bonds;
        public int activebonds;
        public int showNearby;// 0 附近可见 1 隐身
    }
}
