/*
 * Holds four integer flags for one user relation: guard, focus, manager and black. Each is stored
 * and returned unchanged, and reads 0 until its setter runs.
 */
package com.elsanix.littlelive.beans;

/**
 *查询是否你 已经 关注 此主播
 * 
 * 
 */
public class IfUserInfoBean {

    /**
     * No range is enforced on these values; any int is accepted.
     */
    private int isGuard;
    private int isFocus;
    private int isManager;
    private int isBlack;

    public int getIsGuard() {
        return isGuard;
    }

    public void setIsGuard(int isGuard) {
        this.isGuard = isGuard;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }
}
