package com.elsanix.littlelive.beans;

/**
 * SMS code returned by getSmsCode (key "code").
 */
public class CodeBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
