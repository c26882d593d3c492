package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Address of the IM socket server. pwd (from BaseBean) is the Hyphenate password when the server
 * sends one.
 */
public class ImIpAndPort extends BaseBean {
    public String ip;
    public int port;
}
