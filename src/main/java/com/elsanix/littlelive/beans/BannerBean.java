package com.elsanix.littlelive.beans;

/**
 * A home banner ("banner" of bannerList). Its picture comes in the key "image".
 */
public class BannerBean {

    private String image;

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The picture URL shown in the banner pager.
     */
    public String getBannerBeanImage() {
        return image;
    }
}
