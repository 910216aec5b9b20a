/*
 * Holds one string field, C, exposed through a getter and setter.
 */
package com.elsanix.littlelive.beans;

/**
 * Vip：C
 * 
 * 
 */
public class CBean {

	private String C;

	public String getC() {
		return C;
	}

	public void setC(String C) {
		this.C = C;
	}
}
