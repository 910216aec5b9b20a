/*
 * Holds one manager entry as plain properties filled from JSON, with no behaviour beyond getters
 * and setters.
 */
package com.elsanix.littlelive.beans;

/**
 * A room manager ("list" of roomManagerList). gender 1 is male.
 */
public class ManagerBean {

    /**
     * Identifiers and text stay Strings; only gender is numeric.
     */
    private String id;
    private String thumb;
    private String nick;
    private String sign;
    /**
     * gender is a primitive int, so a reply without that key reads as 0, not as a separate unknown
     * value.
     */
    private int gender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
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
}
