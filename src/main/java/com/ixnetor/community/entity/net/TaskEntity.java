package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The room task list, as HttpUtils.getRoomTaskList documents the reply.
 */
public class TaskEntity extends BaseBean {
    public DataEntity data;

    public static class DataEntity {
        public String tips;
        public List<TaskBean> tasks;
    }

    public static class TaskBean {
        public int tid;
        public String tpic;
        public String ttitle;
        public String tprize;// 奖励
        public String tcontent;
        public String tcondition;// 完成条件
    }
}
