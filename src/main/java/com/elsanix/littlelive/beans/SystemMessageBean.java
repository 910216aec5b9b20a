/*
 * Holds one system message with its id, HTML body, creation time as text and a read flag, with no
 * logic.
 */
package com.elsanix.littlelive.beans;

/**
 * A system message. content is HTML; createTime is epoch milliseconds as decimal text.
 */
public class SystemMessageBean {

    private String id;
    private String content;
    /**
     * createTime is a String, so convert with Long.parseLong before building a date; a non-numeric
     * value throws NumberFormatException.
     */
    private String createTime;
    private boolean isRead;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
