/*
 * Click callback with two handlers, each given a user ID string.
 */
package com.elsanix.littlelive.inter;

/**
 * 入场信息点击接口
 * 
 * 
 */
public interface ChatInfoOnClick {
	void boosInfo(final String userId);
	void darenInfo(final String userId);
}
