/*
 * Drives the top-up screen. It fetches the customer-service number, the recharge package list and
 * the coin exchange ratio, and hands each result to the VipAccountFace callback. A recharge order
 * is submitted first; its transNo then feeds a second, channel-specific request, Alipay for "2"
 * and WeChat otherwise. The answer to that request drives the PayUtils payment call. Alipay
 * reports back through mHandler, which shows a toast. A withdrawal request closes the activity
 * once the server accepts it.
 */
package com.elsanix.littlelive.ui.vip;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.AccountBean;
import com.elsanix.littlelive.beans.AccoutTelBean;
import com.elsanix.littlelive.beans.AlipayBean;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.RatioBean;
import com.elsanix.littlelive.beans.WeChatPayBean;
import com.elsanix.littlelive.pay.PayUtils;
import com.elsanix.littlelive.pay.alipay.PayResult;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * "账户充值" 界面逻辑处理类
 * 
 */
public class VipAccountP extends PresenterBase {

	/**
	 * Callback into the screen; every success path writes its result here, so it must be set
	 * before any request completes.
	 */
	public VipAccountFace vipAccountFace;

	/**
	 * 
	 * @param vipAccountFace
	 * @param activity
	 */
	public VipAccountP(VipAccountFace vipAccountFace, FragmentActivity activity) {
		this.vipAccountFace = vipAccountFace;
		setActivity(activity);
	}

	/**
	 * 联系客服
	 */
	public void customerTel() {
		// The response arrives as a raw string and is parsed into AccoutTelBean; the number is
		// taken from data.customerTel.code.
		NetworkUtils.getNetworkUtils().customerTel(new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				AccoutTelBean accoutBean = JSONObject.parseObject(result, AccoutTelBean.class);
				String tel = accoutBean.getData().getCustomerTel().getCode();
				Log.i("电话", tel);
				vipAccountFace.getTel(tel);
			}
		});
	}

	/**
	 * 积分列表
	 * 
	 * @param type
	 */
	public void rechargeCashList(String type) {
		NetworkUtils.getNetworkUtils().rechargeCashList(type, new HttpBack<BaseBean>() {

			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				// result.getData() is itself a JSON object string, parsed twice: its "data" field
				// holds the AccountBean array and its "isFirst" field holds the flag passed on
				// with it.
				String data = JSONObject.parseObject(result.getData()).getString("data");
				List<AccountBean> list = JSONArray.parseArray(data, AccountBean.class);
				boolean isFirst = JSONObject.parseObject(result.getData()).getBoolean("isFirst");
				Log.e("xxxxx" + isFirst);
				vipAccountFace.getAccountAList(list, isFirst);
			}
		});

	}

	/**
	 * 汇率
	 * 
	 * @param type
	 */
	public void ratio(String type) {
		NetworkUtils.getNetworkUtils().ratio(type, new HttpBack<BaseBean>() {

			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				// The ratio sits as a nested JSON object under the "ratio" key and is parsed again
				// into RatioBean.
				String ratio = JSONObject.parseObject(result.getData()).getString("ratio");
				RatioBean bean = JSONObject.parseObject(ratio, RatioBean.class);
				vipAccountFace.ratio(bean);
			}
		});
	}

	/**
	 * 申请充值
	 * 
	 * @param amt
	 * @param dealType
	 * @param rechargeId
	 * @param channel
	 *            1微信 2支付宝
	 */
	public void userRecharge(final String amt, String dealType, String rechargeId, final String channel) {
		// amt and channel are final because the callback reads them after the request returns;
		// channel "2" selects Alipay, and any other value, including "1", selects WeChat.
		NetworkUtils.getNetworkUtils().userRecharge(amt, dealType, rechargeId, channel, new HttpBack<BaseBean>() {

			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				// transNo identifies the created order; the payment request that follows is keyed
				// on it.
				String transNo = JSONObject.parseObject(result.getData()).getString("transNo");
				if ("2".equals(channel)) {
					alipayPayment(transNo,amt);
				} else {
					weChatPayment(transNo);
				}
			}

		});
	}

	

	/**
	 * 申请提现
	 * 
	 * @param iceCream
	 * @param dealType
	 * @param rechargeId
	 * @param channel
	 */
	public void userCash(String iceCream, String dealType, String rechargeId, String channel) {
		// A successful withdrawal request only shows a toast and closes the activity; the screen
		// gets nothing back through the callback.
		NetworkUtils.getNetworkUtils().userCash(iceCream, dealType, rechargeId, channel, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				makeText("提现申请已提交，耐心等待审核");
				getActivity().finish();
			}
		});
	}

	// 支付宝支付接口
	public void alipayPayment(String transNo,final String money) {
		NetworkUtils.getNetworkUtils().alipayPayment(transNo, new HttpBack<BaseBean>() { // 支付宝支付接口
			@Override
			public void onSuccess(BaseBean result) {

				super.onSuccess(result);
				AlipayBean alipayBean = JSONObject.parseObject(result.getData(), AlipayBean.class);
				// The notify address handed to Alipay is the host string resource followed by the
				// path string resource.
				String notify_url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updateTransStatusForAlipay));
				// mHandler is passed here, so the Alipay result reaches handleMessage below.
				PayUtils.newInstance(getActivity()).alipayPay(alipayBean.getAppId(), alipayBean.getAppPrivateKey(), notify_url, transNo, "小淇支付", money, mHandler);
			}
		});
	}

	// 微信支付接口
	public void weChatPayment(String transNo) {
		NetworkUtils.getNetworkUtils().weChatPayment(transNo, new HttpBack<BaseBean>() { // 微信支付接口
					@Override
					public void onSuccess(BaseBean result) {

						super.onSuccess(result);
						WeChatPayBean weChatPayBean = JSONObject.parseObject(result.getData(), WeChatPayBean.class);
						// A retcode of -1 or -2 only shows the server's message and starts no
						// payment; any other value goes on to WeChat.
						if (weChatPayBean.getRetcode() == (-1) || weChatPayBean.getRetcode() == (-2)) {
							makeText(weChatPayBean.getRetmsg());
						} else {
							// 微信支付
							WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID");
							// The app is registered with the WeChat API just before this call; the
							// amount, order number, description and prepayId all come from the
							// server response.
							PayUtils.newInstance(getActivity()).wxPay(weChatPayBean.getAmount(), weChatPayBean.getOrderNumber(), weChatPayBean.getOrderDescription(), weChatPayBean.getPrepayId());
						}
					}
				});
	}

	/**
	 * Built when the presenter is constructed, so it posts to that thread's Looper, normally the
	 * UI thread, which makes the toasts below legal.
	 */
	@SuppressLint("SimpleDateFormat")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what == 1 is handled; any other message is ignored.
			switch (msg.what) {
			case 1:
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();

				// Only "9000" counts as success; every other status, including the pending "8000",
				// shows the failure toast.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {

					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

				}
				break;
			}
		};
	};

	/**
	 * "账户充值" 界面回调接口
	 * 
	 */
	public interface VipAccountFace {

		void getTel(String tel);
		
		/**
		 * isFirst is passed on unchanged from the server response; the screen decides which items
		 * to keep.
		 */
		void getAccountAList(List<AccountBean> list, boolean isFirst);

		void ratio(RatioBean ratioBean);

	}

}
