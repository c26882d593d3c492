package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The managers (场控) of a room.
 */
public class RespLiveManager extends BaseBean {
    public List<LiveManagerBean> controls;

    public static class LiveManagerBean {
        public int uid;
        public String nickname;
        public String faceimg;
        public int level;
        public int lev;
        /**
         * Local only: ticked in the list to be removed as manager.
         */
        public boolean isCheck;
    }
}
