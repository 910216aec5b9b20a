/*
 * Presents a full-screen gift picker. setGiftAllList splits the gift list into pages of up to
 * eight, each page a four-column grid in a ViewPager with a matching dot below. The first gift is
 * preselected, and tapping a cell on any page replaces the public giftBean, which the caller reads
 * as the current choice. Tapping the background closes the popup, and every registered tap,
 * background included, is also forwarded to the listener set through setOnClickListener.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.FaceVPAdapter;
import com.elsanix.littlelive.adapter.LiveGiftAdapter;
import com.elsanix.littlelive.beans.GiftBean;

import java.util.ArrayList;
import java.util.List;

public class PopGift implements OnClickListener {

	private Context context;
	// 多少列
	private int columns = 4;
	// 多少行
	private int rows = 2;
	/**
	 * Pages built by initViewPager. They are cleared on each rebuild so a new list does not add to
	 * the old pages.
	 */
	private List<View> views = new ArrayList<View>();
	private LinearLayout ll_pop_gift_dots;

	/**
	 * Public current gift choice. It is null until a non-empty list is set or a cell is tapped.
	 */
	public GiftBean giftBean;

	public PopGift(View anchor, Context context) {
		this.anchor = anchor;
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_live_gift, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.popwin_style);
		LinearLayout ll_pop_gift = (LinearLayout) view.findViewById(R.id.ll_pop_gift);
		TextView tv_pop_gift_begin = (TextView) view.findViewById(R.id.tv_pop_gift_begin);
		vp_pop_gift = (ViewPager) view.findViewById(R.id.vp_pop_gift);
		tv_Recharge = (TextView) view.findViewById(R.id.tv_Recharge);
		ll_pop_gift_dots = (LinearLayout) view.findViewById(R.id.ll_pop_gift_dots);

		ll_pop_gift.setOnClickListener(this);
		tv_Recharge.setOnClickListener(this);
		tv_pop_gift_begin.setOnClickListener(this);

	}

	private ViewPager vp_pop_gift;
	private final TextView tv_Recharge;

	public List<GiftBean> getGiftAllList() {
		return giftAllList;
	}

	public void setGiftAllList(List<GiftBean> giftAllList) {
		this.giftAllList = giftAllList;
		// An empty list skips the preselection but still rebuilds, leaving no pages and no dots.
		if(giftAllList.size()>0){
			giftBean = giftAllList.get(0);
		}
		initViewPager();
	}

	private List<GiftBean> giftAllList;

	private void initViewPager() {
		views.clear();
		ll_pop_gift_dots.removeAllViews();
		// Page count is the list size divided by eight, rounded up. For example, 19 gifts give 19
		// / 8 + 1 = 3 pages, 16 gifts give exactly 2, and 0 gifts give none.
		for (int i = 0; i < (giftAllList.size() % 8 == 0 ? giftAllList.size() / 8
				: giftAllList.size() / 8 + 1); i++) {
			views.add(viewPagerItem(i));
			// Each dot is laid out 16 by 16 and given its page index as its view id.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
			ll_pop_gift_dots.addView(dotsItem(i), params);
		}
		vp_pop_gift.setAdapter(new FaceVPAdapter(views));
		// Marks the first dot selected, guarded so an empty list does not call getChildAt when
		// there are no children.
		if (ll_pop_gift_dots.getChildCount() > 0) {
			ll_pop_gift_dots.getChildAt(0).setSelected(true);
		}
	}

	private ImageView dotsItem(int position) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dot_image, null);
		ImageView iv = (ImageView) layout.findViewById(R.id.face_dot);
		iv.setId(position);
		return iv;
	}

	private View viewPagerItem(int position) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.face_gridview, null);// 表情布局
		GridView gridview = (GridView) layout.findViewById(R.id.chart_face_gv);
		List<GiftBean> giftList = new ArrayList<GiftBean>();

		// Slices this page's gifts, with the end clamped to the list size. For 19 gifts, page 2
		// takes indices 16 up to 19, so the last page holds 3.
		giftList.addAll(giftAllList.subList(position * (columns * rows),
				columns * rows * (position + 1) > giftAllList.size() ? giftAllList
						.size() : columns * rows * (position + 1)));
		final LiveGiftAdapter<GiftBean> liveGiftAdapter = new LiveGiftAdapter<GiftBean>();

		liveGiftAdapter.setList(giftList);
		gridview.setAdapter(liveGiftAdapter);
		gridview.setNumColumns(columns);
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Here position counts within this page's grid, so it indexes giftList, the page
				// slice, not the full list.
				liveGiftAdapter.setSelect(position);
				giftBean = giftList.get(position);

				try {
					LinearLayout linearLayout=(LinearLayout) view;
					TextView tv_price=(TextView) linearLayout.getChildAt(1);
					String price=tv_price.getText().toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return gridview;

	}

	private View.OnClickListener onClickListener;
	private View anchor;
	private PopupWindow popupWindow;

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	public void showAsDropDown() {
		// 必须写上这句，否则popupWindow.setOutsideTouchable(true)也无效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 指定PopupWindow弹出后能够响应点击事件
		popupWindow.setFocusable(true);
		// 显示PopupWindow
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
		// 重新更新界面
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only the background dismisses. The forward below runs for every tap, so the listener
		// also sees background taps.
		if(v.getId()==R.id.ll_pop_gift)
		popupWindow.dismiss();
		if (onClickListener != null)
			onClickListener.onClick(v);
	}
}
