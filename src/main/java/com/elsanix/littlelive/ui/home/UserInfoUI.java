/*
 * Profile page for another user, opened with the "id" and "c" intent extras. prepareData builds
 * two presenters. GetUserBeanP loads the profile by id into userInformation, and UserInfoP loads
 * the dynamics by c into getDynamic; both requests start at once. Click handlers reuse the same
 * extras for like, report, block and the contribution and dynamics web pages. Chat also needs the
 * loaded profile, so usersBean stays null until userInformation runs and chat returns early before
 * then.
 */
package com.elsanix.littlelive.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.UserInfoDynamicAdapter;
import com.elsanix.littlelive.beans.ChatBean;
import com.elsanix.littlelive.beans.DynamicBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.pop.PopUserInfoSet;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.dynamic.DynamicInfoUI;
import com.elsanix.littlelive.ui.message.ChatInfoUI;
import com.elsanix.littlelive.ui.vip.GetUserBeanP;
import com.elsanix.littlelive.ui.web.WebUI;
import com.elsanix.littlelive.utils.MyConfig;

import java.util.List;

/**
 * 
 * <p>
 * Title: UserInfoUI
 * </p>
 * <p>
 * Description: 用户资料
 * </p>
 */
@ContentView(R.layout.user_info)
public class UserInfoUI extends BaseUI
		implements GetUserBeanP.GetUserBeanFace, UserInfoP.UserInfoFace {
	@ViewInject(R.id.iv_user_info_set_headimg)
	private ImageView iv_user_info_set_headimg;
	@ViewInject(R.id.tv_user_info_copy)
	private TextView tv_user_info_copy;
	@ViewInject(R.id.iv_user_info_gender)
	private ImageView iv_user_info_gender;
	@ViewInject(R.id.tv_user_info_sign)
	private TextView tv_user_info_sign;
	@ViewInject(R.id.tv_user_info_no)
	private TextView tv_user_info_no;
	@ViewInject(R.id.tv_user_info_work)
	private TextView tv_user_info_work;
	@ViewInject(R.id.tv_user_info_address)
	private TextView tv_user_info_address;
	@ViewInject(R.id.tv_user_info_name)
	private TextView tv_user_info_name;
	@ViewInject(R.id.iv_user_info_set_like)
	private ImageView iv_user_info_set_like;
	@ViewInject(R.id.iv_user_info_set_chat)
	private ImageView iv_user_info_set_chat;
	@ViewInject(R.id.iv_user_info_set)
	private ImageView iv_user_info_set;
	/**
	 * Set by userInformation and read by chat.
	 */
	private UsersBean usersBean;
	@ViewInject(R.id.gv_user_info_dynamic)
	private MyGridView gv_user_info_dynamic;
	@ViewInject(R.id.tv_user_info_focusCount)
	private TextView tv_user_info_focusCount;
	@ViewInject(R.id.tv_user_info_fansCount)
	private TextView tv_user_info_fansCount;
	private PopUserInfoSet popUserInfoSet;
	private GetUserBeanP getUserBeanP;
	private UserInfoP userInfoP;
	private UserInfoDynamicAdapter<DynamicBean> userInfoDynamicAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
	}

	@Override
	protected void prepareData() {
		getUserBeanP = new GetUserBeanP(this, getActivity());
		userInfoP = new UserInfoP(this, getActivity());
		// The popup is anchored to the settings icon and shown below it on each settings tap.
		popUserInfoSet = new PopUserInfoSet(iv_user_info_set, getActivity());
		userInfoDynamicAdapter = new UserInfoDynamicAdapter<DynamicBean>();
		gv_user_info_dynamic.setAdapter(userInfoDynamicAdapter);
		gv_user_info_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), DynamicInfoUI.class);
				intent.putExtra("id", userInfoDynamicAdapter.getItem(id).getId());
				getActivity().startActivity(intent);
			}
		});
		// Both requests start at once with no order between them; each fills its own views when it
		// returns.
		getUserBeanP.userInformationForStudio(getIntent().getStringExtra("id"));
		userInfoP.dynamicListForApp(getIntent().getStringExtra("c"));
	}

	@Override
	public void onLoadOver() {
	}

	@OnClick({ R.id.iv_user_info_set })
	private void setClick(View view) {
		// The listener is set again on every tap before the popup is shown, replacing the previous
		// one.
		popUserInfoSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_pop_user_info_report:
					// Report sends the viewed user's id and opens no progress dialog.
					userInfoP.report(getIntent().getStringExtra("id"));
					popUserInfoSet.dismiss();
					break;
				case R.id.tv_pop_user_info_pullblack:
					popUserInfoSet.dismiss();
					// Blocks with type 1, passing the logged-in user from application.getUserId_2
					// as the source and the viewed user as the target.
					userInfoP.pullBlack(application.getUserId_2(), getIntent().getStringExtra("id"), 1);
					break;
				// Share does nothing beyond closing the popup.
				case R.id.tv_pop_user_info_share:
					popUserInfoSet.dismiss();
					break;
				}
			}
		});
		popUserInfoSet.showAsDropDown();
	}

	@OnClick({ R.id.iv_user_info_set_like })
	private void zanClick(View view) {
		userInfoP.userLike(getIntent().getStringExtra("id"));
	}

	@OnClick({ R.id.rl_vip_user_info_round1 })
	private void contribution(View view) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// The URL is the host resource, then the contributionList path, then a userId query; for
		// id 42 it ends in "?userId=42".
		String url = application.getResources().getString(R.string.service_host_address).concat(
				application.getString(R.string.contributionList) + "?userId=" + getIntent().getStringExtra("id"));
		intent.putExtra("title", "贡献榜");
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@OnClick({ R.id.rl_vip_user_info_round3 })
	private void dynamic(View view) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// Follows the same pattern with the c extra and a fixed type parameter of 1.
		String url = application.getResources().getString(R.string.service_host_address).concat(
				application.getString(R.string.dynamicList) + "?c=" + getIntent().getStringExtra("c") + "&type=1");
		intent.putExtra("title", "动态");
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@OnClick({ R.id.iv_user_info_set_chat })
	private void chat(View view) {
		// Does nothing until the profile has loaded, because usersBean is read here.
		if (usersBean == null) {
			return;
		}
		// The chat session's target nick, user id and avatar are all set before ChatInfoUI starts.
		application.getChatSession().setToNick(usersBean.getUser().getNick());
		application.getChatSession().setToUser(getIntent().getStringExtra("id"));
		application.getChatSession().setToIco(usersBean.getUser().getThumb());
		ChatBean chatBean = new ChatBean();
		chatBean.setUserId(getIntent().getStringExtra("id"));
		chatBean.setUsername(usersBean.getUser().getNick());
		chatBean.setUserHeadImg(usersBean.getUser().getThumb());
		// The ChatBean is stored as JSON under the viewed user's id through
		// application.setUserJson.
		String json = JSONObject.toJSONString(chatBean);
		application.setUserJson(getIntent().getStringExtra("id"), json);
		Intent intent = new Intent(getActivity(), ChatInfoUI.class);
		getActivity().startActivity(intent);
	}

	@OnClick({ R.id.iv_user_info_back })
	private void backClick(View view) {
		finish();
	}

	@Override
	public void userInformation(UsersBean user) {
		this.usersBean = user;
		// The avatar is drawn with the round display options from MyConfig.
		ImageLoader.getInstance().displayImage(user.getUser().getThumb(), iv_user_info_set_headimg,
				MyConfig.optionsRound);
		tv_user_info_name.setText(user.getUser().getNick());
		// An empty sign leaves whatever text the view already shows.
		if (!TextUtils.isEmpty(user.getUser().getSign())) {
			tv_user_info_sign.setText(user.getUser().getSign());
		}
		tv_user_info_no.setText(user.getUser().getNo());
		tv_user_info_work.setText(user.getUser().getWork());
		tv_user_info_address.setText(user.getUser().getProv());
		// A gender of 1 shows the boy tag; every other value, including 0, shows the girl tag.
		if (user.getUser().getGender() == 1) {
			iv_user_info_gender.setImageResource(R.drawable.boy_tag);
		} else {
			iv_user_info_gender.setImageResource(R.drawable.girl_tag);
		}

		// Counts are set only when userInfo is present; otherwise the views keep their layout
		// defaults.
		if (user.getUserInfo() != null) {
			tv_user_info_focusCount.setText(user.getUserInfo().getFocusCount());
			tv_user_info_fansCount.setText(user.getUserInfo().getFansCount());
		}
	}

	@Override
	public void getDynamic(List<DynamicBean> list) {
		// Replaces the grid's items with the loaded list.
		userInfoDynamicAdapter.setList(list);
	}
}
