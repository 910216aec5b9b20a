/*
 * Plain holder for the detail of a post, filled by a JSON parser through its setters, with the
 * post's comments held in the data list.
 */
package com.elsanix.littlelive.beans;

import java.util.List;

/**
 * Detail of one post (dynamicDetail). time is epoch milliseconds; isLike is 1 when liked.
 */
public class DynamicInfoBean {

    private String image;
    private String thumb;
    private String content;
    private String nick;
    /**
     * A long holds millisecond times, which exceed the int maximum of 2,147,483,647.
     */
    private long time;
    /**
     * These three counts are strings as sent, so any arithmetic on them needs parsing first.
     */
    private String likeCount;
    private String commentCount;
    private String viewCount;
    /**
     * An int flag rather than a boolean, so callers compare it with 1.
     */
    private int isLike;
    /**
     * Null when the response carries no comment list, so callers that loop over it need a null
     * check.
     */
    private List<DynamicCommentBean> data;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<DynamicCommentBean> getData() {
        return data;
    }

    public void setData(List<DynamicCommentBean> data) {
        this.data = data;
    }
}
