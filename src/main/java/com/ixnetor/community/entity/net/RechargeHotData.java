/*
 * Holds a list of recharge entries and an MD5 string on top of the base hot data fields, with no
 * logic of its own.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

/**
 * 充值 数据
 */

public class RechargeHotData extends BaseHotDataBean {

    public String rechargeMd5;
    public List<DataEntity> data;

    public static class DataEntity {
        public int isdouble;
        public int addnum;
        public int freenum;
        public int diamond;
        public int sale;
        public int amount;//金额

    }
}
