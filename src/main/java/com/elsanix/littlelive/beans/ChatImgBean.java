package com.elsanix.littlelive.beans;

import java.io.Serializable;

/**
 * One chat image (a local path or a remote URL). Carried in the Intent extra "list", so it is
 * Serializable.
 */
public class ChatImgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
