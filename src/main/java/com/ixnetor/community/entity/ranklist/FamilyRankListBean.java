package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Family rank list of a week.
 */
public class FamilyRankListBean extends BaseBean {
    public List<RanklistEntity> ranklist;

    public static class RanklistEntity {
        public int rank;
        /**
         * Change of rank since the last list: 0 none, below 0 dropped by that many, above 0 rose.
         */
        public int comrank;
        public int fid;
        public String fname;
        public String logo;
        /**
         * Nickname of the family head, coloured by level; lev is the head's honour level.
         */
        public String mname;
        public int level;
        public int lev;
    }
}
