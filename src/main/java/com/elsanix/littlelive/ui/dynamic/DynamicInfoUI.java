/*
 * Detail screen for one dynamic post, with its comment list, like button, comment box and emoji
 * panel. setControlBasis reads the post id from the intent extra "id". prepareData sets up the
 * comment adapter, asks DynamicInfoP for the detail, makes comment-row taps switch to reply mode
 * and builds the emoji pager. The presenter calls back into getBean to fill the views and into
 * replySuccess after a like or comment, which reloads the detail. parentId is shared state: empty
 * for a top-level comment, or a comment's id after a row tap.
 */
package com.elsanix.littlelive.ui.dynamic;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.DynamicAnswerAdapter;
import com.elsanix.littlelive.adapter.ExpAdapter;
import com.elsanix.littlelive.beans.DynamicCommentBean;
import com.elsanix.littlelive.beans.DynamicInfoBean;
import com.elsanix.littlelive.beans.ExpArrBean;
import com.elsanix.littlelive.beans.ExpBean;
import com.elsanix.littlelive.inter.ExpCallBack;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.MyConfig;
import com.elsanix.littlelive.utils.chat.ExpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 动态详情
 */
@ContentView(R.layout.dynamic_info)
public class DynamicInfoUI extends BaseUI implements ExpCallBack, DynamicInfoP.DynamicInfoFace {
    @ViewInject(R.id.info_im_thumb)
    private ImageView info_im_thumb;// 头像
    @ViewInject(R.id.info_tv_nick)
    private TextView info_tv_nick;  // 昵称
    @ViewInject(R.id.info_tv_time)
    private TextView info_tv_time;  // 时间
    @ViewInject(R.id.info_tv_content)
    private TextView info_tv_content;// 内容

    @ViewInject(R.id.im_zhubo1)
    private ImageView im_zhubo1; // 主题图

    @ViewInject(R.id.tv_liulan)
    private TextView tv_liulan; // 浏览量
    @ViewInject(R.id.tv_pinglun)
    private TextView tv_pinglun; // 评论量
    @ViewInject(R.id.tv_dianzan)
    private TextView tv_dianzan; // 点赞量

    @ViewInject(R.id.iv_info_zan)
    private ImageView iv_info_zan; // 点赞

    private DynamicAnswerAdapter<DynamicCommentBean> dynamicAnswerAdapter;
    @ViewInject(R.id.dynamic_ListView)
    private MyListView dynamic_ListView;
    @ViewInject(R.id.et_dynamic_comment)
    private EditText et_dynamic_comment;

    private DynamicInfoP dynamicInfoP;
    /**
     * Set from the intent and handed to the presenter through getDynamicId for every request.
     */
    private String dynamicId;
    /**
     * Id of the comment being replied to; empty means the next comment is top-level. It is sent
     * as-is with each comment.
     */
    private String parentId = "";
    @ViewInject(R.id.vp_expression)
    private ViewPager vp_expression;
    @ViewInject(R.id.ll_expression)
    private LinearLayout ll_expression;
    @ViewInject(R.id.im_Smile)
    private ImageView im_Smile;

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("动态详情");
        dynamicId = getIntent().getStringExtra("id");
    }

    @Override
    protected void prepareData() {
        dynamicAnswerAdapter = new DynamicAnswerAdapter<>();
        dynamic_ListView.setAdapter(dynamicAnswerAdapter);
        dynamicInfoP = new DynamicInfoP(this, getActivity());
        dynamicInfoP.dynamicDetail();

        dynamic_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row switches the box to reply mode: parentId takes that comment's id
                // and the hint names its author.
                parentId = dynamicAnswerAdapter.getItem(id).getId();
                et_dynamic_comment.setHint("回复" + dynamicAnswerAdapter.getItem(id).getCriticNick() + ":");
                et_dynamic_comment.setFocusable(true);
                // showSoftInput runs 98 ms later from the EditText's queue, after the focus change
                // above.
                et_dynamic_comment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) et_dynamic_comment.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et_dynamic_comment, 0);
                    }
                }, 98);
            }
        });
        // Kept for hideKeyboard, which uses it when the emoji panel opens.
        manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        im_Smile.setOnClickListener(expOnClick);
        // Each pager page is one ExpArrBean group from ExpUtils; ExpView builds the grid for the
        // group at the same position.
        BannerUtils<ExpArrBean> bannerUtils = new BannerUtils<>();
        bannerUtils.setActivity(getActivity());
        bannerUtils.setViewPager(vp_expression);
        bannerUtils.setDianGroup(ll_expression);
        bannerUtils.setList(ExpUtils.getExpUtils().getListArr());
        // ARGB colors, fully opaque: the current-page dot is grey 0xff999999 and the others a
        // lighter 0xffeeeeee.
        bannerUtils.setColorTrue(0xff999999);
        bannerUtils.setColorFalse(0xffeeeeee);
        bannerUtils.setDefaultImg(R.drawable.back);
        bannerUtils.setBaseBannerView(new ExpView());
        bannerUtils.info();
    }

    @Override
    public String getDynamicId() {
        return dynamicId;
    }

    @Override
    public void getBean(DynamicInfoBean bean) {
        ImageLoader.getInstance().displayImage(bean.getImage(), im_zhubo1);
        ImageLoader.getInstance().displayImage(bean.getThumb(), info_im_thumb, MyConfig.optionsRound);
        info_tv_content.setText(bean.getContent());
        info_tv_nick.setText(bean.getNick());
        long time = bean.getTime();
        Date date = new Date(time);
        // The time is read as epoch milliseconds and shown in the device's default zone, e.g. 0
        // becomes "1970-01-01 00:00:00" in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = formatter.format(date);
        info_tv_time.setText(format);

        tv_dianzan.setText(bean.getLikeCount());
        tv_pinglun.setText(bean.getCommentCount());
        tv_liulan.setText(bean.getViewCount());
        // An isLike of 1 shows the filled like icon; any other value shows the plain one.
        if (bean.getIsLike() == 1) {
            iv_info_zan.setImageResource(R.drawable.zan_true);
        } else {
            iv_info_zan.setImageResource(R.drawable.dianzan);
        }

        dynamicAnswerAdapter.setList(bean.getData());

    }

    @Override
    public void replySuccess(int type) {
        // Only a comment (type 2) clears the box and leaves reply mode, so a like keeps any draft;
        // both types reload the detail to update counts and icon.
        if (type == 2) {
            et_dynamic_comment.setText("");
            this.parentId = "";
            et_dynamic_comment.setHint("请输入你想发表的评论");
        }
        dynamicInfoP.dynamicDetail();
    }

    @OnClick(R.id.iv_remove)
    private void info(View view) {
        et_dynamic_comment.setText("");
        this.parentId = "";
        et_dynamic_comment.setHint("请输入你想发表的评论");
    }


    // 评论
    @OnClick(R.id.ib_comment)
    public void dynamic_comment(View view) {
        String content = et_dynamic_comment.getText().toString();
        // Empty text is rejected with a toast; otherwise the comment goes out with the current
        // parentId, making it a reply after a row tap.
        if (TextUtils.isEmpty(content)) {
            makeText("请输入内容");
        } else {
            dynamicInfoP.dynamicReply(2, content, parentId);
            dynamicInfoP.dynamicDetail();
        }

    }

    // 点赞
    @OnClick(R.id.ll_dianzan)
    public void zan(View view) {
        // Likes use type 1 with empty content and parent id; the toast and reload come from the
        // presenter callback.
        dynamicInfoP.dynamicReply(1, "", "");
    }

    @Override
    public void onLoadOver() {
    }

    private InputMethodManager manager;

    private class ExpView extends BaseBannerView {
        @Override
        protected View getView(final int position) {
            // Each page inflates its own grid, and the position picks the matching group, so page
            // 0 shows the first group's emoji.
            View pageView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.expression_grid, null);
            GridView gridView = (GridView) pageView
                    .findViewById(R.id.gv_expression);
            ExpAdapter<ExpBean> mAdapter = new ExpAdapter<>();
            gridView.setAdapter(mAdapter);
            mAdapter.setList(ExpUtils.getExpUtils().getListArr().get(position)
                    .getList());
            // Emoji taps reach onExpCallBack through this adapter callback; the grid's own item
            // listener below does nothing.
            mAdapter.setExpCallBack(DynamicInfoUI.this);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                }
            });
            return pageView;
        }
    }

    private View.OnClickListener expOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the panel is open, both the dot row and the pager are hidden; when it is
            // closed, the keyboard is dismissed before they are shown.
            if (ll_expression.getVisibility() == View.VISIBLE) {
                ll_expression.setVisibility(View.GONE);
                vp_expression.setVisibility(View.GONE);
            } else {
                hideKeyboard();
                ll_expression.setVisibility(View.VISIBLE);
                vp_expression.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onExpCallBack(ExpBean bean) {
        ExpUtils.getExpUtils().typeExp(et_dynamic_comment, bean);
    }

    private void hideKeyboard() {
        // The mask isolates the state bits of softInputMode from its adjust bits; when that state
        // is set to hidden, nothing is done.
        if ((getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            return;
        // hideSoftInputFromWindow needs a window token, taken from the focused view; with no
        // focused view nothing is hidden.
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
