/*
 * Online-time rank page with the current user's lev, rank and experience markers. RanklistEntity
 * is also reused by MyOnLineRankEntity for the slice around the user's own rank.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * One page of the online time (lev) rank list, with the current user's lev, progress and rank.
 */
public class OnLineLevelRankEntity extends BaseBean {
    private int mylev;
    private double hour;// 升到下一级还需的小时数
    /**
     * lastexp, curexp and nextexp are on one scale, so progress within the level is measured from
     * lastexp and not from zero. For example, lastexp 100, curexp 150 and nextexp 200 give 50 of
     * 100 points done.
     */
    private long lastexp;// 本级起点经验
    private long curexp;// 当前经验
    private long nextexp;// 下一级经验
    private int myrank;// 0 未上榜
    private List<RanklistEntity> ranklist;

    public int getMylev() {
        return mylev;
    }

    public double getHour() {
        return hour;
    }

    public long getLastexp() {
        return lastexp;
    }

    public long getCurexp() {
        return curexp;
    }

    public long getNextexp() {
        return nextexp;
    }

    /**
     * 0 means the user is not on the list, not first place, so check for it before showing a rank.
     */
    public int getMyrank() {
        return myrank;
    }

    public List<RanklistEntity> getRanklist() {
        return ranklist;
    }

    public static class RanklistEntity {
        private int uid;
        private int rankId;
        private String nickname;
        private String face;
        private int level;
        private int lev;

        public int getUid() {
            return uid;
        }

        public int getRankId() {
            return rankId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public int getLevel() {
            return level;
        }

        public int getLev() {
            return lev;
        }
    }
}
