/*
 * Shows a full-screen card for one user with avatar, nick, gender tag, number, work, province,
 * sign, counts, a follow button and a recommendation list. Callers fill it through setUsersBean,
 * setIsFocus, setType, setIsBlack and setRecommendList. Each setter stores its value and updates
 * the views at once, so they only need the constructor to have run. The settings icon opens the
 * inner panel ll_pop_viewer_set, and a tap on the card root hides it. The other registered views
 * go to the outer listener, and the close image also dismisses.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.RecommendPopAdapter;
import com.elsanix.littlelive.beans.RecommendBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.utils.MyConfig;

import java.util.List;

public class PopViewerInfo implements View.OnClickListener {

    private PopupWindow popupWindow;
    private View.OnClickListener onClickListener;

    private View anchor;
    private List<RecommendBean> recommendList;//推荐数组
    private UsersBean usersBean;//用户对象
    /**
     * A value of 1 means followed; any other value shows the unfollowed look and hides the
     * recommendations, as in setIsFocus.
     */
    private int isFocus;//标识是否有关注
    /**
     * A value of 1 shows the report view. A value of 2 shows the settings icon with only the mute
     * entry. Any other value shows the settings icon with all three entries and their dividers.
     */
    private int type;
    private ImageView iv_pop_viewer_info_set;
    private TextView tv_pop_viewer_info_report;
    private ImageView iv_pop_viewer_info_userhead;
    private ImageView iv_pop_viewer_info_head_own;
    private LinearLayout ll_pop_viewer_info_attention;
    private TextView tv_pop_viewer_info_attention;
    /**
     * Public so that callers can hide the settings panel after handling one of its entries.
     * Forwarded clicks leave the panel visible.
     */
    public LinearLayout ll_pop_viewer_set;
    private TextView tv_pop_viewer_set_manager;//设置管理员
    private TextView tv_pop_viewer_set_manager_list;//管理员列表
    private TextView tv_pop_viewer_set_gag;//设置禁言

    private LinearLayout ll_pop_viewer_info_recom;
    /**
     * Dividers between the settings entries, hidden together with the manager entries when type is
     * 2.
     */
    private View pop_viewer_set_line_1;
    private View pop_viewer_set_line_2;

    private TextView tv_pop_viewer_info_nick;//昵称
    private ImageView iv_pop_viewer_info_gender;//性别
    private TextView tv_pop_viewer_info_no;//小淇号
    private TextView tv_pop_viewer_info_work;//工作
    private TextView tv_pop_viewer_info_prov;//地址
    private TextView tv_pop_viewer_info_sign;//个签
    private TextView tv_pop_viewer_info_fansCount;//粉丝
    private TextView tv_pop_viewer_info_focusCount;//关注
    private TextView tv_pop_viewer_info_iceCream;//冰淇凌
    private TextView tv_pop_viewer_info_cionSend;//送出币
    private ListView lv_pop_viewer_info;
    /**
     * A value of 0 labels the mute entry 禁言 and any other value labels it 解除禁言. Writing this
     * public field directly skips the label update, which only setIsBlack performs.
     */
    public int isBlack = 0;

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
        if (isBlack == 0) {
            tv_pop_viewer_set_gag.setText("禁言");
        } else {
            tv_pop_viewer_set_gag.setText("解除禁言");
        }
    }

    public PopViewerInfo(View anchor, Context context) {
        super();
        this.anchor = anchor;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_viewers_info, null);
        // RelativeLayout.LayoutParams inherits MATCH_PARENT from ViewGroup.LayoutParams, so the
        // size is the same as in the other popups.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout ll_pop_viewer_info = (RelativeLayout) view.findViewById(R.id.ll_pop_viewer_info);
        ImageView iv_pop_viewer_info_colse = (ImageView) view.findViewById(R.id.iv_pop_viewer_info_colse);
        iv_pop_viewer_info_set = (ImageView) view.findViewById(R.id.iv_pop_viewer_info_set);
        tv_pop_viewer_info_report = (TextView) view.findViewById(R.id.tv_pop_viewer_info_report);
        iv_pop_viewer_info_userhead = (ImageView) view.findViewById(R.id.iv_pop_viewer_info_userhead);
        iv_pop_viewer_info_head_own = (ImageView) view.findViewById(R.id.iv_pop_viewer_info_head_own);
        ll_pop_viewer_info_attention = (LinearLayout) view.findViewById(R.id.ll_pop_viewer_info_attention);
        tv_pop_viewer_info_attention = (TextView) view.findViewById(R.id.tv_pop_viewer_info_attention);
        ll_pop_viewer_set = (LinearLayout) view.findViewById(R.id.ll_pop_viewer_set);
        tv_pop_viewer_set_manager = (TextView) view.findViewById(R.id.tv_pop_viewer_set_manager);
        tv_pop_viewer_set_manager_list = (TextView) view.findViewById(R.id.tv_pop_viewer_set_manager_list);
        tv_pop_viewer_set_gag = (TextView) view.findViewById(R.id.tv_pop_viewer_set_gag);

        ll_pop_viewer_info_recom = (LinearLayout) view.findViewById(R.id.ll_pop_viewer_info_recom);
        pop_viewer_set_line_1 = view.findViewById(R.id.pop_viewer_set_line_1);
        pop_viewer_set_line_2 = view.findViewById(R.id.pop_viewer_set_line_2);

        tv_pop_viewer_info_nick = (TextView) view.findViewById(R.id.tv_pop_viewer_info_nick);
        iv_pop_viewer_info_gender = (ImageView) view.findViewById(R.id.iv_pop_viewer_info_gender);
        tv_pop_viewer_info_no = (TextView) view.findViewById(R.id.tv_pop_viewer_info_no);
        tv_pop_viewer_info_work = (TextView) view.findViewById(R.id.tv_pop_viewer_info_work);
        tv_pop_viewer_info_prov = (TextView) view.findViewById(R.id.tv_pop_viewer_info_prov);
        tv_pop_viewer_info_sign = (TextView) view.findViewById(R.id.tv_pop_viewer_info_sign);
        tv_pop_viewer_info_fansCount = (TextView) view.findViewById(R.id.tv_pop_viewer_info_fansCount);
        tv_pop_viewer_info_focusCount = (TextView) view.findViewById(R.id.tv_pop_viewer_info_focusCount);
        tv_pop_viewer_info_iceCream = (TextView) view.findViewById(R.id.tv_pop_viewer_info_iceCream);
        tv_pop_viewer_info_cionSend = (TextView) view.findViewById(R.id.tv_pop_viewer_info_cionSend);
        lv_pop_viewer_info = (ListView) view.findViewById(R.id.lv_pop_viewer_info);
        // The adapter starts empty and stays empty until setRecommendList is called. Its field is
        // declared further down.
        recommendPopAdapter = new RecommendPopAdapter<RecommendBean>();
        lv_pop_viewer_info.setAdapter(recommendPopAdapter);

        // These views route to onClick and reach the outer listener. The root and the settings
        // icon get their own listeners below and are never forwarded.
        tv_pop_viewer_info_report.setOnClickListener(this);
        ll_pop_viewer_set.setOnClickListener(this);
        tv_pop_viewer_set_manager.setOnClickListener(this);
        tv_pop_viewer_set_manager_list.setOnClickListener(this);
        tv_pop_viewer_set_gag.setOnClickListener(this);
        iv_pop_viewer_info_userhead.setOnClickListener(this);
        iv_pop_viewer_info_head_own.setOnClickListener(this);
        ll_pop_viewer_info_attention.setOnClickListener(this);
        // A tap on the root only hides the settings panel. It neither dismisses the popup nor
        // reaches the outer listener.
        ll_pop_viewer_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_pop_viewer_set.setVisibility(View.GONE);
            }
        });
        iv_pop_viewer_info_colse.setOnClickListener(this);
        // The settings icon only opens the panel.
        iv_pop_viewer_info_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_pop_viewer_set.setVisibility(View.VISIBLE);
            }
        });
    }

    public List<RecommendBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendBean> recommendList) {
        this.recommendList = recommendList;
        // The list is handed to the adapter that backs lv_pop_viewer_info. The list stays hidden
        // unless setIsFocus(1) has been called.
        recommendPopAdapter.setList(recommendList);
    }

    /**
     * Package-private adapter, created once in the constructor.
     */
    RecommendPopAdapter<RecommendBean> recommendPopAdapter;

    public UsersBean getUsersBean() {
        return usersBean;
    }

    /**
     * usersBean itself must not be null. Each of its three parts is null-checked separately. A
     * bean with only some parts filled updates just those views, and the rest keep whatever they
     * showed before.
     */
    public void setUsersBean(UsersBean usersBean) {
        this.usersBean = usersBean;
        if (usersBean.getUser() != null) {
            // The avatar is loaded asynchronously through the image loader, using the round
            // display options from MyConfig.
            ImageLoader.getInstance()
                    .displayImage(
                            usersBean.getUser().getThumb(),
                            iv_pop_viewer_info_userhead,
                            MyConfig.optionsRound);
            tv_pop_viewer_info_nick.setText(usersBean.getUser().getNick());
            // Any gender value other than 1 shows the girl tag.
            if (usersBean.getUser().getGender() == 1) {//1是男
                iv_pop_viewer_info_gender.setImageResource(R.drawable.boy_tag);
            } else {
                iv_pop_viewer_info_gender.setImageResource(R.drawable.girl_tag);
            }
            // The number is appended to a fixed label, so 12345 shows 小淇号:12345.
            tv_pop_viewer_info_no.setText("小淇号:" + usersBean.getUser().getNo());
            tv_pop_viewer_info_work.setText(usersBean.getUser().getWork());
            tv_pop_viewer_info_prov.setText(usersBean.getUser().getProv());
            tv_pop_viewer_info_sign.setText(usersBean.getUser().getSign());
        }
        if (usersBean.getUserInfo() != null) {
            // Counts are appended to fixed labels, so a focus count of 8 shows 关注：8.
            tv_pop_viewer_info_focusCount.setText("关注：" + usersBean.getUserInfo().getFocusCount());
            tv_pop_viewer_info_fansCount.setText("粉丝：" + usersBean.getUserInfo().getFansCount());
        }
        if (usersBean.getUserMoney() != null) {
            tv_pop_viewer_info_iceCream.setText("冰淇凌：" + usersBean.getUserMoney().getIceCream());
            tv_pop_viewer_info_cionSend.setText("送出币：" + usersBean.getUserMoney().getCionSend());
        }
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
        // Followed shows white 已关注 text on the followed frame and reveals the recommendation block
        // and its list. Any other value restores the gray 关注 button and hides both.
        if (isFocus == 1) {
            tv_pop_viewer_info_attention.setText("已关注");
            tv_pop_viewer_info_attention.setTextColor(Color.WHITE);
            ll_pop_viewer_info_attention.setBackgroundResource(R.drawable.kuang_attentioned);
            ll_pop_viewer_info_recom.setVisibility(View.VISIBLE);
            lv_pop_viewer_info.setVisibility(View.VISIBLE);
        } else {
            tv_pop_viewer_info_attention.setText("关注");
            tv_pop_viewer_info_attention.setTextColor(0xff9d9b9c);
            ll_pop_viewer_info_attention.setBackgroundResource(R.drawable.kuang_attention);
            ll_pop_viewer_info_recom.setVisibility(View.GONE);
            lv_pop_viewer_info.setVisibility(View.GONE);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            tv_pop_viewer_info_report.setVisibility(View.VISIBLE);
            iv_pop_viewer_info_set.setVisibility(View.GONE);
        } else if (type == 2) {
            // Types 2 and above both show the settings icon. They differ only in the manager
            // entries and dividers, so each branch sets all four views to keep a switch between
            // them consistent.
            tv_pop_viewer_info_report.setVisibility(View.GONE);
            iv_pop_viewer_info_set.setVisibility(View.VISIBLE);
            tv_pop_viewer_set_manager.setVisibility(View.GONE);
            tv_pop_viewer_set_manager_list.setVisibility(View.GONE);
            pop_viewer_set_line_1.setVisibility(View.GONE);
            pop_viewer_set_line_2.setVisibility(View.GONE);
        } else {
            tv_pop_viewer_info_report.setVisibility(View.GONE);
            iv_pop_viewer_info_set.setVisibility(View.VISIBLE);
            tv_pop_viewer_set_manager.setVisibility(View.VISIBLE);
            tv_pop_viewer_set_manager_list.setVisibility(View.VISIBLE);
            pop_viewer_set_line_1.setVisibility(View.VISIBLE);
            pop_viewer_set_line_2.setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * anchor must be attached to a window. With MATCH_PARENT size, TOP gravity still fills the window.
     */
    public void showAsDropDown() {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // A dismiss from an outside touch or the back key does not pass through onClick, so the
        // outer listener is not told about it.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);

        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Close dismisses and is also forwarded. The report view, settings entries, avatars and
        // follow button are only forwarded. The listener must switch on ids and hide
        // ll_pop_viewer_set itself when needed.
        if (view.getId() == R.id.iv_pop_viewer_info_colse) {
            popupWindow.dismiss();
        }
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

}
