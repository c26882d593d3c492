package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The mounts (座驾) the current user owns.
 */
public class RespZuojiaWarehouse extends BaseBean {
    public List<ZuojiaBean> data;

    /**
     * One mount; mid is what equipping it sends.
     */
    public static class ZuojiaBean {
        public String mid;
        public String mname;
        public String resource;
    }
}
