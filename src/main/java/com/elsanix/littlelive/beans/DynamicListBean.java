/*
 * Plain holder for the post-list response, one DataBean per post in response order, filled by a
 * JSON parser through its setters.
 */
package com.elsanix.littlelive.beans;

import java.util.List;

/**
 * Raw response of dynamicList: {"data":[...]}. time is epoch milliseconds.
 */
public class DynamicListBean {

    /**
     * Null when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so the parser can create it without an outer instance.
     */
    public static class DataBean {

        private String id;
        private String content;
        private String nick;
        private String thumb;
        private String image;
        /**
         * A long holds millisecond times, which pass the int maximum of 2,147,483,647.
         */
        private long time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
