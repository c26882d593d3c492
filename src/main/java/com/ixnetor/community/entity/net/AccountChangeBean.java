package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a request that changes the user's balances. cv holds only the balances that changed:
 * the others stay null and keep their old value when merged into the stored user.
 */
public class AccountChangeBean extends BaseBean {
    private CvEntity cv;

    public CvEntity getCv() {
        return cv;
    }

    public static class CvEntity {
        private Integer coin;
        private Integer diamond;
        private Double money;
        private Integer activebonds;

        public Integer getCoin() {
            return coin;
        }

        public Integer getDiamond() {
            return diamond;
        }

        public Double getMoney() {
            return money;
        }

        public Integer getActivebonds() {
            return activebonds;
        }
    }
}
