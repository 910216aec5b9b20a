/*
 * Wraps a full-screen PopupWindow that lets the user pick one game from a grid and then start it
 * or recharge. setList hands the list to the grid adapter and preselects its first entry. Tapping
 * a grid cell moves both the adapter highlight and the stored choice, which the caller reads
 * through getGameBean. Each tap on the background, recharge or start view closes the popup through
 * onClick, and all but the background tap are passed on to the listener set with
 * setOnClickListener.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.LiveGameAdapter;
import com.elsanix.littlelive.beans.GameBean;

import java.util.List;

public class PopGame implements OnClickListener {

	public List<GameBean> getList() {
		return list;
	}

	public void setList(List<GameBean> list) {
		this.list = list;
		liveGameAdapter.setList(list);
		// The first game becomes the default choice, so the list must be non-empty or get(0)
		// throws IndexOutOfBoundsException.
		gameBean = list.get(0);
	}

	private List<GameBean> list;

	/**
	 * Starts as a blank GameBean so getGameBean returns non-null before setList is called.
	 */
	private GameBean gameBean = new GameBean();

	public GameBean getGameBean() {
		return gameBean;
	}

	private View anchor;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;


	public PopGame(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_live_game, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.popwin_style);
		LinearLayout ll_pop_game = (LinearLayout) view.findViewById(R.id.ll_pop_game);
		GridView gv_pop_game = (GridView) view.findViewById(R.id.gv_pop_game);
		TextView tv_liveGame_Recharge = (TextView) view.findViewById(R.id.tv_liveGame_Recharge);
		TextView tv_pop_game_begin = (TextView) view.findViewById(R.id.tv_pop_game_begin);

		liveGameAdapter = new LiveGameAdapter<GameBean>();
		gv_pop_game.setAdapter(liveGameAdapter);
		gv_pop_game.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight and the stored choice both come from the row id the adapter
				// reports, which keeps the two in step.
				liveGameAdapter.setSelect((int) id);
				gameBean = liveGameAdapter.getItem(id);
			}
		});
		tv_liveGame_Recharge.setOnClickListener(this);
		ll_pop_game.setOnClickListener(this);
		tv_pop_game_begin.setOnClickListener(this);
	}

	private LiveGameAdapter<GameBean> liveGameAdapter;

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	/**
	 * Despite the name, the popup is placed at the top of anchor's window rather than anchored below anchor.
	 */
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
		// Dismiss runs first for every registered tap. The background layout only closes the
		// popup, while recharge and start are then forwarded to the caller's listener if one is
		// set.
		popupWindow.dismiss();
		if (v.getId()!=R.id.ll_pop_game&&onClickListener != null)
			onClickListener.onClick(v);
	}


}
