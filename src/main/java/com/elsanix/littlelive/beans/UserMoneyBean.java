/*
 * Data holder for one user's balance record: coin count, coins sent, experience, ice cream held
 * and received, plus record ID, table name and user ID. Every value is a string, so callers must
 * parse before doing arithmetic, and any field reads null until set.
 */
package com.elsanix.littlelive.beans;

public class UserMoneyBean {

    private String cion;
    private String cionSend;//发送的C币数量
    private String exp;
    private String iceCream;//冰淇琳数量
    private String iceCreamReceived;//收到的冰淇琳数
    private String id;
    /**
     * tableName and userId are stored alongside the balances but nothing here links them; they are
     * returned exactly as set.
     */
    private String tableName;
    private String userId;

    public String getCion() {
        return cion;
    }

    public void setCion(String cion) {
        this.cion = cion;
    }

    public String getCionSend() {
        return cionSend;
    }

    public void setCionSend(String cionSend) {
        this.cionSend = cionSend;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getIceCream() {
        return iceCream;
    }

    public void setIceCream(String iceCream) {
        this.iceCream = iceCream;
    }

    public String getIceCreamReceived() {
        return iceCreamReceived;
    }

    public void setIceCreamReceived(String iceCreamReceived) {
        this.iceCreamReceived = iceCreamReceived;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
