/*
 * Holds what a receiving client needs to show a gift: who sent it, which gift, its name, price and
 * GIF address. Like the other message payloads it has no behaviour, and its field names are the
 * JSON keys on the wire, so sender and receiver must agree on them.
 */
package com.elsanix.littlelive.beans;

/**
 * Gift payload sent as JSON in a live-SDK message. giftType is "1" (image) or "2" (GIF).
 */
public class MessageGift {

    private String c;
    private String userId;
    private String userName;
    private String userHeadImg;
    private String giftId;
    private String giftName;
    /**
     * giftType is a String while GiftBean.type is an int, so convert with String.valueOf when
     * copying and compare with equals.
     */
    private String giftType;
    /**
     * giftPrice is text, just as price is in GiftBean.
     */
    private String giftPrice;
    private String gifUrl;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }
}
