/*
 * Runs a one-second countdown on a verification-code button, keeping it disabled and showing the
 * seconds left, then restoring it at zero. A shared instance exposes the method, which schedules a
 * self-reposting Runnable on the handler from MUtils only when LimitConfig's isLimit() returns
 * true.
 */
package com.elsanix.littlelive.utils;

import android.widget.Button;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.LimitConfig;

/** 
 * 功能：处理handler倒计时
 */

public class HandlerCode {
	private static HandlerCode handlerutils=null;
	/**
	 * Builds the instance on the first call and returns that same one afterwards.
	 */
	public static HandlerCode getHnadlerUtils(){
		if(handlerutils==null){
			handlerutils=new HandlerCode();
		}
		return handlerutils;
	}
	/**
	 * With num=2, the button shows 2 at one second, 1 at two seconds, and is re-enabled at three.
	 */
	public void handleCode(final Button btnCode,int num,final int bg_true,final int bg_false,final int color_true,final int color_false){
		if(LimitConfig.getLimitConfig().isLimit()){
			// Each call counts down its own codeNum, so two countdowns never share one count.
			final int[] codeNum = {num};
			MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(btnCode!=null){
						// Reaching zero ends the loop, because only the else branch posts the
						// Runnable again.
						if(codeNum[0]==0){
							btnCode.setBackgroundResource(bg_true);
							btnCode.setClickable(true);
							btnCode.setText("获取验证码");
							btnCode.setTextColor(color_true);
						}else{
							btnCode.setBackgroundResource(bg_false);
							btnCode.setClickable(false);
							// Post-decrement shows the current count before lowering it.
							btnCode.setText((codeNum[0]--)+"秒后重新获取");
							btnCode.setTextColor(color_false);
							/** 发以1s为单位的延时Handler来循环执行 */
							MUtils.getMUtils().getHandler().postDelayed(this, 1000);
						}
					}
				}
			}, 1000);
		}
		
	}
}
