/*
 * Single-method callback that hands an ExpBean to its implementer.
 */
package com.elsanix.littlelive.inter;

import com.elsanix.littlelive.beans.ExpBean;

/**
 * 环信 EXP
 * 
 * 
 */
public interface ExpCallBack {
	void onExpCallBack(ExpBean expBean);
}
