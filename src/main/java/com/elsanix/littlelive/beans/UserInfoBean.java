/*
 * Holds four counters as plain text properties filled from JSON, with no logic.
 */
package com.elsanix.littlelive.beans;

/**
 * Counters of a user ("userInfo" in userInformationForStudio). All values are strings;
 * liveTime is a count of seconds.
 */
public class UserInfoBean {

    /**
     * The counts are text, so "12" + 1 in Java concatenates to "121"; parse them before
     * arithmetic.
     */
    private String focusCount;
    private String fansCount;
    private String likeCount;
    /**
     * Parse liveTime before formatting it; for example "3725" parses to 3725, that is 1 hour, 2
     * minutes and 5 seconds.
     */
    private String liveTime;

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }
}
