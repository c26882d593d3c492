package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

/**
 * Home page banners.
 */
public class BannerHotData extends BaseHotDataBean {
    private String bannerMd5;
    private List<BannerData> data;

    public String getBannerMd5() {
        return bannerMd5;
    }

    public List<BannerData> getData() {
        return data;
    }

    public static class BannerData {
        private String imgurl;
        /**
         * 1 opens the room whose id is url, 2 the zone of the uid in url, 3 the web page at url.
         */
        private int opentype;
        private String url;
        private String os;// 投放平台，"ios" 的不在这里显示
        private long stime;// 开始时间，毫秒
        private long etime;// 结束时间，毫秒

        public String getImgurl() {
            return imgurl;
        }

        public int getOpentype() {
            return opentype;
        }

        public String getUrl() {
            return url;
        }

        public String getOs() {
            return os;
        }

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }
    }
}
