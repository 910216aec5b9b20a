package com.elsanix.littlelive.people;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.ui.home.LeaderboardUI;
import com.elsanix.littlelive.ui.home.ManagerUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, profiles, room managers and the leaderboard. */
public class PeopleTest extends TestBase {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** Registers an account (nick 用户 + the mobile's last four digits) and signs the app in as it. */
    private JSONObject signIn(String mobile) throws Exception {
        JSONObject me = register(mobile, "secret1");
        app.setC(me.getString("c"));
        app.setUserId(me.getString("userId"));
        return me;
    }

    /** The nicks that the list's rows show, in order. */
    private static List<String> rows(ListView lv, int nickId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View nick = lv.getChildAt(i).findViewById(nickId);
            if (nick != null) {
                out.add(((TextView) nick).getText().toString());
            }
        }
        return out;
    }

    /** What a GET of this URL (a WebView's load) answers. */
    private static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private static void more(ListView lv) {
        ListAdapter a = lv.getAdapter();
        a.getView(a.getCount() - 1, null, lv).performClick();
    }

    @Test
    public void managersPageByPageAndCancelRemovesOne() throws Exception {
        String c = signIn("13600000000").getString("c");
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String id = register("136000000" + (i < 10 ? "0" + i : i), "secret1").getString("userId");
            api("addManager", "c", c, "userId", id);
            ids.add(id);
        }
        ManagerUI ui = start(ManagerUI.class);
        final ListView lv = (ListView) ui.findViewById(R.id.lv_live_manager);
        lv.layout(0, 0, 480, 4000);
        await(() -> lv.getAdapter().getCount() == 10 + 1);
        more(lv);
        await(() -> lv.getAdapter().getCount() == 12 + 1);
        lv.layout(0, 0, 480, 4000);
        assertEquals("用户0001", rows(lv, R.id.tv_manager_nick).get(0));
        assertEquals("用户0012", rows(lv, R.id.tv_manager_nick).get(11));

        lv.getChildAt(0).findViewById(R.id.tv_manager_cancel).performClick();
        await(() -> lv.getAdapter().getCount() == 10 + 1);
        assertFalse(api("roomManagerList", "c", c).getJSONArray("list").toJSONString().contains("\"" + ids.get(0) + "\""));
        lv.layout(0, 0, 480, 4000);
        assertEquals("用户0002", rows(lv, R.id.tv_manager_nick).get(0));
        lv.getChildAt(0).findViewById(R.id.tv_manager_cancel).performClick();
        await(() -> api("roomManagerList", "c", c).getJSONArray("list").size() == 10);
        assertFalse(api("roomManagerList", "c", c).getJSONArray("list").toJSONString().contains("\"" + ids.get(1) + "\""));
    }

    @Test
    public void leaderboardLoadsTheRankPageTheServerMakesFromItsStore() throws Exception {
        String rich = register("13500000001", "secret1").getString("c");
        String anchor = register("13500000002", "secret1").getString("userId");
        String trans = api("userRecharge", "c", rich, "channel", "2", "dealType", "2", "amt", "1").getString("transNo");
        get("http://127.0.0.1:7777/pay/updateTransStatusForAlipay.do?trade_status=TRADE_SUCCESS&total_amount=1"
                + "&out_trade_no=" + trans);
        api("sendGift", "c", rich, "anchorId", anchor, "giftId", "2");

        LeaderboardUI ui = start(LeaderboardUI.class);
        String url = shadowOf((WebView) ui.findViewById(R.id.wb_leader)).getLastLoadedUrl();
        assertEquals(ui.getString(R.string.service_host_address) + ui.getString(R.string.rankList) + "?type=2", url);
        String page = get(url);
        assertTrue(page, page.contains("用户0001") && page.contains("<em>1</em> 5淇币") && !page.contains("用户0002"));
    }
}
