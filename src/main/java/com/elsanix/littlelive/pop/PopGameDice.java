/*
 * Shows a full-screen PopupWindow for a custom dice game, where the user types text and starts the
 * game. setGameBean fills in the image, name and experience line. It has to be called after the
 * constructor, because it writes into views the constructor looks up. A TextWatcher keeps a
 * remaining-characters label current as the text changes. Taps on the background or start view
 * always dismiss the popup, and only the start tap reaches the caller's listener; the caller reads
 * the typed text from the public et_game_dice.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.GameBean;

public class PopGameDice implements OnClickListener {

	public GameBean getGameBean() {
		return gameBean;
	}

	public void setGameBean(GameBean gameBean) {
		this.gameBean = gameBean;
		// The image loads through Universal Image Loader's shared instance. Experience shows as,
		// for example, +5经验值 when getExperience returns 5.
		ImageLoader.getInstance().displayImage(gameBean.getImage(), iv_pop_game_dice);
		tv_pop_game_name.setText(gameBean.getName());
		tv_pop_game_experience.setText("+" + gameBean.getExperience() + "经验值");
	}

	// 自定义色子
	private GameBean gameBean;

	private View anchor;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	/**
	 * Public so the caller can read the entered dice text after the start tap.
	 */
	public EditText et_game_dice;
	TextView tv_game_dice_length;

	public PopGameDice(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_live_game_dice, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.popwin_style);
		LinearLayout ll_game_dice = (LinearLayout) view.findViewById(R.id.ll_game_dice);
		et_game_dice = (EditText) view.findViewById(R.id.et_game_dice);

		tv_game_dice_length = (TextView) view.findViewById(R.id.tv_game_dice_length);
		TextView tv_game_dice_begin = (TextView) view.findViewById(R.id.tv_game_dice_begin);

		iv_pop_game_dice = (ImageView) view.findViewById(R.id.iv_pop_game_dice);
		tv_pop_game_name = (TextView) view.findViewById(R.id.tv_pop_game_name);
		tv_pop_game_experience = (TextView) view.findViewById(R.id.tv_pop_game_experience);

		ll_game_dice.setOnClickListener(this);
		tv_game_dice_begin.setOnClickListener(this);

		et_game_dice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Reads the length from the field itself rather than from s. With 30 characters
				// the label shows 还可以输入70字, and the count turns negative once the text is longer
				// than 100.
				int length = et_game_dice.getText().length();

				tv_game_dice_length.setText("还可以输入" + (100 - length) + "字");

			}
		});

	}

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

	private TextView tv_pop_game_name;
	private ImageView iv_pop_game_dice;
	private TextView tv_pop_game_experience;

	@Override
	public void onClick(View v) {
		// Dismiss runs for both registered views. The background tap stops there, and the start
		// tap is forwarded if a listener is set.
		popupWindow.dismiss();
		if (v.getId() != R.id.ll_game_dice && onClickListener != null)
			onClickListener.onClick(v);
	}
}
