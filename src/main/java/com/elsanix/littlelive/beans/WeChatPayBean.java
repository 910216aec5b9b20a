/*
 * Holds one payment order reply: a result code and message, plus the order's amount, number,
 * description and prepay id.
 */
package com.elsanix.littlelive.beans;

/**
 * WeChat order returned by weChatPayment. retcode -1 or -2 means an error described by retmsg.
 */
public class WeChatPayBean {

    /**
     * retcode is a primitive int, so a reply that omits it reads as 0, which is not one of the
     * error codes; check retcode and retmsg before using the order fields.
     */
    private int retcode;
    private String retmsg;
    /**
     * amount is text, so parse it before any arithmetic.
     */
    private String amount;
    private String orderNumber;
    private String orderDescription;
    private String prepayId;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }
}
