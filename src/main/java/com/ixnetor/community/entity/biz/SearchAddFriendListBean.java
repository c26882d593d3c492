/*
 * Wraps a list of search results for adding friends, each a DataBean with uid, nickname, avatar
 * and two level values. A static keyword, shared by every instance, is highlighted inside each
 * entry's uid text. DataBean equality and hashing use only the uid.
 */
package com.ixnetor.community.entity.biz;

import android.text.SpannableString;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.LevelManagerHelper;

import java.util.List;

public class SearchAddFriendListBean extends BaseBean {

    /**
     * Static, so one setKeyword call affects the highlighting of every DataBean in every list; it
     * should be set before the uid text is built.
     */
    private static String keyword;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static void setKeyword(String keyword) {
        SearchAddFriendListBean.keyword = keyword;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int uid;
        private String nickname;
        private String faceimg;
        private int    level;
        private int   lev;

        public void setLev(int lev) {
            this.lev = lev;
        }

        public int getLev() {
            return lev;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public void setFaceimg(String faceimg) {
            this.faceimg = faceimg;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Picks the color from level, not lev, through LevelManagerHelper.
         */
        public int getNickeNameColor() {
            return LevelManagerHelper.getLevelColorByLevel(this.level, true);
        }
        @Override
        public boolean equals(Object o) {
            // Only uid decides equality, so two results for the same uid are equal even when their
            // nickname or level differ.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataBean dataBean = (DataBean) o;

            return uid == dataBean.uid;

        }

        @Override
        public int hashCode() {
            // The uid itself serves as the hash; for example, uid 1005 hashes to 1005, which
            // matches equals.
            return uid;
        }

        public SpannableString getUidProcessColor() {
            // Joins the localized title with the numeric uid and colors each occurrence of the
            // current static keyword within that text.
            String yahaoTitle = ResourceUtils.getString(R.string.add_friend_item_ya_number);
            SpannableString yahao = StringUtils.processColor(yahaoTitle + getUid(), ResourceUtils.getColor(R.color
                    .add_friend_item_select_ya_hao_color), new String[]{keyword});
            return yahao;
        }
        @Override
        public String toString() {
            return "DataBean{" +
                    "uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    ", faceimg='" + faceimg + '\'' +
                    ", level=" + level +
                    ", lev=" + lev +
                    '}';
        }
    }
}
