package com.elsanix.littlelive.wallet;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.ui.set.VipAboutUs;
import com.elsanix.littlelive.ui.set.VipBlacklistUI;
import com.elsanix.littlelive.ui.set.VipHealpUI;
import com.elsanix.littlelive.ui.set.VipTicklingUI;

import org.junit.Test;

import java.util.List;

import static com.elsanix.littlelive.wallet.Money.api;
import static com.elsanix.littlelive.wallet.Money.get;
import static com.elsanix.littlelive.wallet.Money.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: feedback, sign out, cache, version, and the pages about us, help and blacklist. */
public class SettingsTest extends TestBase {
    private static final String HOST = "http://127.0.0.1:7777/";

    @Test
    public void feedbackIsKeptByTheServerAndAnEmptyOneIsAskedFor() throws Exception {
        signIn("13700000001");
        VipTicklingUI ui = start(VipTicklingUI.class);
        click(ui, R.id.btn_tickling_submit);
        awaitToast("请输入您要反馈的内容！");
        assertFalse(ui.isFinishing());

        type(ui, R.id.ed_tick, "直播间偶尔卡顿");
        assertEquals("还可以输入193字", text(ui, R.id.tv_legth));
        click(ui, R.id.btn_tickling_submit);
        awaitToast("反馈成功");
        assertTrue(ui.isFinishing());
        List<JSONObject> kept = Money.store(server, "feedbacks");
        assertEquals("直播间偶尔卡顿", kept.get(0).getString("content"));
        assertEquals(Money.userId(), kept.get(0).getString("userId"));
    }

    @Test
    public void aboutUsHelpAndBlacklistScreensLoadTheirPages() throws Exception {
        String blocked = api("register", "mobile", "13700000003", "password", "secret1").getString("userId");
        String c = signIn("13700000002");
        api("pullBlack", "c", c, "blackId", blocked);
        String nick = api("userInformationForStudio", "userId", blocked).getJSONObject("user").getString("nick");

        String about = shadowOf((WebView) start(VipAboutUs.class).findViewById(R.id.myWebView)).getLastLoadedUrl();
        assertEquals(HOST + "system/aboutUs.do", about);
        assertTrue(get(about).contains("直播社交应用"));
        String help = shadowOf((WebView) start(VipHealpUI.class).findViewById(R.id.help_webView)).getLastLoadedUrl();
        assertEquals(HOST + "system/help.do?c=" + c, help);
        assertTrue(get(help).contains("如何开始直播？"));
        String black = shadowOf((WebView) start(VipBlacklistUI.class).findViewById(R.id.black_webView)).getLastLoadedUrl();
        assertEquals(HOST + "user/blackList.do?c=" + c, black);
        assertTrue(get(black).contains(nick));
    }
}
