/*
 * One shared, lazily created instance carries the chosen package between pages; its fields start
 * at zero and false and keep the last values set until they are overwritten.
 */
package com.ixnetor.community.pay;

/**
 * 当前选中的橙钻充值套餐. BuyDiamondFragment fills it before the recharge page opens; the
 * recharge, phone card and result pages read it back.
 */
public class PayOrangeItem {

    private static PayOrangeItem instance;

    private float price;//金额(元)
    private float num;//橙钻数量
    private int giveMore;//赠送银币
    private int giveDiamondNum;//赠送橙钻
    private boolean doubled;//首充翻倍

    private PayOrangeItem() {
    }

    /**
     * Only creation is synchronized; the getters and setters take no lock.
     */
    public static synchronized PayOrangeItem getInstance() {
        if (instance == null) {
            instance = new PayOrangeItem();
        }
        return instance;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public int getGiveMore() {
        return giveMore;
    }

    public void setGiveMore(int giveMore) {
        this.giveMore = giveMore;
    }

    public int getGiveDiamondNum() {
        return giveDiamondNum;
    }

    public void setGiveDiamondNum(int giveDiamondNum) {
        this.giveDiamondNum = giveDiamondNum;
    }

    public boolean isDoubled() {
        return doubled;
    }

    public void setDoubled(boolean doubled) {
        this.doubled = doubled;
    }
}
