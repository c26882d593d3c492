package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * A room's activity: its entry icon and page, when to ask again, and the red packet progress.
 */
public class RespRoomActiveEntity extends BaseBean {
    /**
     * 1 the activity runs with progress in act, -1 progress without a running bag, -2 ended.
     */
    public int processcode;
    public int countdown;// 秒后重新请求, -1 不再请求
    public String url;
    public String icon;
    public ActEntity act;

    public static class ActEntity {
        public String title;
        public String icon;
        public int total;
        public int num;
        public int complete;// 可领的红包数
    }
}
