/*
 * Activity version of the income screen: a list header with the balance and a two-way radio
 * switch, above a paged list. Choosing a type sets type, swaps the balance text, label and
 * highlight bars, resets page to 1 and requests a new list. VipIncomeP reads type through
 * getTypeNumber, so type has to be set before incomeList is called. giveList replaces the adapter
 * rows for page 1 and appends for later pages, and the list view's onLoad drives paging.
 */
package com.elsanix.littlelive.ui.vip.Fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.VipIncomeAdapter;
import com.elsanix.littlelive.beans.IncomeBean;
import com.elsanix.littlelive.ui.BaseUI;

import java.util.List;

/**
 * 
 * 收益
 * 
 */
@ContentView(R.layout.vip_income)
public class VipIncomeUI extends BaseUI implements VipIncomeP.VipIncomeFace, XListView.IXListViewListener {
	/**
	 * 数据交互
	 */
	private VipIncomeP vipIncomeP;
	/**
	 * ListView
	 */
	@ViewInject(R.id.lv_vip_income)
	private XListView lv_vip_income;
	/**
	 * 多少钱
	 */
	@ViewInject(R.id.tv_income_totalMoney)
	private TextView tv_income_totalMoney;
	/**
	 * 名字
	 */
	@ViewInject(R.id.tv_moneyName)
	private TextView tv_moneyName;
	/**
	 * 收益类型
	 */
	@ViewInject(R.id.incom_radioGroup)
	private RadioGroup incom_radioGroup;
	/**
	 * 起币
	 */
	@ViewInject(R.id.view_qb)
	private View view_qb;
	/**
	 * 冰淇淋
	 */
	@ViewInject(R.id.view_bql)
	private View view_bql;
	/**
	 * 适配器
	 */
	private VipIncomeAdapter<IncomeBean> adapter;
	/**
	 * 页数
	 */
	private int page = 1;
	/**
	 * 收益类型
	 */
	private int type = 1;;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("收益");
	}

	@Override
	protected void prepareData() {
		// 头部listview
		View listViewhead = LayoutInflater.from(getActivity()).inflate(R.layout.income_head, null);
		lv_vip_income.addHeaderView(listViewhead);
		// The balance, name, radio group and bar fields are looked up in this inflated header, so
		// it must be injected before any of them is touched below.
		ViewUtils.inject(getActivity(), listViewhead);
		tv_income_totalMoney.setText(application.getUsersBean().getUserMoney().getCion());
		vipIncomeP = new VipIncomeP(this, getActivity());
		adapter = new VipIncomeAdapter();
		// Starts on the first type, matching the default type = 1.
		adapter.setIco(1);
		lv_vip_income.setAdapter(adapter);
		// 监听收益
		incom_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.income_qibi:// 起币
					type = 1;
					view_qb.setBackgroundColor(Color.parseColor("#26c9c9"));
					view_bql.setBackgroundColor(Color.parseColor("#ffffff"));
					tv_income_totalMoney.setText(application.getUsersBean().getUserMoney().getCion());
					tv_moneyName.setText("淇币");
					// Resetting page before the request makes giveList replace the other type's
					// rows instead of appending to them.
					page = 1;
					vipIncomeP.incomeList(page);
					adapter.setIco(1);
					break;
				case R.id.income_bql:// 冰淇淋
					type = 2;
					view_qb.setBackgroundColor(Color.parseColor("#ffffff"));
					view_bql.setBackgroundColor(Color.parseColor("#26c9c9"));
					tv_moneyName.setText("冰淇淋");
					// The second type shows the IceCream balance in place of the Cion value used
					// for the first.
					tv_income_totalMoney.setText(application.getUsersBean().getUserMoney().getIceCream());
					page = 1;
					vipIncomeP.incomeList(page);
					adapter.setIco(2);
					break;
				}
			}
		});
		lv_vip_income.setXListViewListener(this);
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	public String getTypeNumber() {
		return String.valueOf(type);
	}

	@Override
	public void giveList(List<IncomeBean> list) {
		// page holds the last requested page, set by onLoad or the type switch, so a response is
		// placed by whichever request came last.
		if (page == 1) {
			adapter.setList(list);
		} else {
			adapter.addList(list);
		}
	}

	@Override
	public void onLoad(int pageNumber) {
		// Stores the page first so giveList can tell a refresh (1) from a next page.
		page = pageNumber;
		vipIncomeP.incomeList(page);
	}

}
