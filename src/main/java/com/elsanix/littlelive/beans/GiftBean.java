/*
 * Describes one gift as plain properties with no logic; NetUtils builds it from JSON, so the
 * property names are the keys the server sends.
 */
package com.elsanix.littlelive.beans;

/**
 * A gift ("giftList"). type 1 is an image gift, 2 a GIF gift shown from gifUrl.
 */
public class GiftBean {

    /**
     * id is a String while type is an int, so compare ids with equals, not ==.
     */
    private String id;
    private int type;
    private String name;
    /**
     * price and experience are kept as text, so convert them before comparing or adding amounts.
     */
    private String price;
    private String experience;
    private String image;
    private String gifUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }
}
