/*
 * Search screen for users. The query box in the title bar and the right-side button both start a
 * search at page 1, the list pulls further pages through onLoad, and tapping a row opens
 * UserInfoUI. A follow tap from the adapter stores the row position and calls SearchP.userFocus
 * with type 1; on success that row is marked as followed. The page and position fields carry state
 * from each request to its callback.
 */
package com.elsanix.littlelive.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.SearchAdapter;
import com.elsanix.littlelive.beans.SearchBean;
import com.elsanix.littlelive.ui.BaseUI;

import java.util.List;

@ContentView(R.layout.search)
public class SearchUI extends BaseUI implements SearchP.SearchFace, XListView.IXListViewListener, SearchAdapter.Attention{
	@ViewInject(R.id.back)
	private RelativeLayout back;
	@ViewInject(R.id.title_search)
	private EditText title_search;
	@ViewInject(R.id.ll_right)
	private LinearLayout ll_right;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	@ViewInject(R.id.lv_search)
	private XListView lv_search;
	@ViewInject(R.id.tv_search_no)
	private TextView tv_search_no;
	private SearchP searchP;
	private SearchAdapter<SearchBean> searchAdapter;
	private int page = 1;
	/**
	 * Row of the most recent follow tap, read when the follow succeeds.
	 */
	private int position;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
		title_search.setVisibility(View.VISIBLE);
		rightVisible("搜索");
	}

	@Override
	protected void prepareData() {
		searchP = new SearchP(this, getActivity());
		searchAdapter = new SearchAdapter<SearchBean>();
		searchAdapter.setAttention(this); 
		lv_search.setAdapter(searchAdapter);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), UserInfoUI.class);
				// Both extras are passed as strings; UserInfoUI reads "id" to load the profile and
				// "c" to load the dynamics list.
				intent.putExtra("id", searchAdapter.getItem(id).getId()+"");
				intent.putExtra("c", searchAdapter.getItem(id).getC()+"");
				startActivity(intent);
			}
		});
		title_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search action is consumed here; other actions return false so
				// their default handling still runs.
				if(actionId==EditorInfo.IME_ACTION_SEARCH) {
					String search = title_search.getText().toString();
					if(!TextUtils.isEmpty(search)) {
						page = 1;
						searchP.searchUser(page);
						// The load listener is attached from the search paths, so the list has
						// none before a search has been started.
						lv_search.setXListViewListener(SearchUI.this);
					}
					return true;
				}
				return false;
			}
		});
	}
	@OnClick({R.id.ll_right})
	public void search(View view) {
		// Unlike the keyboard path, this does not check for empty text; SearchP.searchUser makes
		// that check and shows a prompt instead.
		page = 1;
		searchP.searchUser(page);
		lv_search.setXListViewListener(SearchUI.this);
	}
	@Override
	public void onLoadOver() {
	}

	@Override
	public String getSearch() {
		return title_search.getText().toString().trim();
	}

	@Override
	public void giveSearchList(List<SearchBean> searchBeans) {
		if(page==1) {
			searchAdapter.setList(searchBeans);
		}else {
			searchAdapter.addList(searchBeans);
		}
		// Visibility depends on the adapter's total count after merging, so an empty later page
		// keeps the earlier rows on screen.
		if(searchAdapter.getCount()==0) {//无数据
			lv_search.setVisibility(View.GONE);
			tv_search_no.setVisibility(View.VISIBLE);
		}else {
			lv_search.setVisibility(View.VISIBLE);
			tv_search_no.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoad(int pageNo) {
		this.page = pageNo;
		searchP.searchUser(page);
	}

	@Override
	public void attention(String anchorId, int position) {
		this.position = position;
		searchP.userFocus(anchorId, 1);
	}

	@Override
	public void isFocusAnchor(String isFocus) {
		// Sets isFocus to 1 on the stored row and hands the list back to the adapter so the row
		// redraws as followed; the isFocus argument itself is not read.
		List<SearchBean> searchBeans = searchAdapter.getList();
		SearchBean searchBean = searchBeans.get(position);
		searchBean.setIsFocus(1);
		searchBeans.set(position, searchBean);
		searchAdapter.setList(searchBeans);
	}
}
