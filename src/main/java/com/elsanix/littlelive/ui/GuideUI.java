/*
 * Full-screen guide activity shown at launch. prepareData decides the route. An instance that is
 * not its task's root just finishes, and a returning user goes straight to NavigUI. Only on first
 * run does it create the GuideP presenter and request the guide images. The presenter calls back
 * into getGuideList, which sets up a non-looping BannerUtils pager with dot indicators and uses
 * BannerView to build each page. Tapping the last page opens NavigUI and pops this activity.
 */
package com.elsanix.littlelive.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.GuideBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked ViewInject are looked up in this layout by their ids.
 */
@ContentView(R.layout.guide)
public class GuideUI extends BaseUI implements GuideP.GuideFace {
    private List<GuideBean> list = new ArrayList<>();

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    @Override
    protected void onCreate() {
        // requestWindowFeature only takes effect if it is called before the window's content view
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @ViewInject(R.id.vp_guide)
    private ViewPager vp_guide;
    BannerUtils<GuideBean> bannerUtils;
    private GuideP guideP;
    @ViewInject(R.id.ll_guide)
    private LinearLayout ll_guide;

    @Override
    protected void setControlBasis() {
        setTitle("引导页");
        MUtils.getMUtils().machineInformation();
    }

    @Override
    protected void prepareData() {
        // An instance that is not the root of its task was started on top of an existing task, so
        // it finishes instead of showing the guide.
        if (!this.isTaskRoot()) {
            this.finish();
        } else if (!application.isFirstRun()) {
            Intent intent = new Intent(getActivity(), NavigUI.class);
            startActivity(intent);
            back();
        } else {
            bannerUtils = new BannerUtils<>();
            guideP = new GuideP(this, getActivity());
            guideP.animationList();
        }
    }

    @Override
    public void onLoadOver() {
    }

    @Override
    public void getGuideList(List<GuideBean> guideBeanList) {
        for (int i = 0; i < guideBeanList.size(); i++) {
            GuideBean bean = new GuideBean();
            // Strips the size suffix, e.g. "a.jpg@800w_1l_2o" becomes "a.jpg"; replaceAll reads
            // the pattern as a regex, and these characters are all literal.
            String uri = guideBeanList.get(i).getFile().replaceAll("@800w_1l_2o", "");
            bean.setFile(uri);
            list.add(bean);
        }
        bannerUtils.setActivity(getActivity());
        // With looping off, the pager stops at the last page, which is where the exit click is
        // attached.
        bannerUtils.setLoop(false);
        bannerUtils.setViewPager(vp_guide);
        bannerUtils.setDianGroup(ll_guide);
        bannerUtils.setList(guideBeanList);
        bannerUtils.setDefaultImg(R.drawable.banner);
        bannerUtils.setColorTrue(Color.WHITE);
        // Selected and unselected dots share one color, so they differ only by the two margins set
        // next.
        bannerUtils.setColorFalse(Color.WHITE);
        bannerUtils.setMarginTrue(Utils.getUtils().getDimen(R.dimen.dm001));
        bannerUtils.setMarginFalse(Utils.getUtils().getDimen(R.dimen.dm003));
        bannerUtils.setDianSize(Utils.getUtils().getDimen(R.dimen.dm020));
        bannerUtils.setBaseBannerView(new BannerView());
        bannerUtils.info();
    }

    private class BannerView extends BaseBannerView {
        @Override
        protected View getView(final int position) {
            ImageView img = new ImageView(getActivity());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageLoader.getInstance().displayImage(list.get(position).getBannerBeanImage(), img);

            // Only the final page gets a click handler; with 3 entries, only position 2 opens
            // NavigUI and pops the guide.
            if (position == list.size() - 1) {
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NavigUI.class);
                        getActivity().startActivity(intent);
                        back();
                    }
                });
            }
            return img;
        }
    }
}
