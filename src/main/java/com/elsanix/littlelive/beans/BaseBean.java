package com.elsanix.littlelive.beans;

/**
 * Response envelope. data holds the JSON text of the response's "data" value, which callers
 * parse themselves.
 */
public class BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
