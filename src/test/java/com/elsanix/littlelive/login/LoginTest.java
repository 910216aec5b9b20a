/*
 * Drives the sign-in, registration and password-recovery screens under Robolectric against the
 * server that TestBase's register and api calls reach. Each test starts a screen, types into its
 * fields and clicks, then checks the toasts, the screen started next and what MyApplication holds
 * afterwards. Server answers arrive asynchronously, so steps wait with await or awaitToast before
 * next takes the started screen or state is read. The application instance is shared, so session
 * values such as the token from getC, the id from getUserId_2 and the stored mobile and password
 * carry from one step of a test to the next.
 */
package com.elsanix.littlelive.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatServer;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.ui.NavigUI;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.login.FindPawordUI;
import com.elsanix.littlelive.ui.login.LoginUI;
import com.elsanix.littlelive.ui.login.RegisterUI;
import com.elsanix.littlelive.ui.login.SetPasswordUI;
import com.elsanix.littlelive.ui.login.SetPasswordUI2;
import com.elsanix.littlelive.ui.login.ValidateUI;
import com.elsanix.littlelive.ui.login.ValidateUI2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.smssdk.SMSSDK;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TestBase {
    /**
     * The running test application; the screens under test write the signed-in user into it, so
     * the assertions read this object and not the screens.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * Polls until the application holds a users bean, which the tests take as the sign of a
     * finished sign-in. A click returns before the server answers, so reading the application
     * right after it would race.
     */
    private void awaitSignedIn() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getUsersBean() != null;
            }
        });
    }

    @Test
    public void signInKeepsTheSessionAndTheNextStartUsesIt() throws Exception {
        // Registering through the API gives the user id that a successful sign-in must later put
        // into getUserId_2.
        String userId = register("13800000001", "secret1").getString("userId");
        LoginUI login = start(LoginUI.class);
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_fwd, "wrong!");
        click(login, R.id.btn_login);
        // A wrong password must show its toast, start no screen and leave the token c at its empty
        // value.
        awaitToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", app.getC());

        // This is the same screen: only the password field is retyped, and the mobile typed
        // earlier stays.
        type(login, R.id.et_login_fwd, "secret1");
        click(login, R.id.btn_login);
        awaitSignedIn();
        next(login, TabUI.class);
        assertEquals(userId, app.getUserId_2());
        // A conversation is returned here only because the login also signed in to chat.
        assertNotNull(EMChatManager.getInstance().getConversation("anyone"));

        // A fresh LoginUI must find the stored mobile and password already filled in and move on
        // to TabUI without any click.
        LoginUI again = start(LoginUI.class);
        assertEquals("13800000001", text(again, R.id.et_login_phone));
        assertEquals("secret1", text(again, R.id.et_login_fwd));
        next(again, TabUI.class);

        // After the chat logout, starting NavigUI must make a conversation available again. The
        // looper then runs for two seconds so that its delayed step opens LoginUI.
        EMChatManager.getInstance().logout();
        NavigUI navig = start(NavigUI.class);
        assertNotNull(EMChatManager.getInstance().getConversation("anyone"));
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        next(navig, LoginUI.class);
    }

    @Test
    public void thirdPartySignInOpensTabs() throws Exception {
        LoginUI login = start(LoginUI.class);
        click(login, R.id.qqLongin);
        awaitSignedIn();
        next(login, TabUI.class);
        // The first third-party sign-in's user id is kept so the wait below can tell when the
        // second button has replaced it.
        String qqUser = app.getUserId_2();
        click(login, R.id.weixinLongin);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !app.getUserId_2().equals(qqUser);
            }
        });
        next(login, TabUI.class);
    }

    @Test
    public void registerChecksTheMobileAndTheSmsCode() throws Exception {
        RegisterUI register = start(RegisterUI.class);
        // An empty mobile and then a five-digit one each trip a separate check, and a toast shows
        // before any code is sent.
        click(register, R.id.btn_register_fasong);
        assertEquals("请输入手机号", latestToast());
        type(register, R.id.ed_mobile, "12345");
        click(register, R.id.btn_register_fasong);
        assertEquals("请输入正确的手机号！", latestToast());
        // a mistyped mobile: its code screen is left with back before the right one is sent
        type(register, R.id.ed_mobile, "13900000009");
        click(register, R.id.btn_register_fasong);
        // The started ValidateUI is built by hand so it can be backed out and torn down, which
        // leaves the register screen free to start the code screen for the corrected mobile.
        ActivityController<ValidateUI> mistyped = Robolectric.buildActivity(ValidateUI.class,
                shadowOf(register).getNextStartedActivity()).setup();
        awaitToast("发送验证码成功");
        mistyped.get().onBackPressed();
        mistyped.pause().stop().destroy();
        type(register, R.id.ed_mobile, "13900000002");
        click(register, R.id.btn_register_fasong);
        ValidateUI validate = next(register, ValidateUI.class);
        awaitToast("发送验证码成功");
        type(validate, R.id.ed_code, "wrong");
        click(validate, R.id.btn_submit);
        awaitToast("验证码错误");
        // once the countdown ends, the button sends a code again
        shadowOf(getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        click(validate, R.id.sendCode);
        awaitToast("发送验证码成功");
        // SMSSDK.lastCode gives the code last sent to that number, so the test can type the right
        // one.
        type(validate, R.id.ed_code, SMSSDK.lastCode("13900000002"));
        click(validate, R.id.btn_submit);
        // Idling lets the verification answer post its screen start before next reads it.
        shadowOf(getMainLooper()).idle();
        SetPasswordUI2 password = next(validate, SetPasswordUI2.class);
        // The code screen must start only the password screen; a second start would fail here.
        assertNull(shadowOf(validate).getNextStartedActivity());
        type(password, R.id.ed_setPwd2_Pwd, "secret2");
        type(password, R.id.ed_setPwd2_Pwd1, "secret2");
        click(password, R.id.btn_inputLive);
        awaitSignedIn();
        next(password, TabUI.class);
        // The finished sign-up signs the user in and leaves the new mobile in the application.
        assertEquals("13900000002", app.getMobile());
        // chat is logged in: a peer's message comes to the chat list
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.addBody(new TextMessageBody("欢迎"));
        m.setReceipt(app.getUserId_2());
        EMChatServer.send("501", m);
        // The key "501" appears in the chat map once the peer's message reaches the application.
        await(() -> app.getChatMap().containsKey("501"));
        // Signing in through the API with the new password yields a token, which shows the
        // password was stored.
        assertNotNull(api("login", "mobile", "13900000002", "password", "secret2").getString("c"));

        // Submitting again with the same mobile must be refused, because it is now registered.
        click(password, R.id.btn_inputLive);
        awaitToast("该手机号已注册");
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        register("13700000003", "oldpass");
        FindPawordUI find = start(FindPawordUI.class);
        type(find, R.id.ed_findPwd_phone, "13700000003");
        click(find, R.id.btn_find_code);
        ValidateUI2 validate = next(find, ValidateUI2.class);
        shadowOf(getMainLooper()).idle();
        type(validate, R.id.ed_findPwd_code, SMSSDK.lastCode("13700000003"));
        click(validate, R.id.btn_submit_code);
        shadowOf(getMainLooper()).idle();
        SetPasswordUI set = next(validate, SetPasswordUI.class);
        CheckBox hide = (CheckBox) set.findViewById(R.id.cb_setPwd_pwd);
        // The box starts checked with the password hidden. One click switches the field to
        // HideReturnsTransformationMethod, which shows the text.
        assertTrue(hide.isChecked());
        hide.performClick();
        assertTrue(((EditText) set.findViewById(R.id.ed_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Five characters is one below the six-character minimum, so the toast shows and no screen
        // is started.
        type(set, R.id.ed_pwd, "12345");
        click(set, R.id.btn_setPwd);
        awaitToast("密码不能少于6位");
        assertNull(shadowOf(set).getNextStartedActivity());
        type(set, R.id.ed_pwd, "newpass");
        click(set, R.id.btn_setPwd);
        awaitToast("找回密码成功");
        next(set, LoginUI.class);
        // The new password signs in, while the old one gets a null answer.
        assertNotNull(api("login", "mobile", "13700000003", "password", "newpass"));
        assertNull(api("login", "mobile", "13700000003", "password", "oldpass"));
    }

    /**
     * Reads the most recent toast at once without waiting; the tests use it right after clicks
     * whose checks toast before any server call.
     */
    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
