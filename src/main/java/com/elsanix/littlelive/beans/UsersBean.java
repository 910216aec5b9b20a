/*
 * Groups a user's profile into three parts matching the JSON sections, each parsed into its own
 * type: the static UserBean declared here, UserInfoBean and UserMoneyBean. Inside this file the
 * simple name UserBean refers to the nested class, which shadows the package's top-level UserBean
 * and has different fields.
 */
package com.elsanix.littlelive.beans;

/**
 * A user's profile as returned by userInformationForStudio: "user", "userInfo" and "userMoney".
 * userInfo and userMoney may be missing, so check them for null.
 */
public class UsersBean {

    /**
     * user is typed as the nested UserBean, whose sign, work, prov, gender and factVerified the
     * top-level UserBean lacks.
     */
    private UserBean user;
    private UserInfoBean userInfo;
    private UserMoneyBean userMoney;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserMoneyBean getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(UserMoneyBean userMoney) {
        this.userMoney = userMoney;
    }

    /**
     * gender 1 is male. factVerified: 0 not verified, 1 verified, 2 pending.
     */
    public static class UserBean {

        /**
         * Profile fields of the user section; all are text except gender and factVerified, which
         * read 0 when their keys are absent.
         */
        private String nick;
        private String no;
        private String sign;
        private String work;
        private String prov;
        private String thumb;
        private int gender;
        /**
         * factVerified has three states, not two, so test each value explicitly rather than
         * treating any non-zero value as one state.
         */
        private int factVerified;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getFactVerified() {
            return factVerified;
        }

        public void setFactVerified(int factVerified) {
            this.factVerified = factVerified;
        }
    }
}
