/*
 * Static WeChat settings: app ID, API key and merchant ID; AppRegister passes APP_ID to
 * registerApp.
 */
package com.elsanix.littlelive.pay.wxpay;

public class Constants {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 开放平台appId
	public static final String API_KEY = "YOUR_WECHAT_API_KEY"; // 合作商key
	public static final String MCH_ID = "YOUR_WECHAT_MCH_ID"; // 商户ID

}
