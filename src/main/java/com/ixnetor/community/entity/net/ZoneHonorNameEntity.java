package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Reply of the honour title list: the titles the user may choose, each with the priority that
 * changeZoneTitles sends.
 */
public class ZoneHonorNameEntity extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String priority;
        private String title;

        public String getPriority() {
            return priority;
        }

        public String getTitle() {
            return title;
        }
    }
}
