/*
 * Backs a swipeable list of managers. The swipe base class calls generateView to inflate
 * manager_list_item and fillValues to bind one ManagerBean into it, and R.id.swipe is the swipe
 * container for every row. Tapping a row's cancel text hands that manager's id, as a string, to
 * the CancleManager listener, which must be set before any row can be tapped.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.ManagerBean;
import com.elsanix.littlelive.utils.MyConfig;
import com.elsanix.littlelive.views.swiperefreshlistview.BaseSwipeAdapter;

import java.util.List;

/***
 * 管理员列表适配器
 * 
 */
public class ManagerAdapter extends BaseSwipeAdapter {
	private Context context;
	/**
	 * Owned by the caller, because setData stores the reference it is given.
	 */
	private List<ManagerBean> data;
	private CancleManager cancleManager;
	private LayoutInflater inflater;

	public CancleManager getCancleManager() {
		return cancleManager;
	}

	public void setCancleManager(CancleManager cancleManager) {
		this.cancleManager = cancleManager;
	}

	public List<ManagerBean> getData() {
		return data;
	}

	public void setData(List<ManagerBean> data) {
		this.data = data;
		// Refreshes the rows after the list is swapped.
		notifyDataSetChanged();
	}

	/**
	 * Appends into the list already stored, so setData must first have supplied a list that
	 * accepts addAll.
	 */
	public void addData(List<ManagerBean> data) {
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	public ManagerAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public ManagerBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when rows shift.
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		return inflater.inflate(R.layout.manager_list_item, parent, false);
	}

	@Override
	public void fillValues(int position, View convertView) {
		// The views are looked up on each call instead of being kept in a holder.
		final ManagerBean bean = data.get(position);
		ImageView manager_thumb = (ImageView) convertView.findViewById(R.id.manager_thumb);
		TextView tv_manager_nick = (TextView) convertView.findViewById(R.id.tv_manager_nick);
		ImageView iv_manager_gender = (ImageView) convertView.findViewById(R.id.iv_manager_gender);
		TextView tv_manager_grade = (TextView) convertView.findViewById(R.id.tv_manager_grade);
		TextView tv_manager_sign = (TextView) convertView.findViewById(R.id.tv_manager_sign);
		TextView tv_manager_cancel = (TextView) convertView.findViewById(R.id.tv_manager_cancel);
		ImageLoader.getInstance().displayImage(bean.getThumb(), manager_thumb, MyConfig.optionsRound);
		tv_manager_nick.setText(bean.getNick());
		tv_manager_sign.setText(bean.getSign());
		// Gender 1 shows the boy tag, and any other value, including 0, shows the girl tag.
		if (bean.getGender() == 1) {
			iv_manager_gender.setImageResource(R.drawable.boy_tag);
		} else {
			iv_manager_gender.setImageResource(R.drawable.girl_tag);
		}
		tv_manager_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures this row's bean, so the id passed is the one bound here.
				cancleManager.cancleManager(String.valueOf(bean.getId()));
			}
		});
	}

	/**
	 * Implemented by the owning screen to remove a manager, given the manager's id as text.
	 */
	public interface CancleManager {
		void cancleManager(String id);
	}
}
