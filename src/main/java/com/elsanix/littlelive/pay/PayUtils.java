/*
 * Builds payment requests for two providers and hands each to that provider's SDK, using the
 * activity given to newInstance. For Alipay, alipayPay collects the order fields in a TreeMap, so
 * join emits them sorted by key. It joins them twice: raw for rsa2 to sign, and URL-encoded for
 * sending. A background thread then runs PayTask.payV2 and posts the result map to the caller's
 * Handler. For WeChat, wxPay fills a PayReq, signs six of its fields with md5 over the sorted
 * string plus the API key, and sends it through IWXAPI.
 */
package com.elsanix.littlelive.pay;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elsanix.littlelive.pay.wxpay.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付：Alipay (order signed on the device with the key the server hands out, paid through PayTask,
 * the answer posted to the caller's handler as what=1) and WeChat (a signed PayReq sent to the
 * WeChat app, which answers through wxapi.WXPayEntryActivity).
 */
public class PayUtils {
	/** msg.what of the Alipay answer. */
	public static final int SDK_PAY_FLAG = 1;

	/**
	 * The context both SDKs run against: PayTask for Alipay and WXAPIFactory for WeChat.
	 */
	private FragmentActivity activity;

	private PayUtils(FragmentActivity activity) {
		this.activity = activity;
	}

	public static PayUtils newInstance(FragmentActivity activity) {
		return new PayUtils(activity);
	}

	/**
	 * 支付宝支付
	 */
	public void alipayPay(String appId, String appPrivateKey, String notifyUrl, String outTradeNo, String subject,
			String totalAmount, final Handler handler) {
		// The fastjson ordered flag keeps insertion order, so biz_content always lists
		// out_trade_no, subject, total_amount and product_code in that order.
		JSONObject biz = new JSONObject(true);
		biz.put("out_trade_no", outTradeNo);
		biz.put("subject", subject);
		biz.put("total_amount", totalAmount);
		biz.put("product_code", "QUICK_MSECURITY_PAY");
		// The TreeMap sorts keys as Strings, so join writes app_id, biz_content, charset, method,
		// notify_url, sign_type, timestamp, version, the same order for the signed and the sent
		// string.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("app_id", appId);
		params.put("biz_content", biz.toJSONString());
		params.put("charset", "utf-8");
		params.put("method", "alipay.trade.app.pay");
		params.put("notify_url", notifyUrl);
		params.put("sign_type", "RSA2");
		// Formatted in the device's default time zone as year-month-day hour:minute:second.
		params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		params.put("version", "1.0");
		String orderInfo;
		try {
			// The signature covers the unencoded string, while the sent string has the same pairs
			// URL-encoded plus sign. The base64 signature is encoded too, so its '+', '/' and '='
			// arrive intact.
			orderInfo = join(params, true) + "&sign=" + URLEncoder.encode(rsa2(join(params, false), appPrivateKey), "UTF-8");
		} catch (Exception e) {
			// An order that can't be signed is sent empty, and Alipay refuses it.
			orderInfo = "";
		}
		final String order = orderInfo;
		// payV2 blocks until the Alipay flow ends, so it runs on a new thread; the answer reaches
		// the caller through the handler instead of a return value.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(order, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// msg.obj carries the raw result map, which PayResult reads.
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 微信支付
	 */
	public void wxPay(String amount, String orderNumber, String orderDescription, String prepayId) {
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// toHexString treats the long as unsigned, so a negative value also gives 16 hex digits
		// rather than a minus sign.
		req.nonceStr = Long.toHexString(new SecureRandom().nextLong());
		// Seconds since the epoch, not milliseconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.transaction = orderNumber;
		// The signed keys are WeChat's lowercase names, not the PayReq field names; the TreeMap
		// sorts them appid, noncestr, package, partnerid, prepayid, timestamp.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", req.appId);
		params.put("noncestr", req.nonceStr);
		params.put("package", req.packageValue);
		params.put("partnerid", req.partnerId);
		params.put("prepayid", req.prepayId);
		params.put("timestamp", req.timeStamp);
		// md5 yields lowercase hex, which is upper-cased here; the key is appended after the
		// sorted pairs, not sorted with them.
		req.sign = md5(join(params, false) + "&key=" + Constants.API_KEY).toUpperCase();
		// registerApp runs before sendReq on every payment, with the same APP_ID the request
		// carries.
		IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp(Constants.APP_ID);
		api.sendReq(req);
	}

	/** key=value pairs in key order, joined by "&", the values URL-encoded or not. */
	private static String join(Map<String, String> params, boolean encode) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value still writes its key, as "key=".
				String value = e.getValue() == null ? "" : e.getValue();
				// With encode set, URLEncoder turns a space into '+'; e.g. {a=1, b=x y} gives
				// "a=1&b=x+y".
				sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this only wraps the checked exception.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** SHA256withRSA signature of content with a base64 PKCS#8 private key, in base64. */
	private static String rsa2(String content, String privateKey) throws Exception {
		// Base64.DEFAULT tolerates line breaks in the key text; the decoded bytes must be PKCS#8,
		// otherwise generatePrivate throws and alipayPay falls back to an empty order.
		PrivateKey key = KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(key);
		signature.update(content.getBytes("UTF-8"));
		// NO_WRAP keeps the signature on one line with no trailing newline.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}

	private static String md5(String content) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"))) {
				// b & 0xff turns a negative byte such as -1 into 255, printed "ff"; two digits per
				// byte give 32 characters in total.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
