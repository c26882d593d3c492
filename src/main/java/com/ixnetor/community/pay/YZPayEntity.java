package com.ixnetor.community.pay;

/**
 * The payment being prepared: what the user picked (type, amount, card data) and, once the server
 * has created it, the order id. PayObject.convertToString turns it into the order request.
 */
public class YZPayEntity {
    private PayType paytype;
    private float amount;
    private String orderid;
    private String referrerId;
    // product and desc are URL-encoded into the request, so they must never be null.
    private String product = "";
    private String desc = "";
    private String callbackUrl;
    private String cardAmt;
    private String cardNo;
    private String cardPwd;
    private String cvv2;
    private String phone;
    private String validthru;
    private String lastno;
    private String valcode;

    public PayType getPaytype() {
        return paytype;
    }

    public void setPaytype(PayType paytype) {
        this.paytype = paytype;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getReferrerId() {
        return referrerId;
    }

    public void setReferrerId(String referrerId) {
        this.referrerId = referrerId;
    }

    public String getProduct() {
        return product;
    }

    public String getDesc() {
        return desc;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCardAmt(String cardAmt) {
        this.cardAmt = cardAmt;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getPhone() {
        return phone;
    }

    public String getValidthru() {
        return validthru;
    }

    public String getLastno() {
        return lastno;
    }

    public String getValcode() {
        return valcode;
    }
}
