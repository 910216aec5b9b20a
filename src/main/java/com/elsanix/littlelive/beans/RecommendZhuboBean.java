/*
 * Holds one entry of the user's own recommendation list as plain properties filled from JSON, with
 * no logic.
 */
package com.elsanix.littlelive.beans;

/**
 * One of my recommended anchors ("recommendList"). id is the recommendation id sent back to
 * cancelRecommend and updateRecommendOrder.
 */
public class RecommendZhuboBean {

    /**
     * No other field here holds an identifier, so id is the only key this entry can be referred to
     * by.
     */
    private String id;
    private String nick;
    private String thumb;
    private String sign;
    /**
     * A reply without gender parses to 0.
     */
    private int gender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
