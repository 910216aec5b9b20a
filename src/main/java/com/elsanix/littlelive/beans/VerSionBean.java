/*
 * Data holder for one version-update record: platform, internal version number, version code,
 * update address, force and effect flags, and creator and last-updater IDs. It carries no logic;
 * all fields pass through plain getters and setters.
 */
package com.elsanix.littlelive.beans;

/**
 *版本更新
 * 
 * 
 */
public class VerSionBean {

    /**
     * Integer fields read 0 and boolean fields false until set, so an unfilled record looks like a
     * non-forced, non-effective version 0.
     */
    private int creater;
    private int id;
    /**
     * internalVer is an int and compares numerically, while ver is held as text.
     */
    private int internalVer;//版本内更新的内部版本
    private boolean isEffect;
    private boolean isForce;//是否强制更新
    private int lastUpdater;
    private int plat;
    private String updateUrl;//更新地址
    private String ver;//版本代码

    public int getCreater() {
        return creater;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInternalVer() {
        return internalVer;
    }

    public void setInternalVer(int internalVer) {
        this.internalVer = internalVer;
    }

    public boolean isIsEffect() {
        return isEffect;
    }

    public void setIsEffect(boolean isEffect) {
        this.isEffect = isEffect;
    }

    public boolean isIsForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public int getLastUpdater() {
        return lastUpdater;
    }

    public void setLastUpdater(int lastUpdater) {
        this.lastUpdater = lastUpdater;
    }

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
