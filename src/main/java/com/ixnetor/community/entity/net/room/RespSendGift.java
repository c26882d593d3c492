package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of sending a gift. cv.changed holds the sender's balances that changed; a null value did
 * not change.
 */
public class RespSendGift extends BaseBean {
    public CvEntity cv;

    public static class CvEntity {
        public ChangedEntity changed;
    }

    public static class ChangedEntity {
        public Integer diamond;
        public Integer coin;
    }
}
