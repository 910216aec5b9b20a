/*
 * Home screen activity that holds four HomeFragmentUI pages, of types 1 to 4, in a ViewPager and
 * keeps a row of four radio buttons in step with it. Choosing a button moves the pager, and
 * swiping the pager checks the matching button, so each control drives the other. A search icon
 * opens SearchUI, and a leaderboard icon opens WebUI with a URL built from string resources. Back
 * calls exit() rather than finish().
 */
package com.elsanix.littlelive.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.HomePagerAdapter;
import com.elsanix.littlelive.beans.BannerBean;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.web.WebUI;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.home)
public class HomeUI extends BaseUI implements HomeP.HomeFace {
	@ViewInject(R.id.iv_home_search)
	private ImageView iv_home_search;
	@ViewInject(R.id.rg_home_type)
	private RadioGroup rg_home_type;
	@ViewInject(R.id.rb_home_type_1)
	private RadioButton rb_home_type_1;
	@ViewInject(R.id.rb_home_type_2)
	private RadioButton rb_home_type_2;
	@ViewInject(R.id.rb_home_type_3)
	private RadioButton rb_home_type_3;
	@ViewInject(R.id.rb_home_type_4)
	private RadioButton rb_home_type_4;

	@ViewInject(R.id.vp_home)
	private ViewPager vp_home;

	private HomePagerAdapter homePagerAdapter;

	List<Fragment> fragmentList;

	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle("首页");
		backGone();

	}

	@Override
	protected void prepareData() {
		fragmentList = new ArrayList<Fragment>();
		// Page index i gets type i + 1. Pager positions 0 to 3 therefore map to types 1 to 4 and
		// to rb_home_type_1 through rb_home_type_4.
		for (int i = 0; i < 4; i++) {
			HomeFragmentUI fragment = new HomeFragmentUI();
			fragment.setType(i + 1);
			fragmentList.add(fragment);
		}
		homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragmentList);
		vp_home.setAdapter(homePagerAdapter);
		// Each button moves the pager to its position, and an id outside the four cases leaves the
		// page unchanged.
		rg_home_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_home_type_1:
						vp_home.setCurrentItem(0);
						break;
					case R.id.rb_home_type_2:
						vp_home.setCurrentItem(1);
						break;
					case R.id.rb_home_type_3:
						vp_home.setCurrentItem(2);
						break;
					case R.id.rb_home_type_4:
						vp_home.setCurrentItem(3);
						break;
				}
			}
		});
		//ViewPager滑动时同步RadioGroup
		vp_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Checking a button fires onCheckedChanged, which asks for the page already shown.
				// Checking a button that is already checked does nothing, so the two listeners
				// settle instead of calling each other without end.
				switch (position) {
					case 0:
						rg_home_type.check(R.id.rb_home_type_1);
						break;
					case 1:
						rg_home_type.check(R.id.rb_home_type_2);
						break;
					case 2:
						rg_home_type.check(R.id.rb_home_type_3);
						break;
					case 3:
						rg_home_type.check(R.id.rb_home_type_4);
						break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Opens on position 1, which is type 2, and onPageSelected then checks rb_home_type_2 to
		// match.
		vp_home.setCurrentItem(1);
	}

	@Override
	public void onLoadOver() {

	}

	/**
	 * 打开搜索页
	 */
	@OnClick(R.id.iv_home_search)
	private void search(View view) {
		Intent intent = new Intent(this, SearchUI.class);
		startActivity(intent);
	}

	/**
	 * 打开排行榜网页
	 */
	@OnClick(R.id.iv_head_leadboard)
	private void Leader(View view) {
		Intent intent = new Intent(HomeUI.this, WebUI.class);
		// The URL is the host address string with the rankList path appended, and it is passed to
		// WebUI together with the title to show.
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.rankList));
		intent.putExtra("title", "排行榜");
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	public void getBannerList(List<BannerBean> list) {
		
	}

	@Override
	public void getRoomList(List<RoomBean> list) {
		
	}

}
