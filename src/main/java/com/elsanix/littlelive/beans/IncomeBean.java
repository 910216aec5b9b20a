/*
 * Carries one ledger line as plain properties filled from JSON, with no logic of its own.
 */
package com.elsanix.littlelive.beans;

/**
 * One transaction record ("capital"). createTime is epoch milliseconds; type is
 * 1 recharge, 2 withdraw, 3 exchange, 4 gift sent, 5 gift received.
 */
public class IncomeBean {

    /**
     * A long holds values above 2147483647, which millisecond timestamps exceed, so an int field
     * here would overflow.
     */
    private long createTime;
    private int type;
    /**
     * cion and iceCream are amounts held as text, so a reply without those keys leaves them null
     * rather than zero.
     */
    private String cion;
    private String iceCream;
    private String userNick;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCion() {
        return cion;
    }

    public void setCion(String cion) {
        this.cion = cion;
    }

    public String getIceCream() {
        return iceCream;
    }

    public void setIceCream(String iceCream) {
        this.iceCream = iceCream;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
