package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The current user's verifications (phone, identity, Alipay ...).
 */
public class VerifyBean extends BaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One verification, named by key as in the zone's auth list ("phoneState", "identityState"
     * ...); state 1 means verified.
     */
    public static class ResultBean {
        private String key;
        private int state;

        public String getKey() {
            return key;
        }

        public int getState() {
            return state;
        }
    }
}
