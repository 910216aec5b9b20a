/*
 * Profile and account hub screen. prepareData fills the header from the UsersBean cached in the
 * application; onResume asks GetUserBeanP for fresh data, and userInformation stores it back in
 * the application and repaints the same fields with the same rules. Most clicks open a WebUI page
 * built from the service host, a path string and the session value c or user id, or start another
 * account screen. The signature popup sends its text through VipP, whose sign callback updates
 * both the label and the cached user.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.UserInfoBean;
import com.elsanix.littlelive.beans.UserInfosBean;
import com.elsanix.littlelive.beans.UserMoneyInfoBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.pop.PopSetPersonalized;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.set.VipSetUI;
import com.elsanix.littlelive.ui.vip.Fragment.VipIncomeUI;
import com.elsanix.littlelive.ui.web.WebUI;
import com.elsanix.littlelive.utils.MyConfig;

/**
 * Vip界面
 * 
 */
@ContentView(R.layout.vip)
public class VipUI extends BaseUI implements VipP.VipFace, GetUserBeanP.GetUserBeanFace {
	/**
	 * 头像
	 */
	@ViewInject(R.id.im_touxiang)
	private ImageView im_touxiang;
	/**
	 * 名字
	 */
	@ViewInject(R.id.tv_vip_name)
	private TextView tv_vip_name;
	/**
	 * 性别
	 */
	@ViewInject(R.id.iv_vip_gender)
	private ImageView iv_vip_gender;
	/**
	 * id
	 */
	@ViewInject(R.id.tv_vip_no)
	private TextView tv_vip_no;
	/**
	 * 单击复制
	 */
	@ViewInject(R.id.tv_copy)
	private TextView tv_copy;
	/**
	 * 工作
	 */
	@ViewInject(R.id.tv_vip_work)
	private TextView tv_vip_work;
	/**
	 * 位置
	 */
	@ViewInject(R.id.tv_vip_prov)
	private TextView tv_vip_prov;
	/**
	 * 关注
	 */
	@ViewInject(R.id.tv_vip_focusCount)
	private TextView tv_vip_focusCount;
	/**
	 * 粉丝
	 */
	@ViewInject(R.id.tv_vip_fansCount)
	private TextView tv_vip_fansCount;
	/**
	 * 赞
	 */
	@ViewInject(R.id.tv_vip_likeCount)
	private TextView tv_vip_likeCount;
	/**
	 * 直播
	 */
	@ViewInject(R.id.tv_vip_liveTime)
	private TextView tv_vip_liveTime;
	/**
	 * 认证
	 */
	@ViewInject(R.id.tv_vip_factVerified)
	private TextView tv_vip_factVerified;
	/**
	 * 冰淇淋收入
	 */
	@ViewInject(R.id.tv_vip_iceCreamReceived)
	private TextView tv_vip_iceCreamReceived;
	/**
	 * 个性签名
	 */
	@ViewInject(R.id.tv_changeSignature)
	private TextView tv_changeSignature;
	/**
	 * 充值
	 */
	@ViewInject(R.id.tv_vip_recharge)
	private TextView tv_vip_recharge;
	/**
	 * 提现
	 */
	@ViewInject(R.id.tv_vip_withdrawal)
	private TextView tv_vip_withdrawal;
	/**
	 * 数据交互
	 */
	private VipP vipP;
	/**
	 * 拿到粘贴板
	 */
	private ClipboardManager mMnamager;
	/**
	 * 定义剪切板所需内容
	 */
	private ClipData newPlainText;
	/**
	 * 个性签名
	 */
	private String sign = "";
	/**
	 * 更新用户信息
	 */
	private GetUserBeanP getUserBeanP;

	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {

	}

	@Override
	protected void prepareData() {
		// Both presenters exist before any click or onResume can use them.
		vipP = new VipP(this, getActivity());
		getUserBeanP = new GetUserBeanP(this, getActivity());
		UsersBean usersBeans = application.getUsersBean();
		tv_vip_name.setText(usersBeans.getUser().getNick());
		tv_vip_no.setText(usersBeans.getUser().getNo());
		// An empty signature leaves the layout's own text in the label.
		if (!TextUtils.isEmpty(usersBeans.getUser().getSign())) {
			tv_changeSignature.setText(usersBeans.getUser().getSign());
		}
		tv_vip_work.setText(usersBeans.getUser().getWork());
		tv_vip_prov.setText(usersBeans.getUser().getProv());
		// Gender 1 shows the boy tag; any other value, 0 included, shows the girl tag.
		if (usersBeans.getUser().getGender() == 1) {
			iv_vip_gender.setImageResource(R.drawable.boy_tag);
		} else {
			iv_vip_gender.setImageResource(R.drawable.girl_tag);
		}
		ImageLoader.getInstance().displayImage(usersBeans.getUser().getThumb(), im_touxiang, MyConfig.optionsRound);
		// Status 1, 0 and 2 map to verified, unverified and pending; any other value leaves the
		// label unchanged. rl_approve later reads this label text to decide what a click does.
		if (usersBeans.getUser().getFactVerified() == 1) {
			tv_vip_factVerified.setText("已认证");
		} else if (usersBeans.getUser().getFactVerified() == 0) {
			tv_vip_factVerified.setText("未认证");
		} else if (usersBeans.getUser().getFactVerified() == 2) {
			tv_vip_factVerified.setText("待认证");
		}
		// The four counters are filled only when the info block is present; otherwise they keep
		// their layout text.
		if (usersBeans.getUserInfo() != null) {
			tv_vip_focusCount.setText(usersBeans.getUserInfo().getFocusCount());
			tv_vip_fansCount.setText(usersBeans.getUserInfo().getFansCount());
			tv_vip_likeCount.setText(usersBeans.getUserInfo().getLikeCount());
			// The live time is parsed as a whole number of seconds and cut down to whole hours, so
			// 9000 shows 2; the string must be numeric for Long.valueOf.
			long liveTimes = Long.valueOf(usersBeans.getUserInfo().getLiveTime()) / 60 / 60;
			tv_vip_liveTime.setText(liveTimes + "个小时");
		}
	}

	/**
	 * 关注人列表
	 */
	@OnClick(R.id.ll_vip_guanzhu)
	public void ll_vip_guanzhu(View view) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// The URL is host, then the path, then "?c=" and the session value; WebUI receives it with
		// the page title.
		String path = application.getResources().getString(R.string.service_host_address) + application.getString(R.string.focusList) + "?c=" + application.getC();
		intent.putExtra("title", "关注");
		intent.putExtra("url", path);
		startActivity(intent);
	}

	/**
	 * 粉丝列表
	 */
	@OnClick(R.id.ll_vip_fans)
	public void ll_vip_fans(View view) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// Same pattern as the follow list, with the fans path.
		String path = application.getResources().getString(R.string.service_host_address) + application.getString(R.string.fansList) + "?c=" + application.getC();
		intent.putExtra("title", "粉丝");
		intent.putExtra("url", path);
		startActivity(intent);
	}

	/**
	 * 单击复制文本
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_copy)
	public void copy(View view) {
		// 获得剪切版，并把编号复制进去
		ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(getActivity().CLIPBOARD_SERVICE);
		// Copies whatever the number label shows now, which prepareData or userInformation set.
		mClipboardManager.setText(tv_vip_no.getText());
		Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
	}

	/**
	 * 信息
	 */
	@OnClick(R.id.im_writer)
	public void im_writer(View view) {
		startActivity(new Intent(getActivity(), VipMessageInfoUI.class));
	}

	/**
	 * 信息
	 */
	@OnClick(R.id.im_touxiang)
	public void im_touxiang(View view) {
		startActivity(new Intent(getActivity(), VipMessageInfoUI.class));
	}

	/**
	 * 个性签名
	 */
	@OnClick(R.id.tv_changeSignature)
	public void tv_changeSignature(View view) {
		// The popup is anchored to the clicked signature label.
		final PopSetPersonalized popSetPersonalized = new PopSetPersonalized(view, this.getActivity());
		popSetPersonalized.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_pop_set_submit:
					// 确定
					String sign = popSetPersonalized.ed_pop_set_Personalized.getText().toString();
					// Empty input keeps the popup open with a prompt; otherwise the change is sent
					// and the popup closes at once, and the label changes only later in sign().
					if (TextUtils.isEmpty(sign)) {
						makeText("请输入您要修改的个性签名");
					} else {
						vipP.changeSign(sign);
						popSetPersonalized.dismiss();
					}
					break;
				case R.id.im_pop_set_relelse:
					// 放弃
					popSetPersonalized.dismiss();
					break;
				}
			}
		});
		popSetPersonalized.showAsDropDown();
	}

	@Override
	public void onLoadOver() {

	}

	/**
	 * 提现
	 */
	@OnClick(R.id.rl_Withdraw)
	public void rl_Withdraw(View view) {
		Intent intent = new Intent(getActivity(), VipExchangeUI.class);
		startActivity(intent);
	}

	/**
	 * 收益
	 * 
	 */
	@OnClick(R.id.rl_Income)
	public void rl_Income(View view) {
		Intent intent = new Intent(getActivity(), VipIncomeUI.class);
		startActivity(intent);
	}

	/**
	 * 账户充值
	 */
	@OnClick(R.id.rl_Account)
	public void rl_Account(View view) {
		startActivity(new Intent(getActivity(), VipAccountUI.class));
	}

	/**
	 * 认证
	 */
	@OnClick(R.id.rl_approve)
	public void rl_approve(View view) {
		// The choice rests on the label text: verified and pending only show a toast, and anything
		// else, unverified or an unknown status, opens the verification screen.
		if ("已认证".equals(tv_vip_factVerified.getText())) {
			makeText("已认证");
		} else if ("待认证".equals(tv_vip_factVerified.getText())) {
			makeText("待认证");
		} else {
			startActivity(new Intent(getActivity(), VipApproveUI.class));
		}
	}

	/**
	 * 我的相册
	 */
	@OnClick(R.id.rl_myDynamic)
	public void rl_myDynamic(View view) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// Same URL pattern as the follow list, with an extra type parameter after c.
		String path = application.getResources().getString(R.string.service_host_address) + application.getString(R.string.dynamicList) + "?c=" + application.getC() + "&type=1";
		intent.putExtra("title", "我的相册");
		intent.putExtra("url", path);
		startActivity(intent);
	}

	/**
	 * 申请主播
	 */
	@OnClick(R.id.rl_releaseZhubo)
	public void rl_releaseZhubo(View view) {
		Intent intent = new Intent(getActivity(), RecommendUI.class);
		startActivity(intent);
	}

	/**
	 * 贡献榜
	 */
	@OnClick(R.id.rl)
	public void rl(View view) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// This page takes the user id as a userId parameter in place of c.
		String path = application.getResources().getString(R.string.service_host_address) + application.getString(R.string.contributionList) + "?userId=" + application.getUserId_2();
		intent.putExtra("title", "贡献榜");
		intent.putExtra("url", path);
		startActivity(intent);
	}

	/**
	 * 设置
	 */
	@OnClick(R.id.btn_vip)
	private void setClick(View view) {
		Intent intent = new Intent(getActivity(), VipSetUI.class);
		startActivity(intent);
	}

	@Override
	public void getUserBean(UserInfoBean userInfoBean) {

	}

	@Override
	public void getUserMoneyInfo(UserMoneyInfoBean userMoneyInfoBean) {

	}

	@Override
	public void getUserInfo(UserInfosBean userInfosBean) {
	}

	@Override
	public void sign(String sign) {
		// Called after VipP reports the change: the label is updated and the sign is written into
		// the cached UsersBean, so later reads of the cache see the new text.
		tv_changeSignature.setText(sign);
		UsersBean usersBean = application.getUsersBean();
		UsersBean.UserBean user = usersBean.getUser();
		user.setSign(sign);
		usersBean.setUser(user);
		application.setUsersBean(usersBean);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen comes to the front, not only on first open, so the header is
		// refreshed after returning from any screen started here.
		getUserBeanP.userInformationForStudio(application.getUserId_2());
	}

	// 用户信息返回
	@Override
	public void userInformation(UsersBean usersBeans) {
		// The cache is replaced first so later merges such as sign() start from the fresh data.
		// The repaint below follows the same rules as prepareData, so a change to one should be
		// made in both.
		application.setUsersBean(usersBeans);
		tv_vip_name.setText(usersBeans.getUser().getNick());
		tv_vip_no.setText(usersBeans.getUser().getNo());
		if (!TextUtils.isEmpty(usersBeans.getUser().getSign())) {
			tv_changeSignature.setText(usersBeans.getUser().getSign());
		}
		tv_vip_work.setText(usersBeans.getUser().getWork());
		tv_vip_prov.setText(usersBeans.getUser().getProv());
		if (usersBeans.getUser().getGender() == 1) {
			iv_vip_gender.setImageResource(R.drawable.boy_tag);
		} else {
			iv_vip_gender.setImageResource(R.drawable.girl_tag);
		}
		ImageLoader.getInstance().displayImage(usersBeans.getUser().getThumb(), im_touxiang, MyConfig.optionsRound);
		if (usersBeans.getUser().getFactVerified() == 1) {
			tv_vip_factVerified.setText("已认证");
		} else if (usersBeans.getUser().getFactVerified() == 0) {
			tv_vip_factVerified.setText("未认证");
		} else if (usersBeans.getUser().getFactVerified() == 2) {
			tv_vip_factVerified.setText("待认证");
		}
		if (usersBeans.getUserInfo() != null) {
			tv_vip_focusCount.setText(usersBeans.getUserInfo().getFocusCount());
			tv_vip_fansCount.setText(usersBeans.getUserInfo().getFansCount());
			tv_vip_likeCount.setText(usersBeans.getUserInfo().getLikeCount());
			long liveTimes = Long.valueOf(usersBeans.getUserInfo().getLiveTime()) / 60 / 60;
			tv_vip_liveTime.setText(liveTimes + "个小时");
		}
	}
}
