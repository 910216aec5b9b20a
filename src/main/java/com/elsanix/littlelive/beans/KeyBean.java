/*
 * Holds an app key and an access secret as plain strings, each read and written only through its
 * getter and setter.
 */
package com.elsanix.littlelive.beans;

/**
 * 环信秘钥
 * 
 * 
 */
public class KeyBean {

    private String accesssecret;
    private String appkey;

    public String getAccesssecret() {
        return accesssecret;
    }

    public void setAccesssecret(String accesssecret) {
        this.accesssecret = accesssecret;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
