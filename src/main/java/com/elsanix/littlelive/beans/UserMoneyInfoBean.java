package com.elsanix.littlelive.beans;

/**
 * Whole response of userMoneyInfo(). No caller reads a member.
 */
public class UserMoneyInfoBean {
}
