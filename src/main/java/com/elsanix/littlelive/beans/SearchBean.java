/*
 * Holds one user row: identity, profile text, gender, fan and focus counts and whether the current
 * user follows them, plus a selection flag; all but the flag are filled from JSON.
 */
package com.elsanix.littlelive.beans;

/**
 * A user in search results and in the focus list. ifSelect is a client-side flag only.
 */
public class SearchBean {

    private String id;
    private String c;
    private String nick;
    private String thumb;
    private String sign;
    private int gender;
    /**
     * fansCount and focusCount are text, so parse them before adding or subtracting after a follow
     * or unfollow.
     */
    private String fansCount;
    private String focusCount;
    /**
     * isFocus is an int flag rather than a boolean, reading 0 when absent, so compare it with a
     * number.
     */
    private int isFocus;
    /**
     * ifSelect starts false on every parsed object, so a fresh fetch drops any selection made on
     * the earlier objects.
     */
    private boolean ifSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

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

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }
}
