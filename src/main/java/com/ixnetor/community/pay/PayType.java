/*
 * Lists the payment methods a client can request, grouped into prepaid cards, mobile content
 * billing and third-party channels, plus two classification checks.
 */
package com.ixnetor.community.pay;

public enum PayType {
    /** 运营商 **/
    // 运营商卡
    CARD_SZX,
    CARD_UNICOM,
    CARD_BESTPAY,
    CARD_JUNNET,
    CARD_SNDACARD,
    CARD_ZHENGTU,
    CARD_QQ,
    CARD_JIUYOU,
    CARD_YPCARD,
    CARD_NETEASE,
    CARD_WANMEI,
    CARD_SOHU,
    CARD_ZONGYOU,
    CARD_TIANXIA,
    CARD_TIANHONG,
    // 移动内容提供
    MMS_LDYS,
    MMS_UPAY_MOBILE,
    MMS_UPAY_UNICOM,
    MMS_UPAY_CHINANET,
    MMS_WM_MOBILE,
    MMS_WM_UNICOM,
    MMS_WM_CHINANET,
    MMS_SKY,
    MMS_WX,
    MMS_YDJD,
    /** 第三方**/
    COOP_APPSTORE,
    COOP_UNIONPAY,//银联
    COOP_ONEKEY,//一键支付
    COOP_BIND,//易宝绑卡支付
    COOP_YEEPAY_CARD,//易宝卡支付
    COOP_WEIXIN,//微信
    COOP_TENPAY,//财付通
    COOP_ALIPAY_EASY,//支付宝简易版
    COOP_ALIPAY,//支付宝

    ;

    /**
     * Relies on declaration order: card types are exactly the constants from CARD_SZX through
     * CARD_TIANHONG, so any new card type must be declared inside that range.
     */
    public static boolean isCardType(PayType payType) {
        return payType.ordinal() >= CARD_SZX.ordinal() && payType.ordinal() <= CARD_TIANHONG.ordinal();
    }

    public static boolean isMustWebType(PayType payType) {
        return false;
    }
}
