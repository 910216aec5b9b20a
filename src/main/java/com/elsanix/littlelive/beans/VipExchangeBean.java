/*
 * Holds two exchange-option strings. Its only constructor takes both, so there is no no-argument
 * construction; setters can replace either value afterwards.
 */
package com.elsanix.littlelive.beans;

/**
 * v币兑换C币支付方式获取
 * 
 * 
 */
public class VipExchangeBean {
    private String exChange1;
    private String exChange2;

    /**
     * Either argument may be null; the constructor stores them without checks.
     */
    public VipExchangeBean(String exChange1, String exChange2) {
        this.exChange1 = exChange1;
        this.exChange2 = exChange2;
    }

    public String getExChange1() {
        return exChange1;
    }

    public void setExChange1(String exChange1) {
        this.exChange1 = exChange1;
    }

    public String getExChange2() {
        return exChange2;
    }

    public void setExChange2(String exChange2) {
        this.exChange2 = exChange2;
    }
}
