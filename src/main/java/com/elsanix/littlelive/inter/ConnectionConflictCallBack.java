/*
 * A single no-argument callback for reporting a connection conflict.
 */
package com.elsanix.littlelive.inter;

/**
 * 环信账号同时登陆
 * 
 * 
 */
public interface ConnectionConflictCallBack {
	void onConnectionConflictCallBack();
}
