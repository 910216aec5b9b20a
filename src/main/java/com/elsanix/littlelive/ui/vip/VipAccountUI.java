/*
 * Top-up screen. prepareData builds the presenter and the grid adapter, shows the coin balance,
 * and requests the phone number, packages and ratio, all with type "1". The user either picks a
 * grid package, whose index the adapter keeps as clickTemp, or types a custom amount; typing
 * clears the pick. Submitting works out amount, dealType and rechargeId, then opens PopPayWay,
 * whose rows call userRecharge with channel "2" or "1". The VipAccountFace methods fill the views
 * as the responses arrive.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.VipExchangeAdapter;
import com.elsanix.littlelive.beans.AccountBean;
import com.elsanix.littlelive.beans.RatioBean;
import com.elsanix.littlelive.pop.PopPayWay;
import com.elsanix.littlelive.ui.BaseUI;

import java.util.List;

/**
 * 账户充值
 * 
 */
@ContentView(R.layout.vip_account)
public class VipAccountUI extends BaseUI implements VipAccountP.VipAccountFace {

	@ViewInject(R.id.tv_phoneNumber)
	private TextView tv_phoneNumber; // 电话号码

	@ViewInject(R.id.tv_account_cion)
	private TextView tv_account_cion;// 账户的币

	@ViewInject(R.id.tv_account_qibi)
	private TextView tv_account_qibi; // 汇率

	@ViewInject(R.id.vip_account_gridView)
	private MyGridView vip_account_gridView;// 金额gridview

	@ViewInject(R.id.et_account_money)
	private EditText et_account_money;// 自定义金额

	private VipAccountP vipAccountP;

	private VipExchangeAdapter<AccountBean> vipExchangeAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("充值");
	}

	@Override
	protected void prepareData() {

		// The presenter must exist before the three requests below are sent.
		vipAccountP = new VipAccountP(this, getActivity());
		vipExchangeAdapter = new VipExchangeAdapter<AccountBean>();
		vipExchangeAdapter.setType(1);
		vip_account_gridView.setAdapter(vipExchangeAdapter);
		vip_account_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection lives in the adapter; -1 means no package is chosen.
				vipExchangeAdapter.setClickTemp(position);

			}
		});
		tv_account_cion.setText(application.getUsersBean().getUserMoney().getCion());
		vipAccountP.customerTel(); // 获取客服电话号
		vipAccountP.rechargeCashList("1");
		vipAccountP.ratio("1");

		et_account_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Any non-empty text deselects the grid, so the custom amount is used; clearing
				// the text does not restore the earlier pick.
				if (!TextUtils.isEmpty(et_account_money.getText().toString())) {
					vipExchangeAdapter.setClickTemp(-1);
				}

			}
		});
	}

	@Override
	public void onLoadOver() {

	}

	/**
	 * 立即充值
	 * 
	 * @param view
	 */
	@OnClick(R.id.btn_Account_Submit)
	public void vip_Account_btnSubmit(View view) {

		// Submission is refused only when there is neither a grid pick nor any typed text.
		if (vipExchangeAdapter.getClickTemp() == -1 && TextUtils.isEmpty(et_account_money.getText().toString())) {
			makeText("请选择或输入要充值金额");
		} else {
			final String amount;
			String dealType;
			String rechargeId;
			// A grid pick wins over text. For example, typing 50 and then tapping a package sends
			// that package's price with dealType "1", and the 50 is ignored.
			if (vipExchangeAdapter.getClickTemp() != -1) {
				dealType = "1";
				rechargeId = vipExchangeAdapter.getItem(vipExchangeAdapter.getClickTemp()).getId();
				amount = vipExchangeAdapter.getItem(vipExchangeAdapter.getClickTemp()).getPrice();
			} else {
				// A custom amount has no package, so rechargeId is sent as an empty string.
				dealType = "2";
				amount = et_account_money.getText().toString();
				rechargeId = "";
			}
			// Copied into final locals so the popup's click listener can read them.
			final String amounts = amount;
			final String dealTypes = dealType;
			final String rechargeIds = rechargeId;
			final PopPayWay popPayWay = new PopPayWay(view, getActivity());
			popPayWay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					// The channel codes match VipAccountP.userRecharge: "2" is Alipay and "1" is
					// WeChat.
					case R.id.rl_Account_zhifubao:
						vipAccountP.userRecharge(amounts, dealTypes, rechargeIds, "2");
						popPayWay.dismiss();
						break;
					case R.id.rl_Account_wechat:
						vipAccountP.userRecharge(amounts, dealTypes, rechargeIds, "1");
						popPayWay.dismiss();
						break;

					default:
						break;
					}
				}
			});
			popPayWay.showAsDropDown();
		}
	}

	/**
	 * 拨打电话
	 * 
	 * @param view
	 */
	@OnClick(R.id.rlAccountTel)
	public void tv_phone(View view) {
		// With no number loaded yet, the tap does nothing; otherwise it fires an ACTION_CALL
		// intent, which needs the CALL_PHONE permission.
		if (tv_phoneNumber.getText().toString().trim().length() == 0) {
		} else {
			Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tv_phoneNumber.getText().toString().trim()));
			startActivity(phoneIntent);
		}
	}

	@Override
	public void getTel(String tel) {
		tv_phoneNumber.setText(tel);
	}

	@Override
	public void getAccountAList(List<AccountBean> list, boolean isFirst) {
		if (isFirst) {
			vipExchangeAdapter.setList(list);
		} else {
			// The loop walks backwards so that removing an item does not shift entries not yet
			// visited. For example, [A(first), B, C(first)] becomes [B].
			for (int i = list.size() - 1; i >= 0; i--) {   
				if (list.get(i).isIsFirst()) {
					list.remove(i);
				}

			}
			vipExchangeAdapter.setList(list);
		}

	}

	@Override
	public void ratio(RatioBean ratioBean) {
		// Renders as, for example, "(1元=10淇币)" when price is 1 and cion is 10.
		tv_account_qibi.setText("(" + ratioBean.getPrice() + "元=" + ratioBean.getCion() + "淇币)");
	}

}
