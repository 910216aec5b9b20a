package com.elsanix.littlelive.ui.dynamic.lib;

/**
 * 滚轮更改侦听器接口
 */
public interface OnWheelChangedListener {
	/**
	 * 每当当前项目发生变化时才会被调用
	 * @param wheel 已更改的滚轮
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
