/*
 * Plain data holder for one recharge record: the amount paid, the ice cream credited for it, a
 * record ID, two flags, and creator and last-updater IDs and names. It has no logic; every field
 * is read and written only through its getter and setter.
 */
package com.elsanix.littlelive.beans;

public class AccountBean {
    private String creater;
    private String createrName;
    /**
     * Counts and amounts are kept as strings, so any arithmetic on iceCream or price needs parsing
     * first, and an unset value is null.
     */
    private String iceCream;//充值获得的冰淇琳数
    private String id;//充值ID
    /**
     * Both flags default to false until set.
     */
    private boolean isDel;
    private boolean isFirst;
    private String lastUpdater;
    private String lastUpdaterName;

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public String getIceCream() {
        return iceCream;
    }

    public void setIceCream(String iceCream) {
        this.iceCream = iceCream;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public boolean isIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getLastUpdater() {
        return lastUpdater;
    }

    public void setLastUpdater(String lastUpdater) {
        this.lastUpdater = lastUpdater;
    }

    public String getLastUpdaterName() {
        return lastUpdaterName;
    }

    public void setLastUpdaterName(String lastUpdaterName) {
        this.lastUpdaterName = lastUpdaterName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;//支付金额
}
