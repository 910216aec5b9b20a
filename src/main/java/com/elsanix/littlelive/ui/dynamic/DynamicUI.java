/*
 * Hosts a tab screen whose ViewPager holds one web-feed fragment per RadioGroup button, and keeps
 * the buttons and the pager in step in both directions. setControlBasis builds the fragments,
 * giving each its type through the "ico" argument, and then wires both listeners. Tapping a button
 * moves the pager, and swiping the pager checks the matching button. The publish button opens the
 * release screen.
 */
package com.elsanix.littlelive.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.DynamicPagerAdapter;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.dynamic.Fragment.DynamicFragmentUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
@ContentView(R.layout.dynamic)
public class DynamicUI extends BaseUI {

	@ViewInject(R.id.rg_radioGroup)
	private RadioGroup rg_radioGroup;
	@ViewInject(R.id.vp_dynamic)
	private ViewPager vp_dynamic;
	/**
	 * Holds one fragment per radio button, in button order, so pager position i matches the i-th
	 * button.
	 */
	private List<Fragment> fragments;

	@Override
	protected void setControlBasis() {
		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < rg_radioGroup.getChildCount(); i++) {
			DynamicFragmentUI dynamicFrgment = new DynamicFragmentUI();
			Bundle bundle = new Bundle();
			// The type is the button index plus two: the first fragment gets 2 and the second gets
			// 3, and the fragment sends this value as its type parameter.
			bundle.putInt("ico", i+2);
			dynamicFrgment.setArguments(bundle);
			fragments.add(dynamicFrgment);
		}

		vp_dynamic.setAdapter(new DynamicPagerAdapter(getSupportFragmentManager(), fragments));

		vp_dynamic.setCurrentItem(0);

		rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the two known button ids move the pager, to positions 0 and 1, which match
				// the fragments built above.
				switch (checkedId) {
				case R.id.rg_dynamic:
					vp_dynamic.setCurrentItem(0);
					break;
				case R.id.rg_friend:
					vp_dynamic.setCurrentItem(1);
					break;
				default:
					break;
				}
			}
		});

		vp_dynamic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Mirrors the radio listener so that a swipe updates the checked button; any
				// position past 1 leaves the group as it is.
				switch (position) {
				case 0:
					rg_radioGroup.check(R.id.rg_dynamic);
					break;
				case 1:
					rg_radioGroup.check(R.id.rg_friend);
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
	}

	@Override
	protected void back() {
		exit();
	}

	/**
	 * 发布
	 */
	@OnClick(R.id.fa_bu)
	public void faBu(View view) {
		startActivity(new Intent(getActivity(), ReleaseUI.class));
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	protected void prepareData() {
	}

}
