/*
 * Holds one recommended anchor's display fields as plain properties filled from JSON; it carries
 * no id, so an entry can be shown but not referred back to the server on its own.
 */
package com.elsanix.littlelive.beans;

/**
 * A recommended anchor shown on the viewer card ("recommendList"). gender 1 is male.
 */
public class RecommendBean {

    private String nick;
    private String thumb;
    private String sign;
    /**
     * gender is an int that reads 0 when the key is absent; work and prov are free text.
     */
    private int gender;
    private String work;
    private String prov;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }
}
