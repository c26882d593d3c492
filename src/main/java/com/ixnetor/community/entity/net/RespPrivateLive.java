/*
 * Wraps one Info record for a private live room, whose user details reuse the user info type
 * nested in BaseSingleMsg.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.BaseSingleMsg;

public class RespPrivateLive extends BaseBean {
    public Info info;

    public static class Info {
        public int roomId;
        public String roomKey;
        public String title;
        public BaseSingleMsg.UserinfoEntity userinfo;
        public String content;
    }
}
