package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Reply of the gifts a user has received, one entry per gift id with the count.
 */
public class ZoneGiftListEntity extends BaseBean {

    private List<GiftCount> data;

    public List<GiftCount> getData() {
        return data;
    }

    public static class GiftCount {
        private int gid;
        private int num;

        public int getGid() {
            return gid;
        }

        public int getNum() {
            return num;
        }
    }
}
