/*
 * Data holder for one comment: the commenter's nickname and thumbnail, the comment text, an isMe
 * flag, and a list of replies to it. Each reply is a ReplyBean carrying a nickname, reply text and
 * its own isMe flag.
 */
package com.elsanix.littlelive.beans;

import java.util.List;

public class DynamicCommentBean {

    private String id;
    private String criticNick;
    private String criticThumb;
    private String commentContent;
    /**
     * Primitive here, so it reads false when unset, whereas ReplyBean keeps isMe as a Boolean that
     * stays null until set.
     */
    private boolean isMe;
    /**
     * Null until setData is called; the getter hands back the same list reference that was stored.
     */
    private List<ReplyBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCriticNick() {
        return criticNick;
    }

    public void setCriticNick(String criticNick) {
        this.criticNick = criticNick;
    }

    public String getCriticThumb() {
        return criticThumb;
    }

    public void setCriticThumb(String criticThumb) {
        this.criticThumb = criticThumb;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public boolean isIsMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public List<ReplyBean> getData() {
        return data;
    }

    public void setData(List<ReplyBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing DynamicCommentBean
     * instance.
     */
    public class ReplyBean {

        private String userNick;
        private String userReply;
        private Boolean isMe;
        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserReply() {
            return userReply;
        }

        public void setUserReply(String userReply) {
            this.userReply = userReply;
        }

        public Boolean getMe() {
            return isMe;
        }

        public void setMe(Boolean me) {
            isMe = me;
        }
    }
}
