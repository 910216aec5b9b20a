package com.elsanix.littlelive.beans;

/**
 * A first-run guide page ("animation" of animationList). The picture URL is in "file".
 */
public class GuideBean {

    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * The picture URL shown in the guide pager, that is the file.
     */
    public String getBannerBeanImage() {
        return file;
    }
}
