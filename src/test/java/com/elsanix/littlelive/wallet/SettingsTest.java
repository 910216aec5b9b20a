/*
 * Tests the settings screens against the local test server, signing in through the Money helpers
 * first. The cache, version, blacklist and help checks all run on one VipSetUI in a fixed order:
 * each popup must close before the next row is tapped. Sign-out checks that the session held by
 * MyApplication is emptied and that screens are closed. Feedback is checked through the server's
 * in-memory store. The web pages are checked twice: once by the URL each WebView loaded, and once
 * by fetching that URL over HTTP.
 */
package com.elsanix.littlelive.wallet;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.ui.set.VipAboutUs;
import com.elsanix.littlelive.ui.set.VipBlacklistUI;
import com.elsanix.littlelive.ui.login.LoginUI;
import com.elsanix.littlelive.ui.set.VipHealpUI;
import com.elsanix.littlelive.ui.set.VipSetUI;
import com.elsanix.littlelive.ui.set.VipTicklingUI;
import com.elsanix.littlelive.ui.vip.VipAccountUI;
import com.elsanix.littlelive.ui.web.WebUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import java.util.List;

import static com.elsanix.littlelive.wallet.Money.api;
import static com.elsanix.littlelive.wallet.Money.get;
import static com.elsanix.littlelive.wallet.Money.popup;
import static com.elsanix.littlelive.wallet.Money.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: feedback, sign out, cache, version, and the pages about us, help and blacklist. */
public class SettingsTest extends TestBase {
    /**
     * Same host and port that Money posts its API calls to, so page URLs built here match what the
     * app loads.
     */
    private static final String HOST = "http://127.0.0.1:7777/";

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** The page a settings row opens in WebUI: its title and the URL its WebView loads. */
    private static String page(VipSetUI ui, int row) throws Exception {
        // The row is tapped first; the WebUI opened by that tap supplies both the title and the
        // URL that page returns.
        click(ui, row);
        WebUI web = next(ui, WebUI.class);
        return text(web, R.id.tv_title) + " " + shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
    }

    /** What the two-button popup asks, or null when none shows. */
    private static String asks(Activity ui) {
        // Relies on popup returning null when no popup holds this view, so a closed or
        // never-opened dialog yields null rather than an exception.
        TextView context = (TextView) popup(ui, R.id.pop_two_button_context);
        return context == null ? null : context.getText().toString();
    }

    @Test
    public void settingsClearTheCacheOfferTheNewVersionAndOpenTheirPages() throws Exception {
        // This account is only registered, never signed in, so that the signed-in user below can
        // blacklist it by userId.
        String blocked = api("register", "mobile", "13700000005", "password", "secret1").getString("userId");
        String c = signIn("13700000004");
        api("pullBlack", "c", c, "blackId", blocked);
        File cached = new File(app.getCacheDir(), "img.cache");
        // 3000 bytes go into the app cache so the size label has a known value: 3000 / 1024 =
        // 2.929…, which the screen shows rounded as 2.93KB.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        final VipSetUI ui = start(VipSetUI.class);
        // The version label is filled in by a server answer, so the asserts below must wait until
        // it is non-empty.
        await(() -> text(ui, R.id.tv_set_version).length() > 0);
        System.out.println(shows(ui));
        assertEquals("当前版本：1.0", text(ui, R.id.tv_set_version_now));
        assertEquals("1.0.1", text(ui, R.id.tv_set_version));
        assertEquals("2.93KB", text(ui, R.id.tv_dataSize));

        click(ui, R.id.ll_clear);
        assertEquals("确定要清除缓存吗？", asks(ui));
        // Clearing happens only on confirm: the size drops to 0B and the seeded file is deleted.
        popup(ui, R.id.pop_two_button_confirm).performClick();
        assertEquals("0B", text(ui, R.id.tv_dataSize));
        assertFalse(cached.exists());

        click(ui, R.id.ll_updateVersions);
        assertEquals("确定下载新版本？", asks(ui));
        popup(ui, R.id.pop_two_button_confirm).performClick();
        // Confirming the update opens the APK link of version 1.0.1 through an ACTION_VIEW intent
        // rather than downloading inside the app.
        Intent download = shadowOf(ui).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(HOST + "files/littlelive-1.0.1.apk", download.getDataString());

        assertEquals("关于我们 " + HOST + "system/aboutUs.do", page(ui, R.id.ll_aboutUs));
        // The help and blacklist URLs carry the session's c, so they differ for each signed-in
        // account.
        assertEquals("帮助 " + HOST + "system/help.do?c=" + c, page(ui, R.id.help));
        assertEquals("黑名单 " + HOST + "user/blackList.do?c=" + c, page(ui, R.id.rl_blackList));
        String nick = api("userInformationForStudio", "userId", blocked).getJSONObject("user").getString("nick");
        // The blacklist page itself is fetched to check that it names the account blacklisted at
        // the start.
        assertTrue(get(HOST + "user/blackList.do?c=" + c).contains(nick));

        // Making the installed version equal to the server's 1.0.1 means a newly started screen
        // should find nothing newer, so tapping update shows no popup.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        final VipSetUI updated = start(VipSetUI.class);
        await(() -> text(updated, R.id.tv_set_version).length() > 0);
        click(updated, R.id.ll_updateVersions);
        assertNull(asks(updated));
    }

    @Test
    public void signOutClosesTheScreensAndForgetsTheSession() throws Exception {
        signIn("13700000006");
        VipAccountUI behind = start(VipAccountUI.class);
        VipSetUI ui = start(VipSetUI.class);
        click(ui, R.id.tv_exitLogin);
        assertEquals("确定退出登录？", asks(ui));
        // Cancel must only close the dialog; the screen stays open and the session untouched.
        popup(ui, R.id.pop_two_button_cannel).performClick();
        assertNull(asks(ui));
        assertFalse(ui.isFinishing());

        click(ui, R.id.tv_exitLogin);
        popup(ui, R.id.pop_two_button_confirm).performClick();
        assertTrue(ui.isFinishing());
        // The VipAccountUI started earlier is finished too, not just the settings screen.
        assertTrue(behind.isFinishing());
        assertEquals("", app.getC());
        assertEquals("", app.getUserId_2());
        assertNull(app.getUsersBean());
        next(ui, LoginUI.class);
        // A new LoginUI, started after the session was emptied, must not move on to any other
        // screen by itself.
        LoginUI again = start(LoginUI.class);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void feedbackIsKeptByTheServerAndAnEmptyOneIsAskedFor() throws Exception {
        signIn("13700000001");
        VipTicklingUI ui = start(VipTicklingUI.class);
        // Submitting with nothing typed is refused with a toast and leaves the screen open.
        click(ui, R.id.btn_tickling_submit);
        awaitToast("请输入您要反馈的内容！");
        assertFalse(ui.isFinishing());

        type(ui, R.id.ed_tick, "直播间偶尔卡顿");
        // After the 7 typed characters the counter is expected to show 193 remaining.
        assertEquals("还可以输入193字", text(ui, R.id.tv_legth));
        click(ui, R.id.btn_tickling_submit);
        awaitToast("反馈成功");
        assertTrue(ui.isFinishing());
        // The server's feedback list is read directly, which shows the text and the sender's
        // userId were kept, not just that a toast appeared.
        List<JSONObject> kept = Money.store(server, "feedbacks");
        assertEquals("直播间偶尔卡顿", kept.get(0).getString("content"));
        assertEquals(Money.userId(), kept.get(0).getString("userId"));
    }

    @Test
    public void aboutUsHelpAndBlacklistScreensLoadTheirPages() throws Exception {
        String c = signIn("13700000002");
        // Each screen is started on its own here, without VipSetUI, and its WebView's last loaded
        // URL is read and then fetched.
        String about = shadowOf((WebView) start(VipAboutUs.class).findViewById(R.id.myWebView)).getLastLoadedUrl();
        assertEquals(HOST + "system/aboutUs.do", about);
        assertTrue(get(about).contains("直播社交应用"));
        String help = shadowOf((WebView) start(VipHealpUI.class).findViewById(R.id.help_webView)).getLastLoadedUrl();
        assertEquals(HOST + "system/help.do?c=" + c, help);
        assertTrue(get(help).contains("如何开始直播？"));
        String black = shadowOf((WebView) start(VipBlacklistUI.class).findViewById(R.id.black_webView)).getLastLoadedUrl();
        assertEquals(HOST + "user/blackList.do?c=" + c, black);
        assertTrue(get(black).contains("黑名单中没有用户"));
    }
}
