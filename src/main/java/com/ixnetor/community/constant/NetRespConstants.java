package com.ixnetor.community.constant;

/**
 * 服务器返回的特殊 code
 */
public class NetRespConstants {

    public static class IM {
        /**
         * 获取IM地址时鉴权失败 (token失效或在别处登录), 不再重试。这个值在代码里找不到来源,
         * 是选定的, 须与服务器约定一致。
         */
        public static final int CODE_AUTH_FAIL = -1001;
    }
}
