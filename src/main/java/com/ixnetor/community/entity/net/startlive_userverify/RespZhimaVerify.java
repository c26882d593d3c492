package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

/**
 * Start of a Zhima (芝麻) verification: the page to open in Alipay and the id to check the
 * outcome with afterwards.
 */
public class RespZhimaVerify extends BaseBean {
    public ResultEntity result;

    public static class ResultEntity {
        public String buzzId;
        public String url;
    }
}
