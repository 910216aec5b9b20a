/*
 * Exercises the me tab and its screens under Robolectric against the local HTTP server reached
 * through the api and register helpers. signIn creates an account and fills MyApplication as a
 * sign-in would; later checks read the account back through user or serverRows to confirm that
 * what a screen shows was also saved. popup and popupType act on the application's latest popup,
 * so each call has to follow the click that opened it. Gestures are raw MotionEvents sent by
 * touch, with layout first running the main looper so rows have positions to hit.
 */
package com.elsanix.littlelive.vip;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import com.elsanix.littlelive.beans.RecommendZhuboBean;
import com.elsanix.littlelive.enums.EnumTAB;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.set.VipSetUI;
import com.elsanix.littlelive.ui.vip.Fragment.VipIncomeUI;
import com.elsanix.littlelive.ui.vip.RecommendUI;
import com.elsanix.littlelive.ui.vip.VipAccountUI;
import com.elsanix.littlelive.ui.vip.VipApproveUI;
import com.elsanix.littlelive.ui.vip.VipContributeUI;
import com.elsanix.littlelive.ui.vip.VipExchangeUI;
import com.elsanix.littlelive.ui.vip.VipFocusUI;
import com.elsanix.littlelive.ui.vip.VipRecommendLiveUI;
import com.elsanix.littlelive.ui.vip.VipUI;
import com.elsanix.littlelive.ui.web.WebUI;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
    /**
     * Shared by every step of a test: signIn writes the session here and screens read it, so
     * changing it mid-test, as the password tests do, changes what screens see.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** Registers an account and keeps its session as LoginUI does; returns its data. */
    private JSONObject signIn(String mobile, String password) throws Exception {
        // The password is stored with the remember flag set to 1 below, which is what lets LoginUI
        // prefill it in the password test.
        JSONObject me = register(mobile, password);
        app.setC(me.getString("c"));
        app.setUserId(me.getString("userId"));
        app.setMobile(mobile);
        app.setPasswod(password);
        app.setIsRemember("1");
        // The user data is fetched from the server and converted through JSON text into UsersBean,
        // so screens that read the bean start from the server's values.
        app.setUsersBean(JSON.parseObject(api("userInformationForStudio", "c", me.getString("c")).toJSONString(), UsersBean.class));
        return me;
    }

    /**
     * Returns view id inside the latest popup, failing if that popup is not showing.
     */
    private static View popup(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }

    private static void popupType(int id, String text) {
        ((EditText) popup(id)).setText(text);
    }

    /**
     * Reads the account as the server holds it, through the token in app, so it sees changes made
     * by screens or other calls.
     */
    private JSONObject user() throws Exception {
        return api("userInformationForStudio", "c", app.getC()).getJSONObject("user");
    }

    @Test
    public void editProfileSavesEachFieldAndTheAvatar() throws Exception {
        // Each field's popup is first submitted empty to see its refusal toast, then filled and
        // submitted.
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
        // The gender changes on checking the radio button alone, with no submit.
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
        // Four characters typed leave 96, so the signature limit counted here is 100.
        assertEquals("还可以输入96字", ((TextView) popup(R.id.tv_pop_set_textCount)).getText().toString());
        popup(R.id.btn_pop_set_submit).performClick();
        await(() -> text(info, R.id.tv_Sign).equals("天天开心"));
        JSONObject saved = user();
        assertEquals("小淇", saved.getString("nick"));
        // The server keeps gender as 2 after the second choice was picked.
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
        // The new thumb must point into the uploaded files, and loaded confirms that ImageLoader
        // fetched it for display.
        String thumb = user().getString("thumb");
        assertTrue(thumb.contains("/files/u"));
        await(() -> loaded(thumb));

        // the camera, likewise
        click(info, R.id.im_setAvater);
        popup(R.id.tv_pop_camera).performClick();
        // The camera intent carries EXTRA_OUTPUT, where the picture is expected; the PNG is
        // registered at that Uri and the result carries no data, as a camera returns.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(info.getContentResolver()).registerInputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(png()));
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // Success is judged by the stored thumb changing from the one the album upload set.
        await(() -> !user().getString("thumb").equals(thumb));

        // leave for another screen and come back: the edits are still shown
        click(info, R.id.Rl_Vip_setBoundPhone);
        next(info, ChangeBoundPhone1UI.class);
        // Driving the lifecycle back to resumed checks that the screen shows the saved values
        // rather than the ones it had when first created.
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
        // ImageLoader keys its memory cache by the URL, an underscore and the target size, so a
        // prefix match finds url at any size.
        for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
            if (key.startsWith(url + "_")) {
                return true;
            }
        }
        return false;
    }

    /**
     * An 8x8 opaque red ARGB bitmap encoded as PNG; the quality of 100 is ignored because PNG is
     * lossless.
     */
    private static byte[] png() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffff0000);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void changeBoundPhoneChecksTheNumberAndTheSmsCode() throws Exception {
        // An empty number and a short one are refused before any code is sent; a valid new number
        // moves on to the code screen.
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
        // A surely wrong code is typed first: 1111 if the last code recorded for the number is
        // 0000, otherwise 0000.
        type(phone2, R.id.ed_BoundCode, "0000".equals(SMSSDK.lastCode("13900000012")) ? "1111" : "0000");
        click(phone2, R.id.btn_changPwd_next2);
        awaitToast("验证码错误");
        type(phone2, R.id.ed_BoundCode, SMSSDK.lastCode("13900000012"));
        click(phone2, R.id.btn_changPwd_next2);
        // The right code changes the mobile kept in app; tapping the popup then finishes the
        // screen, and sign-in works with the new number and not the old one.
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
        // The code request is asynchronous, so its arrival on the server is waited for; after one
        // second of looper time the button shows the countdown.
        await(() -> server.smsCode("13800000013", "2") != null);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("60秒后重新获取", text(check, R.id.btn_Vip_ChangePWd_Code));
        String code = server.smsCode("13800000013", "2");
        // A surely wrong code is typed first: 111111 if the real one is 000000, otherwise 000000.
        type(check, R.id.ed_Vip_ChangePwd_Code, code.equals("000000") ? "111111" : "000000");
        click(check, R.id.btn_commit);
        awaitToast("验证码错误");
        type(check, R.id.ed_Vip_ChangePwd_Code, code);
        click(check, R.id.btn_commit);
        // Once the code is accepted the check screen finishes and starts the new password screen.
        await(check::isFinishing);
        VipChangePassword1UI change = next(check, VipChangePassword1UI.class);

        // Turning the show-password box off and on must leave the field masked and show no toast,
        // hence the toast count is kept.
        int toasts = ShadowToast.shownToastCount();
        ((CheckBox) change.findViewById(R.id.cb_changePwd_Pwd1)).setChecked(false);
        ((CheckBox) change.findViewById(R.id.cb_changePwd_Pwd1)).setChecked(true);
        assertTrue(((EditText) change.findViewById(R.id.ed_changePwd_Pwd1)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Each row is the new password, its repeat and the refusal toast expected: both empty, 4
        // characters when at least 6 are needed, and two that differ.
        String[][] refused = {{"", "", "请输入您要修改的密码！"}, {"new1", "new1", "请确保密码为6以上！"},
                {"newpass1", "newpass2", "请确保两次输入的密码的一致！"}};
        for (String[] r : refused) {
            type(change, R.id.ed_changePwd_Pwd1, r[0]);
            type(change, R.id.ed_changePwd_Pwd2, r[1]);
            click(change, R.id.btn_commit1);
            awaitToast(r[2]);
            assertTrue(!change.isFinishing());
        }
        // Only the second field is retyped: the first still holds newpass1 from the last refused
        // row, so both now match.
        type(change, R.id.ed_changePwd_Pwd2, "newpass1");
        click(change, R.id.btn_commit1);
        awaitToast("修改密码成功");
        assertTrue(change.isFinishing());

        // signed out, the sign-in screen offers the remembered account, and it signs in
        app.setC("");
        // With the token cleared, the sign-in screen must prefill the remembered password, now the
        // new one; signing in sets a token again and the old password no longer works.
        LoginUI login = start(LoginUI.class);
        assertEquals("newpass1", text(login, R.id.et_login_fwd));
        click(login, R.id.btn_login);
        await(() -> !app.getC().isEmpty());
        assertNull(api("login", "mobile", "13800000013", "password", "secret1"));
    }

    @Test
    public void passwordCodeForAnAccountWithoutMobileShowsTheServersReason() throws Exception {
        // With no mobile stored, asking for a code shows one toast, running the looper adds none,
        // and the button keeps its label, so no countdown began.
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
        // Opens without signIn, so the page does not depend on a session.
        VipHowRegisterUI help = start(VipHowRegisterUI.class);
        assertEquals("帮助", text(help, R.id.tv_title));
        assertTrue(shows(help).contains("认证"));
        click(help, R.id.back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void meTabShowsTheAccountAndOpensEachRow() throws Exception {
        // A second account follows this one, giving a fan count of 1, and work is set before the
        // tab opens so the screen shows it on load.
        JSONObject me = signIn("13800000016", "secret1");
        String fan = register("13800000026", "secret1").getString("c");
        api("userFocus", "c", fan, "id", me.getString("userId"));
        api("updateUserInfo", "c", app.getC(), "work", "歌手");
        // TabUI's me tab (Robolectric's TabHost keeps the tab's intent but starts no activity in it)
        TabUI tabs = start(TabUI.class);
        // The me tab's spec is tagged with EnumTAB.VIP's name; its intent is replayed to build
        // VipUI.
        Intent intent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(EnumTAB.VIP.name())).getContentAsIntent();
        ActivityController<VipUI> controller = Robolectric.buildActivity(VipUI.class, intent).setup();
        VipUI vip = controller.get();
        assertEquals("用户0016", text(vip, R.id.tv_vip_name));
        await(() -> text(vip, R.id.tv_vip_work).equals("歌手"));
        assertEquals("1", text(vip, R.id.tv_vip_fansCount));
        // A new account shows 0 hours of live time and the unverified state.
        assertEquals("0个小时", text(vip, R.id.tv_vip_liveTime));
        assertEquals("未认证", text(vip, R.id.tv_vip_factVerified));
        assertEquals(R.drawable.boy_tag, shadowOf(((ImageView) vip.findViewById(R.id.iv_vip_gender)).getDrawable()).getCreatedFromResId());
        String thumb = user().getString("thumb");
        await(() -> loaded(thumb));

        // The copy button must put the shown text of tv_vip_no on the clipboard.
        click(vip, R.id.tv_copy);
        awaitToast("复制成功");
        ClipboardManager clip = (ClipboardManager) vip.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(vip, R.id.tv_vip_no), clip.getText().toString());

        click(vip, R.id.tv_changeSignature);
        popup(R.id.btn_pop_set_submit).performClick();
        awaitToast("请输入您要修改的个性签名");
        popupType(R.id.ed_pop_set_Personalized, "天天开心");
        popup(R.id.btn_pop_set_submit).performClick();
        awaitToast("修改个性签名成功");
        assertEquals("天天开心", text(vip, R.id.tv_changeSignature));
        assertEquals("天天开心", user().getString("sign"));

        String host = "http://127.0.0.1:7777/";
        // Each row is a clicked view id, the WebUI title expected and its url extra; the
        // contribution list is keyed by getUserId_2 rather than the token.
        Object[][] pages = {{R.id.ll_vip_guanzhu, "关注", host + "user/focusList.do?c=" + app.getC()},
                {R.id.ll_vip_fans, "粉丝", host + "user/fansList.do?c=" + app.getC()},
                {R.id.rl_myDynamic, "我的相册", host + "dynamic/dynamicList.do?c=" + app.getC() + "&type=1"},
                {R.id.rl, "贡献榜", host + "user/contributionList.do?userId=" + app.getUserId_2()}};
        for (Object[] page : pages) {
            click(vip, (Integer) page[0]);
            WebUI web = next(vip, WebUI.class);
            assertEquals(page[1], text(web, R.id.tv_title));
            assertEquals(page[2], web.getIntent().getStringExtra("url"));
        }
        // Each row is a clicked view id and the activity it must start; getNextStartedActivity
        // takes each intent off the queue, so each check sees only its own click.
        Object[][] rows = {{R.id.rl_Account, VipAccountUI.class}, {R.id.rl_Withdraw, VipExchangeUI.class},
                {R.id.rl_Income, VipIncomeUI.class}, {R.id.rl_approve, VipApproveUI.class},
                {R.id.rl_releaseZhubo, RecommendUI.class}, {R.id.btn_vip, VipSetUI.class}, {R.id.im_writer, VipMessageInfoUI.class}};
        for (Object[] row : rows) {
            click(vip, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        }

        // changed elsewhere, shown on return
        api("updateUserInfo", "c", app.getC(), "nick", "小淇");
        // A nick change and a multipart verification upload are made while the screen is in the
        // background; after the restart both must show, the state moving to pending.
        RequestBody verify = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("c", app.getC())
                .addFormDataPart("idImage", "id.png", RequestBody.create(MediaType.parse("image/png"), png())).build();
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:7777/user/userVerify.do").post(verify).build()).execute().close();
        controller.pause().stop().restart().start().resume();
        await(() -> text(vip, R.id.tv_vip_name).equals("小淇") && text(vip, R.id.tv_vip_factVerified).equals("待认证"));
        click(vip, R.id.rl_approve);
        // While verification is pending, the row shows a toast and starts no screen.
        awaitToast("待认证");
        assertNull(shadowOf(vip).getNextStartedActivity());
        System.out.println(shows(vip));
    }

    /** The anchors the list shows, by nick. */
    private static String rows(ListView list) {
        // Joins the nicks of RecommendZhuboBean items with commas in adapter order, skipping other
        // items; empty when there is no adapter.
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RecommendZhuboBean) {
                out.append(out.length() > 0 ? "," : "").append(((RecommendZhuboBean) item).getNick());
            }
        }
        return out.toString();
    }

    /**
     * The same comma-joined nicks in the order the server keeps, so the list's order and the saved
     * order can be compared.
     */
    private String serverRows() throws Exception {
        StringBuilder out = new StringBuilder();
        for (Object o : api("recommendList", "c", app.getC()).getJSONArray("recommendList")) {
            out.append(out.length() > 0 ? "," : "").append(((JSONObject) o).getString("nick"));
        }
        return out.toString();
    }

    /**
     * Builds one pointer event at x, y in view's coordinates with down time 0, dispatches it to
     * view and recycles it.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Runs 100 ms of main-looper time so pending layout and posted work finish before children are
     * read.
     */
    private static void layout() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void recommendedAnchorsAddReorderAndDelete() throws Exception {
        // Mobiles 13800000020 to 13800000022 give nicks ending 0020 to 0022; all three are
        // followed and the first two recommended, so the list starts with two.
        signIn("13800000017", "secret1");
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) {
            ids[i] = register("1380000002" + i, "secret1").getString("userId");
            api("userFocus", "c", app.getC(), "id", ids[i]);
        }
        api("recommendAnchor", "c", app.getC(), "anchorId", ids[0] + "," + ids[1]);
        ActivityController<RecommendUI> controller = Robolectric.buildActivity(RecommendUI.class).setup();
        RecommendUI recommend = controller.get();
        ListView list = (ListView) recommend.findViewById(R.id.sdlv);
        await(() -> rows(list).equals("用户0020,用户0021"));

        click(recommend, R.id.btn_comment_next);
        VipFocusUI focus = next(recommend, VipFocusUI.class);
        ListView follows = (ListView) focus.findViewById(R.id.lv_vip_fouse);
        await(() -> follows.getAdapter() != null && follows.getAdapter().getCount() == 3);
        click(focus, R.id.tv_title_right);
        awaitToast("请选择要推荐的主播");
        layout();
        // After the empty confirm was refused, the third follow, the only one not yet recommended,
        // is picked.
        shadowOf(follows).performItemClick(2);
        click(focus, R.id.tv_title_right);
        awaitToast("推荐成功");
        assertTrue(focus.isFinishing());
        // Pausing and resuming reloads the list, which must now end with the third anchor.
        controller.pause().resume();
        await(() -> rows(list).equals("用户0020,用户0021,用户0022"));

        // drag the first row onto the third
        layout();
        // The long press starts the drag; moving to the third row's middle and releasing drops the
        // first row there, so 0020 goes last, and the server must save that order.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        View third = list.getChildAt(2);
        touch(list, MotionEvent.ACTION_MOVE, 10, third.getTop() + third.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, 10, third.getTop() + third.getHeight() / 2f);
        assertEquals("用户0021,用户0022,用户0020", rows(list));
        await(() -> serverRows().equals("用户0021,用户0022,用户0020"));

        // slide the middle row open and delete it
        layout();
        ViewGroup middle = (ViewGroup) list.getChildAt(1);
        float y = middle.getTop() + middle.getHeight() / 2f;
        // A leftward swipe of 390 pixels, from 10 to 400 from the right edge in two moves, opens
        // the middle row and shows its last child, the delete button.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() - 200, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() - 400, y);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 400, y);
        View delete = middle.getChildAt(middle.getChildCount() - 1);
        assertEquals("删除", ((TextView) delete).getText().toString());
        delete.performClick();
        awaitToast("取消推荐成功");
        assertEquals("用户0021,用户0020", rows(list));
        assertEquals("用户0021,用户0020", serverRows());

        // The live list shows the two anchors still recommended, 0021 first.
        VipRecommendLiveUI live = start(VipRecommendLiveUI.class);
        RecyclerView rv = (RecyclerView) live.findViewById(R.id.rv_RecyclerView);
        await(() -> rv.getAdapter().getItemCount() == 2);
        layout();
        assertEquals("用户0021", ((TextView) rv.getChildAt(0).findViewById(R.id.iv_vip_recomment_nick)).getText().toString());
        // drag the first anchor by the avatar below the second, then swipe the top row away
        View top = rv.getChildAt(0);
        // From x=20, on the avatar, the drag moves down from half a row to 0.8, 1.1, 1.4 and 1.7
        // row heights, putting the first anchor below the second, so the server order becomes
        // 0020,0021.
        touch(rv, MotionEvent.ACTION_DOWN, 20, top.getHeight() / 2f);
        for (int i = 1; i <= 4; i++) {
            touch(rv, MotionEvent.ACTION_MOVE, 20, top.getHeight() * (0.5f + i * 0.3f));
        }
        touch(rv, MotionEvent.ACTION_UP, 20, top.getHeight() * 1.7f);
        await(() -> serverRows().equals("用户0020,用户0021"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a drawn frame lets the helper drop the drag's finished animation
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        // A swipe from the middle in steps of a sixth of the width, released at 1.2 widths,
        // removes the top row, now 0020.
        touch(rv, MotionEvent.ACTION_DOWN, rv.getWidth() / 2f, top.getHeight() / 2f);
        for (int i = 1; i <= 4; i++) {
            touch(rv, MotionEvent.ACTION_MOVE, rv.getWidth() / 2f + i * rv.getWidth() / 6f, top.getHeight() / 2f);
        }
        touch(rv, MotionEvent.ACTION_UP, rv.getWidth() * 1.2f, top.getHeight() / 2f);
        await(() -> serverRows().equals("用户0021"));
        // The button on this screen opens the follow list to recommend from.
        click(live, R.id.btn_changPwd_next);
        next(live, VipFocusUI.class);
    }

    @Test
    public void contributionListOpensByIntent() throws Exception {
        // Without extras the screen loads the contribution list with no query, and a link from the
        // page loads in the same WebView.
        VipContributeUI contribute = start(VipContributeUI.class);
        assertEquals("贡献榜", text(contribute, R.id.tv_title));
        WebView web = (WebView) contribute.findViewById(R.id.myWebView);
        assertEquals("http://127.0.0.1:7777/user/contributionList.do", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:7777/user/rankList.do");
        assertEquals("http://127.0.0.1:7777/user/rankList.do", shadowOf(web).getLastLoadedUrl());
    }
}
