package com.elsanix.littlelive.beans;

/**
 * Settings of one chat, stored as a JSON list by ChatInfoSetUtils.
 */
public class ChatInfoSetBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
