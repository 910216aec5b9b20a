package com.elsanix.littlelive.beans;

/**
 * Whole response of userInfo. No caller reads a member.
 */
public class UserInfosBean {
}
