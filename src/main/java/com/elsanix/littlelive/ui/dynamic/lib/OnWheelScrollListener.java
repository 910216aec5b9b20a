package com.elsanix.littlelive.ui.dynamic.lib;

/**
 * wheel滑动活动侦听器接口
 */
public interface OnWheelScrollListener {
	/**
	 * 滚轮开始滚动时调用
	 * @param wheel 改变的转轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚轮停止时调用
	 * @param wheel 改变的转轮
	 */
	void onScrollingFinished(WheelView wheel);
}
