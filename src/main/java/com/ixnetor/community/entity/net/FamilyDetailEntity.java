/*
 * Holds a family's details as plain public fields, with one boss record and two lists that share a
 * member type. No logic runs on it.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class FamilyDetailEntity extends BaseBean {

    public BossEntity boss;
    public String notice;
    public String fname;
    public int status;
    public String logo;
    public int copper;
    public int silver;
    public int gold;
    public int livenum;
    public int winnum;
    public List<MembersEntity> members;
    /**
     * rank uses the same member type as members, so each ranked entry also carries charm and both
     * level fields.
     */
    public List<MembersEntity> rank;


    public static class BossEntity {
        public int uid;
        public int level;
        public String nickname;
        public String face;
        public int lev;
    }

    public static class MembersEntity {
        public int uid;
        public int charm;
        public String nickname;
        public String face;
        public int level;
        public int lev;
    }
}
