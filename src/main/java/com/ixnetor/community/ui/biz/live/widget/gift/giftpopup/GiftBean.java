/*
 * Holds one gift-sending event: who sent it to whom, the gift's name and icon, the sender's
 * avatar, levels and new-user flag, and how many were sent. Instances are built with the nested
 * GiftBeanBuilder, whose build copies each builder field into a new bean. After that, the public
 * API lets callers read every field except toNickname and change only level. Equality and hashing
 * depend on sender, receiver, gift id and count, while getKey leaves the count out.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

/**
 *  赠送礼物使用的礼物属性Bean
 */

public class GiftBean {
    int id;

    String fromUid;
    String toUid;

    String fromNickname;
    String toNickname;

    String giftName;
    String giftIcon;

    String face;
    int vipLevel;

    int level;
    int num;

    boolean fromeIsNew;

    public int getId() {
        return id;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getFace() {
        return face;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getLevel() {
        return level;
    }

    public int getNum() {
        return num;
    }

    public boolean fromeIsNew() {
        return fromeIsNew;
    }


    /**
     * Identifies a sender, receiver and gift combination without the count; e.g. id 7 from "a" to
     * "b" gives "7-a-b", so two beans with equal keys but different num are still unequal under
     * equals.
     */
    public String getKey() {
        return getId() + "-" + getFromUid() + "-" + getToUid();
    }

    /**
     * This is the only public setter, so level is the one value that callers outside this package
     * can change after build.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Compares the same four fields that hashCode sums, so equal beans always get equal hash
     * codes; any argument that is not a GiftBean, including null, yields false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj instanceof GiftBean) {
            GiftBean toCompare = (GiftBean) obj;
            equals = this.fromUid.equals(toCompare.fromUid) && this.toUid.equals(toCompare.toUid)
                    && this.id == toCompare.id && this.num == toCompare.num;
        }
        return equals;
    }

    /**
     * Plain int addition that wraps silently on overflow; e.g. id 3 and num 2 add 5 to the sum of
     * the two uid hashes.
     */
    @Override
    public int hashCode() {
        return this.fromUid.hashCode() + this.toUid.hashCode() +
                this.id + this.num;
    }

    @Override
    public String toString() {
        return "GiftBean{" +
                "id=" + id +
                ", fromUid='" + fromUid + '\'' +
                ", toUid='" + toUid + '\'' +
                ", fromNickname='" + fromNickname + '\'' +
                ", toNickname='" + toNickname + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", face='" + face + '\'' +
                ", vipLevel=" + vipLevel +
                ", level=" + level +
                ", num=" + num +
                ", fromeIsNew=" + fromeIsNew +
                '}';
    }

    /**
     * Every setter returns the builder for chaining; fields never set stay at 0, null or false in
     * the built bean.
     */
    public static class GiftBeanBuilder {
        private int id;
        private String fromUid;
        private String toUid;
        private String fromNickname;
        private String toNickname;
        private String giftName;
        private String giftIcon;
        private int giftNum;
        private int vipLevel;
        private int level;
        private String face;
        private boolean fromIsNew;

        public GiftBeanBuilder() {
        }

        public GiftBeanBuilder id(int id) {
            this.id = id;
            return this;
        }

        public GiftBeanBuilder fromUid(String fromUid) {
            this.fromUid = fromUid;
            return this;
        }

        public GiftBeanBuilder toUid(String toUid) {
            this.toUid = toUid;
            return this;
        }

        public GiftBeanBuilder fromNickname(String fromNickname) {
            this.fromNickname = fromNickname;
            return this;
        }

        public GiftBeanBuilder toNickname(String toNickname) {
            this.toNickname = toNickname;
            return this;
        }

        public GiftBeanBuilder giftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public GiftBeanBuilder giftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
            return this;
        }

        /**
         * Stored here as giftNum but copied into the bean's num field by build.
         */
        public GiftBeanBuilder giftNum(int giftNum) {
            this.giftNum = giftNum;
            return this;
        }

        public GiftBeanBuilder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public GiftBeanBuilder level(int level) {
            this.level = level;
            return this;
        }

        public GiftBeanBuilder face(String face) {
            this.face = face;
            return this;
        }

        public GiftBeanBuilder fromIsNew(boolean fromIsNew) {
            this.fromIsNew = fromIsNew;
            return this;
        }

        /**
         * Creates a fresh bean on each call, so one builder can produce several beans, and later
         * builder changes do not touch beans already built.
         */
        public GiftBean build() {
            GiftBean giftBean = new GiftBean();
            giftBean.id = id;
            giftBean.fromUid = fromUid;
            giftBean.toUid = toUid;
            giftBean.fromNickname = fromNickname;
            giftBean.toNickname = toNickname;
            giftBean.giftName = giftName;
            giftBean.giftIcon = giftIcon;
            giftBean.num = giftNum;
            giftBean.vipLevel = vipLevel;
            giftBean.level = level;
            giftBean.face = face;
            giftBean.fromeIsNew = fromIsNew;
            return giftBean;
        }
    }
}
