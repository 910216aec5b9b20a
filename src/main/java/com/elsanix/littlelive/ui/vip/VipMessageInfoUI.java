/*
 * Shows the signed-in user's profile and lets them edit one field at a time through popups.
 * onResume fills the text views from the application's UsersBean and the stored mobile number.
 * Each field popup passes its value to VipMessageInfoP.updateUserInfo in the order nick, gender,
 * work, sign, with empty strings for the other three, and the presenter reports back through
 * updateUserInfo or giveThumb. For the avatar, ImgUtils opens the album or camera,
 * onActivityResult hands the result back to it, and its callback passes the image path to
 * changeThumb. vipMessageInfoP and imgUtils are assigned only in setControlBasis, so every handler
 * here depends on that method having run first.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.pop.PopSetAvatar;
import com.elsanix.littlelive.pop.PopSetName;
import com.elsanix.littlelive.pop.PopSetPersonalized;
import com.elsanix.littlelive.pop.PopSetSex;
import com.elsanix.littlelive.pop.PopSetWork;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.MyConfig;

/**
 * 个人信息页UI
 */
@ContentView(R.layout.vip_message_info)
public class VipMessageInfoUI extends BaseUI implements VipMessageInfoP.VipMessageInfoFace {

    @ViewInject(R.id.vip_message_back)
    private  ImageView vip_message_back;
    @ViewInject(R.id.tv_Gender)
    private  TextView tv_Gender;
    @ViewInject(R.id.tv_Nick)
    private  TextView tv_Nick;
    @ViewInject(R.id.tv_Sign)
    private  TextView tv_Sign;
    @ViewInject(R.id.tv_Work)
    private  TextView tv_Work;
    @ViewInject(R.id.im_thumb)
    private  ImageView im_thumb;
    private  String thumb = "";
    @ViewInject(R.id.tv_mobile)
    private  TextView tv_mobile;
    @ViewInject(R.id.tv_no)
    private  TextView tv_no;
    /**
     * Picks and crops the avatar image. The same instance must both start the picker and receive
     * onActivityResult, or the CameraCallBack never fires.
     */
    private ImgUtils imgUtils;
    /**
     * Rebuilt on each avatar click; the click listener dismisses whichever instance is current.
     */
    private PopSetAvatar popSetAvatar;

    private VipMessageInfoP vipMessageInfoP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        // This screen is passed as the presenter's callback face, so results come back through
        // giveThumb and updateUserInfo.
        vipMessageInfoP = new VipMessageInfoP(this, getActivity());
        // These extras are not started here; they are handed to ImgUtils to ask for a square 1:1
        // crop box and a 300 by 300 output image.
        Intent intentUtils = new Intent();
        intentUtils.putExtra("aspectX", 1);// 裁剪框比例
        intentUtils.putExtra("aspectY", 1);
        intentUtils.putExtra("outputX", 300);// 输出图片大小
        intentUtils.putExtra("outputY", 300);
        imgUtils = new ImgUtils(getActivity(), false, intentUtils);
        imgUtils.setCameraCallBack(new CameraCallBack() {
            @Override
            public void onCameraCallBack(String path) {
                // The path of the chosen image goes to the presenter; the resulting URL comes back
                // later through giveThumb.
                vipMessageInfoP.changeThumb(path);
                // Resets window opacity to 1.0, fully opaque.
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the opacity of the whole window by writing alpha into its layout params. The range
     * is 0.0 (transparent) to 1.0 (opaque). The params must be written back with setAttributes, or
     * the change has no effect.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha; //0.0-1.0

        getWindow().setAttributes(lp);
    }
    @Override
    public void onLoadOver() {
    }
    @Override
    protected void onResume() {
        super.onResume();
        //把更新好的数据显示在界面上
        UsersBean usersBean = application.getUsersBean();
        tv_Nick.setText(usersBean.getUser().getNick());//昵称
        tv_no.setText(usersBean.getUser().getNo());//账号
        // The sign is written only when it is non-empty, so an empty signature leaves whatever
        // text the view already holds.
        if (!TextUtils.isEmpty(usersBean.getUser().getSign())){
            tv_Sign.setText(usersBean.getUser().getSign());//个人签名
        }
        tv_Work.setText(usersBean.getUser().getWork());//工作
        // Any value other than 1, including 0 or an unset gender, shows the female label.
        if (usersBean.getUser().getGender()==1) {//1是男，2是女  性别
            tv_Gender.setText("男");
        } else {
            tv_Gender.setText("女");
        }
        //头像
        ImageLoader.getInstance().displayImage(usersBean.getUser().getThumb(),im_thumb,MyConfig.optionsRound);
        //电话
        tv_mobile.setText(application.getMobile());
    }
    @Override
    protected void prepareData() {

    }
    //修改工作
    @OnClick(R.id.Rl_Vip_setWork)
    public void Rl_Vip_setWork(View view) {
        // The popup is anchored to the tapped row.
        final PopSetWork popSetWork=new PopSetWork(view, getActivity());
        popSetWork.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.btn_pop_setWork_submit://确定
                        String work=popSetWork.ed_pop_set_Work.getText().toString();
                        // Empty input shows a prompt and leaves the popup open so the user can
                        // retry.
                        if (TextUtils.isEmpty(work)) makeText("请输入您要修改的工作");
                        else {
                            // Work is the third argument; nick, gender and sign are sent as empty
                            // strings.
                            vipMessageInfoP.updateUserInfo("","",work,"");
                            popSetWork.dismiss();
                        }
                        break;
                }
            }
        });
        popSetWork.showAsDropDown();
    }
    //返回键
    @OnClick(R.id.vip_message_back)
    public void vip_message_back(View view) {
        getActivity().finish();
    }
    @OnClick(R.id.Rl_Vip_setBoundPhone)
    public void Rl_Vip_setBoundPhone(View view) {
        Intent intent=new Intent(getActivity(), ChangeBoundPhone1UI.class);
        startActivity(intent);

    }
    //修改昵称
    @OnClick(R.id.Rl_Vip_setName)
    public void Rl_Vip_setName(View view) {
        final PopSetName popSetName=new PopSetName(view, getActivity());
        popSetName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.btn_pop_setName_submit://确定
                        String nick=popSetName.ed_pop_set_Name.getText().toString();
                        if (TextUtils.isEmpty(nick)) makeText("请输入您要修改的昵称");
                        else {
                            // Nick is the first argument; the other three fields are sent empty.
                            vipMessageInfoP.updateUserInfo(nick,"","","");
                            popSetName.dismiss();
                        }
                        break;
                }
            }
        });
        popSetName.showAsDropDown();
    }
    //性别
    @OnClick(R.id.Rl_Vip_setSex)
    public void Rl_Vip_setSex(View view) {
        final PopSetSex popSetSex=new PopSetSex(view, getActivity());
        // Tapping elsewhere in this popup only closes it; the choice itself is saved by the radio
        // listener below.
        popSetSex.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popSetSex.dismiss();
            }
        });
        popSetSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Picking a radio button submits at once, with no confirm step. rb_pop_man sends "1",
            // and any other checked id sends "2".
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                popSetSex.dismiss();
                if (checkedId == R.id.rb_pop_man) {
                    vipMessageInfoP.updateUserInfo("","1","","");
                    popSetSex.dismiss();
                } else {
                    vipMessageInfoP.updateUserInfo("","2","","");
                    popSetSex.dismiss();
                }
            }
        });
        popSetSex.showAsDropDown();
    }
    // 修改头像
    @OnClick(R.id.im_setAvater)
    public void im_setAvater(View view) {
        popSetAvatar = new PopSetAvatar(view, getActivity());
        popSetAvatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pop_photo://相册
                        // The chosen image comes back through onActivityResult, then imgUtils,
                        // then the CameraCallBack set in setControlBasis.
                        imgUtils.openPhotoAlbum();
                        popSetAvatar.dismiss();
                        break;
                    case R.id.tv_pop_camera://相机
                        imgUtils.openCamera();
                        popSetAvatar.dismiss();
                        break;
                }
            }
        });
        popSetAvatar.showAsDropDown();
    }
    //修改密码
    @OnClick(R.id.btn_Vip_changPwd_next)
    public void btn_Vip_changPwd_next(View view) {
        Intent intent=new Intent(getActivity(),VipChangePasswordUI.class);
        startActivity(intent);
    }
    //修改个性签名
    @OnClick(R.id.Rl_Vip_setAccount)
    public void Rl_Vip_setAccount(View view){
        final PopSetPersonalized popSetPersonalized=new PopSetPersonalized(view,getActivity());
        popSetPersonalized.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switch(v.getId()) {
                    // The close icon dismisses the popup without saving.
                    case R.id.im_pop_set_relelse://关闭窗口
                        popSetPersonalized.dismiss();
                        break;
                    case R.id.btn_pop_set_submit://确定
                        String sign=popSetPersonalized.ed_pop_set_Personalized.getText().toString();
                        if (TextUtils.isEmpty(sign)) makeText("请输入您要修改的个性签名");
                        else {
                            // Sign is the fourth argument; the other three fields are sent empty.
                            vipMessageInfoP.updateUserInfo("","","",sign);
                            popSetPersonalized.dismiss();
                        }
                        break;
                }
            }
        });
        popSetPersonalized.showAsDropDown();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to ImgUtils, which is how album and camera results
        // reach onCameraCallBack.
        imgUtils.onActivityResult(requestCode, resultCode, data);
    }
    //头像
    @Override
    public void giveThumb(String url) {
        // Uses the same round display options as onResume, so a new avatar looks like the one
        // loaded there.
        ImageLoader.getInstance().displayImage(url,im_thumb, MyConfig.optionsRound);
    }
    //修改成功后刷新个人资料
    @Override
    public void updateUserInfo(String nick, String gender, String work, String sign) {
        // Nick and work are written as given, even when empty, while the sign is skipped when
        // empty. For gender, "1" shows male, and anything else, such as "2" or "", shows female.
        tv_Nick.setText(nick);
        if (!TextUtils.isEmpty(sign)) {
            tv_Sign.setText(sign);//个人签名
        }
        tv_Work.setText(work);
        if ("1".equals(gender)) {
            tv_Gender.setText("男");
        } else {
            tv_Gender.setText("女");
        }
    }
}
