/*
 * Holds the login reply: uid, token and platuid, all kept as strings, plus a toString that prints
 * all three.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespLogin extends BaseBean {
    public String uid;
    public String token;
    public String platuid;

    @Override
    public String toString() {
        return "RespLogin{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", platuid='" + platuid + '\'' +
                '}';
    }
}
