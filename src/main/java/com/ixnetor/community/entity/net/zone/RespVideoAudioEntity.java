/*
 * Read-only holder of a zone's media reply: one list of video covers with their review status, and
 * one of voice clips with id, url and length, each reached only through getters.
 */
package com.ixnetor.community.entity.net.zone;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The videos and voice introductions of a zone.
 */
public class RespVideoAudioEntity extends BaseBean {
    private List<VideosBean> videos;
    private List<VoicesBean> voices;

    /**
     * Either list stays null when the reply omits it, since nothing here sets a default.
     */
    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<VoicesBean> getVoices() {
        return voices;
    }

    public static class VideosBean {
        private String coverImgUrl;// 相对地址
        private int status;// 0 审核中

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class VoicesBean {
        private int mid;
        private String mediaUrl;
        private int mediaSize;// 时长，秒

        public int getMid() {
            return mid;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getMediaSize() {
            return mediaSize;
        }
    }
}
