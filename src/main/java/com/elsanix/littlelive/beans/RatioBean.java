/*
 * Holds both sides of the exchange ratio as text; convert price and cion to numbers before
 * dividing one by the other.
 */
package com.elsanix.littlelive.beans;

/**
 * Exchange ratio ("ratio").
 */
public class RatioBean {

    private String price;
    private String cion;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCion() {
        return cion;
    }

    public void setCion(String cion) {
        this.cion = cion;
    }
}
