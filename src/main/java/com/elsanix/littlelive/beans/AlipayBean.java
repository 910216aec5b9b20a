/*
 * Plain holder for the two payment keys returned by the server, filled through the setters and
 * read back as given.
 */
package com.elsanix.littlelive.beans;

/**
 * Alipay keys returned by alipayPayment.
 */
public class AlipayBean {

    private String appId;
    private String appPrivateKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppPrivateKey() {
        return appPrivateKey;
    }

    public void setAppPrivateKey(String appPrivateKey) {
        this.appPrivateKey = appPrivateKey;
    }
}
