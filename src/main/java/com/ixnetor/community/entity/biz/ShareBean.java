/*
 * One share panel entry, pairing its label and icon resource id with the shareType code given when
 * the entry is built.
 */
package com.ixnetor.community.entity.biz;

/**
 * 分享面板的一项。shareType: 1 微信, 2 朋友圈, 3 微博, 4 QQ, 5 QQ空间。
 */
public class ShareBean {
    public String name;
    public int resId;
    public int shareType;

    public ShareBean(String name, int resId, int shareType) {
        this.name = name;
        this.resId = resId;
        this.shareType = shareType;
    }
}
