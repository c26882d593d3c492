package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Week star lists: one rank list per star gift, each shown under a tab named after the gift.
 */
public class WeekStarRankListBean extends BaseBean {
    private List<WeekStarRank> result;

    public List<WeekStarRank> getResult() {
        return result;
    }

    public static class WeekStarRank {
        private String giftname;
        private List<RankListEntity> ranklist;

        public String getGiftname() {
            return giftname;
        }

        public List<RankListEntity> getRanklist() {
            return ranklist;
        }
    }
}
