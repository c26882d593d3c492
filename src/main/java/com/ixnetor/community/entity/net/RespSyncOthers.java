package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the sync of another user's public data.
 */
public class RespSyncOthers extends BaseBean {
    public UserEntity user;

    public static class UserEntity {
        public int uid;
        public String nickname;
        public String face;
    }
}
