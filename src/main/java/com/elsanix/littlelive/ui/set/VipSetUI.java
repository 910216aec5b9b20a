package com.elsanix.littlelive.ui.set;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gotye.api.GotyeDelegate;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.VerSionBean;
import com.elsanix.littlelive.pop.PopTwoButton;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.login.LoginUI;
import com.elsanix.littlelive.ui.web.WebUI;
import com.elsanix.littlelive.utils.DataCleanManager;

/**
 * 更多 设置
 *
 */
@ContentView(R.layout.vip_set)
public class VipSetUI extends BaseUI implements VipSetP.VipSetFace {

	@ViewInject(R.id.set_name)
	private TextView set_name;
	@ViewInject(R.id.ll_updateVersions)
	private LinearLayout ll_updateVersions;
	@ViewInject(R.id.tv_set_version)
	private TextView tv_set_version;
	@ViewInject(R.id.tv_set_version_now)
	private TextView tv_set_version_now;
	@ViewInject(R.id.tv_dataSize)
	private TextView tv_dataSize;
	/**
	 * One popup is shared by update, logout and clear cache. Each action replaces its content text
	 * and click listener before showing it.
	 */
	PopTwoButton popTwoButton;
	private VipSetP vipSetP;
	private VerSionBean verSionBean;

	private GotyeDelegate mdelegate=new GotyeDelegate(){
		@Override
		public void onLogout(int code) {

		}
	};

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("设置");

	}

	@Override
	protected void prepareData() {

		popTwoButton = new PopTwoButton(tv_dataSize, getActivity());
		vipSetP = new VipSetP(this, getActivity());

		tv_set_version_now.setText("当前版本：" + Utils.getUtils().getVersionName(getActivity()));
		// verSionBean stays null until this request returns. Until then, tapping the update row
		// does nothing.
		vipSetP.versionList();
		// Computing the cache size can throw. Any exception leaves the size text as it was.
		try {
			tv_dataSize.setText(DataCleanManager.getTotalCacheSize(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 版本更新
	@OnClick(R.id.ll_updateVersions)
	public void ll_updateVersions(View v) {
		// Any difference between the version strings offers the download, not only a newer one.
		// For example, local "1.2" against server "1.1" still prompts.
		if (verSionBean != null && !Utils.getUtils().getVersionName(getActivity()).equals(verSionBean.getVer())) {
			popTwoButton.setContent("确定下载新版本？");
			popTwoButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					switch (v.getId()) {

					case R.id.pop_two_button_confirm:
						// The download link opens in whatever app handles ACTION_VIEW for that
						// URL. With an empty URL, nothing opens but the popup still closes.
						if (!TextUtils.isEmpty(verSionBean.getUpdateUrl())) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(verSionBean.getUpdateUrl()));
							startActivity(intent);
						}
						popTwoButton.dismiss();
						break;

					default:
						break;
					}
				}
			});
			popTwoButton.showAsDropDown();
		}

	}

	// 黑名单
	@OnClick(R.id.rl_blackList)
	public void rl_blackList(View v) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// Same URL as VipBlacklistUI, including the "c" parameter, but shown through the generic
		// WebUI.
		String url = application.getResources().getString(R.string.service_host_address)
				+ application.getString(R.string.blackList) + "?c=" + application.getC();
		intent.putExtra("url", url);
		intent.putExtra("title", "黑名单");
		startActivity(intent);
	}

	// 关于我们
	@OnClick(R.id.ll_aboutUs)
	public void ll_aboutUs(View v) {

		Intent intent = new Intent(getActivity(), WebUI.class);
		String url = application.getResources().getString(R.string.service_host_address)
				+ application.getString(R.string.aboutUs);
		intent.putExtra("url", url);
		intent.putExtra("title", "关于我们");
		startActivity(intent);
	}

	// 反馈
	@OnClick(R.id.ll_tickling)
	public void ll_tickling(View v) {
		startActivity(new Intent(getActivity(), VipTicklingUI.class));
	}

	// 退出
	@OnClick(R.id.tv_exitLogin)
	public void tv_exitLogin(View v) {
		popTwoButton.setContent("确定退出登录？");
		popTwoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {

				case R.id.pop_two_button_confirm:
					// All open activities are closed before the session is cleared. Then userId
					// and c become empty and the user bean becomes null, and only after that does
					// LoginUI start as the new screen.
					UIManager.getInstance().popAllActivity();
					application.setUserId("");
					application.setC("");
					application.setUsersBean(null);
					Intent intent = new Intent(getActivity(), LoginUI.class);
					
					startActivity(intent);

					popTwoButton.dismiss();
					break;

				default:
					break;
				}

			}
		});
		popTwoButton.showAsDropDown();

	}

	// 清除缓存
	@OnClick(R.id.ll_clear)
	public void ll_clear(View v) {
		popTwoButton.setContent("确定要清除缓存吗？");
		popTwoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {

				case R.id.pop_two_button_confirm:
					// The size is read again after clearing so the label shows what remains. If
					// reading fails, the old size stays on screen.
					DataCleanManager.clearAllCache(getActivity());
					try {
						tv_dataSize.setText(DataCleanManager.getTotalCacheSize(getActivity()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					popTwoButton.dismiss();
					break;

				default:
					break;
				}

			}
		});
		popTwoButton.showAsDropDown();
	}

	/*
	 * 帮助
	 */
	@OnClick(R.id.help)
	public void help(View v) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		// Same URL as VipHealpUI, including the "c" parameter.
		String url = application.getResources().getString(R.string.service_host_address)
				+ application.getString(R.string.help) + "?c=" + application.getC();
		intent.putExtra("url", url);
		intent.putExtra("title", "帮助");
		startActivity(intent);
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	public void getVersion(VerSionBean verSionBean) {
		// Stored so the update row can compare versions. Before this runs, that row does nothing.
		this.verSionBean = verSionBean;
		tv_set_version.setText(verSionBean.getVer());
	}

}
