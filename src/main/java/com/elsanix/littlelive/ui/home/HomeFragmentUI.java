/*
 * Shows one category of live rooms as a two-column grid in a pull-to-refresh list, with a banner
 * carousel as the list header for types 1 and 2. The host sets type first. prepareData then builds
 * the header and the adapter, creates a HomeP with this fragment as its callback, and requests
 * banners, the rooms for that type and gifts. HomeP answers through getBannerList, which
 * configures and starts the carousel, and through getRoomList, which replaces the grid's rooms.
 * Tapping a room opens LivePlayerUI with that room as a serializable extra.
 */
package com.elsanix.littlelive.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.HomeGridAdapter;
import com.elsanix.littlelive.beans.BannerBean;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.ui.BaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * Implements HomeFace so HomeP can push banner and room lists back, and IXListViewListener so the
 * list's load calls reach onLoad.
 */
public class HomeFragmentUI extends BaseFragment implements HomeP.HomeFace, XListView.IXListViewListener {
    /**
     * Injected from R.id.lv_home_fragment by the xUtils annotation; prepareData adds the header
     * and adapter to it.
     */
    @ViewInject(R.id.lv_home_fragment)
    private XListView lv_home_fragment;
    private RelativeLayout rl_banner;

    /**
     * Category number, which HomeUI sets to 1 through 4. It picks the room list requested from the
     * server and whether the banner header is visible.
     */
    private int type;
    private TextView tv_banner;
    private LinearLayout ll_banner;
    private ViewPager vp_banner;

    private HomeGridAdapter<RoomBean> homeGridAdapter;
    private HomeP homeP;

    public int getType() {
        return type;
    }

    /**
     * Must be called before prepareData runs, because type is read there for the banner visibility
     * and the first room request.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Keeps the inflater and root view in inherited fields. With a null parent, the root's
        // layout params are not taken from the container.
        this.inflater = inflater;
        view = inflater.inflate(R.layout.home_fragment, null);
    }

    @Override
    protected void setControlBasis() {
    }

    @Override
    protected void prepareData() {
        // The banner layout becomes the list header before the adapter is set, and its children
        // are looked up from this header view, not from the fragment root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.banner, null);
        lv_home_fragment.addHeaderView(view);

        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        ll_banner = (LinearLayout) view.findViewById(R.id.ll_banner);
        tv_banner = (TextView) view.findViewById(R.id.tv_banner);
        rl_banner = (RelativeLayout) view.findViewById(R.id.rl_banner);
        // Created here but configured only when banners arrive in getBannerList.
        bannerUtils = new BannerUtils<BannerBean>();
        //显示轮播头部
        if (type == 1 || type == 2) {
            // Types 3 and 4 keep the header in the list but hide it with GONE, and the banner
            // request below still runs for them.
            rl_banner.setVisibility(View.VISIBLE);
        } else
            rl_banner.setVisibility(View.GONE);
        //直播间分页适配器
        homeGridAdapter = new HomeGridAdapter<RoomBean>(2);
        //绑定适配器
        lv_home_fragment.setAdapter(homeGridAdapter);
        // The grid passes the tapped room and its position, but the room sent on is fetched again
        // from the adapter by position rather than taken from t.
        homeGridAdapter.setOnItemGridClickListener(new OnItemGridClickListener<RoomBean>() {

            @Override
            public void OnItemClick(RoomBean t, int position) {
                Intent intent = new Intent(getActivity(), LivePlayerUI.class);
                //点击item跳转数据传递
                intent.putExtra("room", (Serializable) homeGridAdapter.getItem(position));
                startActivity(intent);

            }
        });

        // HomeP keeps this fragment as its HomeFace. The banner and room requests each show a
        // progress dialog, and their results come back through getBannerList and getRoomList.
        homeP = new HomeP(this, getActivity());
        //获取轮播图实体类
        homeP.getBannerbind();
        //获取所有直播间分页
        homeP.getRoomList(type);
        //获取礼物列表
        homeP.getGiftList();
        //刷新监听
        lv_home_fragment.setXListViewListener(this);
    }

    /**
     * list holds the banners last delivered, and BannerView reads it to load each page's image.
     */
    BannerUtils<BannerBean> bannerUtils;
    List<BannerBean> list;

    /**
     * Everything is wired into BannerUtils first, and info() and then start() run last, so the
     * carousel is built from these settings before it starts.
     */
    @Override
    public void getBannerList(List<BannerBean> list) {
        this.list = list;
        bannerUtils.setActivity(getActivity());
        bannerUtils.setViewPager(vp_banner);
        bannerUtils.setDianGroup(ll_banner);
        bannerUtils.setTextView(tv_banner);
        //设置轮播基本实体类
        bannerUtils.setList(list);
        //设置默认轮播图
        bannerUtils.setDefaultImg(R.drawable.banner);
        //选中圆点颜色
        bannerUtils.setColorTrue(Color.WHITE);
        //未选中圆点颜色
        bannerUtils.setColorFalse(Color.LTGRAY);
        //设置轮播条目视图
        bannerUtils.setBaseBannerView(new BannerView());
        //轮播条目点击事件
        bannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        //轮播初始化
        bannerUtils.info();
        //启动轮播
        bannerUtils.start();

    }

    /**
     * Only page 1 sends a request, and it reloads the whole room list for this type, so any other
     * page number does nothing.
     */
    @Override
    public void onLoad(int page) {
        if (page == 1) {
            homeP.getRoomList(type);
        }
    }

    /**
     * Replaces the grid's contents with the rooms parsed by HomeP.
     */
    @Override
    public void getRoomList(List<RoomBean> list) {
        homeGridAdapter.setList(list);
    }

    /**
     * Builds each carousel page as a center-cropped ImageView, and position indexes into list, so
     * it must match the list given to BannerUtils.
     */
    private class BannerView extends BaseBannerView {

        @Override
        protected View getView(int position) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //轮播条目加载图片
            ImageLoader.getInstance().displayImage(list.get(position).getBannerBeanImage(), imageView);
            return imageView;
        }

    }

}
