/*
 * Response body for the recommended anchor list. data holds one AnchorEntity per anchor, each with
 * uid, nickname, face, level, lev and intro text.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * 推荐主播列表的返回
 */
public class GetReconmmendAnchorList extends BaseBean {
    public List<AnchorEntity> data;

    public static class AnchorEntity {
        public int uid;
        public String nickname;
        public String face;
        public int level;
        public int lev;
        /** 推荐语 */
        public String intro;
    }
}
