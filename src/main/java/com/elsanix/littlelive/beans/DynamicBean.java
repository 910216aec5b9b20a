package com.elsanix.littlelive.beans;

/**
 * A post in a user's post grid ("list" of dynamicListForApp). id is put in an Intent as a String.
 */
public class DynamicBean {

    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
