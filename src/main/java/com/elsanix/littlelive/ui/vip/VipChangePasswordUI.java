/*
 * Password-change screen that shows the bound mobile number from application state and hands both
 * the code request and the submit to a VipChangePasswordP. The presenter is built in prepareData,
 * so both click handlers rely on that having run first. The face methods are how the presenter
 * gets input from this screen: the typed code, and the code button itself.
 */
package com.elsanix.littlelive.ui.vip;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

@ContentView(R.layout.vip_changepassword)
public class VipChangePasswordUI extends BaseUI implements VipChangePasswordP.VipChangePasswordFace {


    @ViewInject(R.id.tv_changeBound_Phone)
    private TextView tv_changeBound_Phone;// 已绑定手机号码

    @ViewInject(R.id.ed_Vip_ChangePwd_Code)
    private EditText ed_Vip_ChangePwd_Code;// 验证码

    @ViewInject(R.id.btn_Vip_ChangePWd_Code)
    private Button btn_Vip_ChangePWd_Code;


    private VipChangePasswordP vipChangePasswordP;

    private String code = "";

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("修改密码");
    }


    @Override
    protected void prepareData() {

        // The number shown comes from the application-wide user state, not from anything entered
        // on this screen.
        tv_changeBound_Phone.setText(application.getMobile());

        // This screen is passed in as the face, so the presenter's results and input reads go
        // through the methods below.
        vipChangePasswordP = new VipChangePasswordP(this, getActivity());
    }

    /**
     * 获取验证码
     *
     * @param view
     */
    @OnClick(R.id.btn_Vip_ChangePWd_Code)
    public void btn_Vip_ChangePWd_Code(View view) {
        vipChangePasswordP.getCode();
    }

    /**
     * 提交
     *
     * @param view
     */
    @OnClick(R.id.btn_commit)
    public void btn_commit(View view) {
        // Submitting only triggers checkCode; the code it uses is read back through getCodeNumber.
        vipChangePasswordP.checkCode();
    }


    @Override
    public void onLoadOver() {

    }

    @Override
    public String getPwd() {
        return null;
    }

    @Override
    public String getCodeNumber() {
        // Trimmed, so spaces around the typed code are dropped, and an empty field yields an empty
        // string.
        return ed_Vip_ChangePwd_Code.getText().toString().trim();
    }

    @Override
    public Button getBtn() {
        // Hands over the code button itself rather than a value, so the presenter can act on the
        // widget directly.
        return btn_Vip_ChangePWd_Code;
    }

    @Override
    public String giveCode(String code) {
        return code;
    }
}
