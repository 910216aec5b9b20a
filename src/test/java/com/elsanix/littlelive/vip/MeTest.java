package com.elsanix.littlelive.vip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.ui.login.LoginUI;
import com.elsanix.littlelive.ui.vip.ChangeBoundPhone1UI;
import com.elsanix.littlelive.ui.vip.ChangeBoundPhone2UI;
import com.elsanix.littlelive.ui.vip.ChangeBoundPhoneUI;
import com.elsanix.littlelive.ui.vip.VipChangePassword1UI;
import com.elsanix.littlelive.ui.vip.VipChangePasswordUI;
import com.elsanix.littlelive.ui.vip.VipHowRegisterUI;
import com.elsanix.littlelive.ui.vip.VipMessageInfoUI;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import cn.smssdk.SMSSDK;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: profile editing, bound phone, password, recommended anchors. */
public class MeTest extends TestBase {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** Registers an account and keeps its session as LoginUI does; returns its data. */
    private JSONObject signIn(String mobile, String password) throws Exception {
        JSONObject me = register(mobile, password);
        app.setC(me.getString("c"));
        app.setUserId(me.getString("userId"));
        app.setMobile(mobile);
        app.setPasswod(password);
        app.setIsRemember("1");
        app.setUsersBean(JSON.parseObject(api("userInformationForStudio", "c", me.getString("c")).toJSONString(), UsersBean.class));
        return me;
    }

    private static View popup(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }

    private static void popupType(int id, String text) {
        ((EditText) popup(id)).setText(text);
    }

    private JSONObject user() throws Exception {
        return api("userInformationForStudio", "c", app.getC()).getJSONObject("user");
    }

    @Test
    public void editProfileSavesEachFieldAndTheAvatar() throws Exception {
        signIn("13800000011", "secret1");
        ActivityController<VipMessageInfoUI> controller = Robolectric.buildActivity(VipMessageInfoUI.class).setup();
        VipMessageInfoUI info = controller.get();
        assertEquals("用户0011", text(info, R.id.tv_Nick));
        assertEquals("13800000011", text(info, R.id.tv_mobile));

        click(info, R.id.Rl_Vip_setName);
        popup(R.id.btn_pop_setName_submit).performClick();
        awaitToast("请输入您要修改的昵称");
        popupType(R.id.ed_pop_set_Name, "小淇");
        popup(R.id.btn_pop_setName_submit).performClick();
        awaitToast("修改成功");
        assertEquals("小淇", text(info, R.id.tv_Nick));

        click(info, R.id.Rl_Vip_setSex);
        assertEquals("男", text(info, R.id.tv_Gender));
        ((RadioButton) popup(R.id.rb_pop_woman)).setChecked(true);
        await(() -> text(info, R.id.tv_Gender).equals("女"));

        click(info, R.id.Rl_Vip_setWork);
        popup(R.id.btn_pop_setWork_submit).performClick();
        awaitToast("请输入您要修改的工作");
        popupType(R.id.ed_pop_set_Work, "歌手");
        popup(R.id.btn_pop_setWork_submit).performClick();
        await(() -> text(info, R.id.tv_Work).equals("歌手"));

        click(info, R.id.Rl_Vip_setAccount);
        popup(R.id.btn_pop_set_submit).performClick();
        awaitToast("请输入您要修改的个性签名");
        popupType(R.id.ed_pop_set_Personalized, "天天开心");
        assertEquals("还可以输入96字", ((TextView) popup(R.id.tv_pop_set_textCount)).getText().toString());
        popup(R.id.btn_pop_set_submit).performClick();
        await(() -> text(info, R.id.tv_Sign).equals("天天开心"));
        JSONObject saved = user();
        assertEquals("小淇", saved.getString("nick"));
        assertEquals(2, (int) saved.getInteger("gender"));

        // the album: a picture comes back through ImgUtils and is uploaded
        click(info, R.id.im_setAvater);
        popup(R.id.tv_pop_photo).performClick();
        ShadowActivity shadow = shadowOf(info);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.resolveType(info));
        Uri picture = Uri.parse("content://media/external/images/media/42");
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        awaitToast("修改头像成功");
        String thumb = user().getString("thumb");
        assertTrue(thumb.contains("/files/u"));
        await(() -> loaded(thumb));

        // the camera, likewise
        click(info, R.id.im_setAvater);
        popup(R.id.tv_pop_camera).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(info.getContentResolver()).registerInputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(png()));
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> !user().getString("thumb").equals(thumb));

        // leave for another screen and come back: the edits are still shown
        click(info, R.id.Rl_Vip_setBoundPhone);
        next(info, ChangeBoundPhone1UI.class);
        controller.pause().stop().restart().start().resume();
        assertEquals("小淇", text(info, R.id.tv_Nick));
        assertEquals("女", text(info, R.id.tv_Gender));
        assertEquals("歌手", text(info, R.id.tv_Work));
        assertEquals("天天开心", text(info, R.id.tv_Sign));
        String newThumb = user().getString("thumb");
        await(() -> loaded(newThumb));
        System.out.println(shows(info));
    }

    /** Whether ImageLoader has fetched url for display. */
    private static boolean loaded(String url) {
        for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
            if (key.startsWith(url + "_")) {
                return true;
            }
        }
        return false;
    }

    private static byte[] png() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffff0000);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void changeBoundPhoneChecksTheNumberAndTheSmsCode() throws Exception {
        signIn("13800000012", "secret1");
        ChangeBoundPhoneUI intro = start(ChangeBoundPhoneUI.class);
        click(intro, R.id.btn_next);
        ChangeBoundPhone1UI phone1 = next(intro, ChangeBoundPhone1UI.class);
        click(phone1, R.id.btn_fasong_code);
        awaitToast("请输入手机号");
        type(phone1, R.id.ed_Boundphone, "1380000");
        click(phone1, R.id.btn_fasong_code);
        awaitToast("请输入正确的手机号！");
        type(phone1, R.id.ed_Boundphone, "13900000012");
        click(phone1, R.id.btn_fasong_code);
        ChangeBoundPhone2UI phone2 = next(phone1, ChangeBoundPhone2UI.class);
        awaitToast("发送验证码成功");
        click(phone2, R.id.btn_changPwd_next2);
        awaitToast("验证码不能为空");
        type(phone2, R.id.ed_BoundCode, "0000".equals(SMSSDK.lastCode("13900000012")) ? "1111" : "0000");
        click(phone2, R.id.btn_changPwd_next2);
        awaitToast("验证码错误");
        type(phone2, R.id.ed_BoundCode, SMSSDK.lastCode("13900000012"));
        click(phone2, R.id.btn_changPwd_next2);
        await(() -> "13900000012".equals(app.getMobile()));
        popup(R.id.pop_ll).performClick();
        assertTrue(phone2.isFinishing());
        assertNotNull(api("login", "mobile", "13900000012", "password", "secret1"));
        assertNull(api("login", "mobile", "13800000012", "password", "secret1"));
    }

    @Test
    public void changePasswordNeedsTheSmsCodeAndAGoodPassword() throws Exception {
        signIn("13800000013", "secret1");
        VipMessageInfoUI info = start(VipMessageInfoUI.class);
        click(info, R.id.btn_Vip_changPwd_next);
        VipChangePasswordUI check = next(info, VipChangePasswordUI.class);
        assertEquals("13800000013", text(check, R.id.tv_changeBound_Phone));
        click(check, R.id.btn_commit);
        awaitToast("请输入验证码");
        click(check, R.id.btn_Vip_ChangePWd_Code);
        await(() -> server.smsCode("13800000013", "2") != null);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("60秒后重新获取", text(check, R.id.btn_Vip_ChangePWd_Code));
        String code = server.smsCode("13800000013", "2");
        type(check, R.id.ed_Vip_ChangePwd_Code, code.equals("000000") ? "111111" : "000000");
        click(check, R.id.btn_commit);
        awaitToast("请输入正确的验证码");
        type(check, R.id.ed_Vip_ChangePwd_Code, code);
        click(check, R.id.btn_commit);
        await(check::isFinishing);
        VipChangePassword1UI change = next(check, VipChangePassword1UI.class);

        int toasts = ShadowToast.shownToastCount();
        ((CheckBox) change.findViewById(R.id.cb_changePwd_Pwd1)).setChecked(false);
        ((CheckBox) change.findViewById(R.id.cb_changePwd_Pwd1)).setChecked(true);
        assertTrue(((EditText) change.findViewById(R.id.ed_changePwd_Pwd1)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(toasts, ShadowToast.shownToastCount());
        String[][] refused = {{"", "", "请输入您要修改的密码！"}, {"new1", "new1", "请确保密码为6以上！"},
                {"newpass1", "newpass2", "请确保两次输入的密码的一致！"}};
        for (String[] r : refused) {
            type(change, R.id.ed_changePwd_Pwd1, r[0]);
            type(change, R.id.ed_changePwd_Pwd2, r[1]);
            click(change, R.id.btn_commit1);
            awaitToast(r[2]);
            assertTrue(!change.isFinishing());
        }
        type(change, R.id.ed_changePwd_Pwd2, "newpass1");
        click(change, R.id.btn_commit1);
        awaitToast("修改密码成功");
        assertTrue(change.isFinishing());

        // signed out, the sign-in screen offers the remembered account, and it signs in
        app.setC("");
        LoginUI login = start(LoginUI.class);
        assertEquals("newpass1", text(login, R.id.et_login_fwd));
        click(login, R.id.btn_login);
        await(() -> !app.getC().isEmpty());
        assertNull(api("login", "mobile", "13800000013", "password", "secret1"));
    }

    @Test
    public void passwordCodeForAnAccountWithoutMobileShowsTheServersReason() throws Exception {
        signIn("13800000014", "secret1");
        app.setMobile("");
        VipChangePasswordUI check = start(VipChangePasswordUI.class);
        click(check, R.id.btn_Vip_ChangePWd_Code);
        awaitToast("请输入手机号");
        int shown = ShadowToast.shownToastCount();
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals("获取验证码", text(check, R.id.btn_Vip_ChangePWd_Code));
    }

    @Test
    public void howToRegisterOpensByIntent() throws Exception {
        VipHowRegisterUI help = start(VipHowRegisterUI.class);
        assertEquals("帮助", text(help, R.id.tv_title));
        assertTrue(shows(help).contains("认证"));
        click(help, R.id.back);
        assertTrue(help.isFinishing());
    }
}
