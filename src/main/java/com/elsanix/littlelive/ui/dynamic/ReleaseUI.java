/*
 * Screen for a new post. prepareData creates ReleaseP and asks for provinceList, whose answer
 * arrives in getProvinceList. A tap on the address shows the provinces; choosing one stores
 * province and calls cityList. getId answers with the chosen province's id, and getCityList reuses
 * the same popup to offer that province's cities. Picked pictures arrive in onCameraCallBack, are
 * kept in images and shown as thumbnails. A tap on the right title button passes text, address and
 * files to ReleaseP.publish.
 */
package com.elsanix.littlelive.ui.dynamic;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.ProvinceListBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.dynamic.lib.OptionsPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import multi_image_selector.ImageSelectUtils;

/**
 * 发布动态: text, a place (a province, then one of its cities) and pictures; ReleaseP sends them
 * and closes the screen when the post is made.
 */
@ContentView(R.layout.release)
public class ReleaseUI extends BaseUI implements ReleaseP.ReleaseFace, CameraCallBack {
    @ViewInject(R.id.et_release_content)
    private EditText et_release_content;
    @ViewInject(R.id.tv_release_address)
    private TextView tv_release_address;
    @ViewInject(R.id.ll_release_images)
    private LinearLayout ll_release_images;

    private ReleaseP releaseP;
    private ImageSelectUtils imageSelectUtils;
    private OptionsPopupWindow pwOptions;
    /**
     * Files are kept in the order picked, which matches the order of the thumbnails.
     */
    private final List<File> images = new ArrayList<>();
    /**
     * Stays null until getProvinceList runs; until then a tap on the address does nothing.
     */
    private List<ProvinceListBean.DataBean.ProvinceBean> provinces;
    /**
     * Set by the province wheel; getId and the city label read it, so it must be set before
     * cityList is asked.
     */
    private ProvinceListBean.DataBean.ProvinceBean province;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("发布动态");
        rightVisible("发布");
    }

    @Override
    protected void prepareData() {
        releaseP = new ReleaseP(this, getActivity());
        imageSelectUtils = new ImageSelectUtils(getActivity());
        imageSelectUtils.setCameraCallBack(this);
        pwOptions = new OptionsPopupWindow(this);
        releaseP.provinceList();
    }

    @OnClick(R.id.ll_right)
    private void publish(View view) {
        // The address is sent exactly as the label reads, including its initial layout text if no
        // place was chosen.
        releaseP.publish(et_release_content.getText().toString(), tv_release_address.getText().toString(), images);
    }

    /** First the province; its cities come from cityList and are offered next. */
    @OnClick(R.id.tv_release_address)
    private void address(View view) {
        if (provinces == null) {
            return;
        }
        // The names are built in the order of provinces, so a wheel index is also an index into
        // provinces.
        ArrayList<String> names = new ArrayList<>();
        for (ProvinceListBean.DataBean.ProvinceBean p : provinces) {
            names.add(p.getName());
        }
        // A null second list hides the second wheel, leaving a one-column picker.
        pwOptions.setPicker(names, null, false);
        // Each opening starts again at the first item.
        pwOptions.setSelectOptions(0, 0, 0);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // For example, index 3 picks provinces.get(3), the fourth name shown.
                province = provinces.get(options1);
                releaseP.cityList();
            }
        });
        pwOptions.showAtLocation(tv_release_address, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getProvinceList(List<ProvinceListBean.DataBean.ProvinceBean> list) {
        provinces = list;
    }

    @Override
    public String getId() {
        // province is null until a province has been chosen on the wheel.
        return province.getId();
    }

    @Override
    public void getCityList(String json) {
        // Expects a body shaped like {"data":{"city":[{"name":...}, ...]}}.
        JSONArray cities = JSONObject.parseObject(json).getJSONObject("data").getJSONArray("city");
        final ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            names.add(cities.getJSONObject(i).getString("name"));
        }
        // The same popup is reloaded: setPicker swaps in the city list and the listener below
        // replaces the province listener.
        pwOptions.setPicker(names, null, false);
        pwOptions.setSelectOptions(0, 0, 0);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The province and city names are joined with no separator, so province A and city
                // B give "AB".
                tv_release_address.setText(province.getName() + names.get(options1));
            }
        });
        pwOptions.showAtLocation(tv_release_address, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.iv_release_add)
    private void addImage(View view) {
        imageSelectUtils.openImageSelect();
    }

    @Override
    public void onCameraCallBack(String path) {
        images.add(new File(path));
        ImageView image = new ImageView(this);
        image.setLayoutParams(new LinearLayout.LayoutParams(imageSize(), imageSize()));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage("file://" + path, image);
        // Index childCount - 1 inserts each thumbnail just before the last child, keeping that
        // child at the end; with only one child, the first picture goes to index 0.
        ll_release_images.addView(image, ll_release_images.getChildCount() - 1);
    }

    private int imageSize() {
        // 80 dp converted to pixels; at density 2.0 that is 160 px per side.
        return (int) (80 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so that ImageSelectUtils can receive the results of the screens it opened.
        imageSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadOver() {
    }
}
