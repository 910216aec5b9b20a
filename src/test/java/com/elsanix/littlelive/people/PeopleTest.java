/*
 * Checks the people screens (room managers, the leaderboard page, user search and profiles)
 * against the test server, setting up accounts and relations with register and api before driving
 * each screen. signIn registers an account and puts its token c and user id into the shared
 * application; chatSignIn also signs in to chat for the test that opens a chat, and signOut
 * detaches the application from the chat manager after each test. The lists here load ten rows a
 * page and end with a footer row, so expected adapter counts are rows plus one. The lists are laid
 * out by hand at 480 by 4000 so that getChildAt finds their rows.
 */
package com.elsanix.littlelive.people;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.easemob.chat.EMChatManager;
import com.elsanix.littlelive.ui.dynamic.DynamicInfoUI;
import com.elsanix.littlelive.ui.home.LeaderboardUI;
import com.elsanix.littlelive.ui.home.ManagerUI;
import com.elsanix.littlelive.ui.home.SearchUI;
import com.elsanix.littlelive.ui.home.UserInfoUI;
import com.elsanix.littlelive.ui.message.ChatInfoUI;
import com.elsanix.littlelive.ui.message.MessageUI;
import com.elsanix.littlelive.ui.web.WebUI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, profiles, room managers and the leaderboard. */
public class PeopleTest extends TestBase {
    /**
     * The shared test application, into which signIn writes the session.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** Registers an account (nick 用户 + the mobile's last four digits) and signs the app in as it. */
    private JSONObject signIn(String mobile) throws Exception {
        JSONObject me = register(mobile, "secret1");
        app.setC(me.getString("c"));
        app.setUserId(me.getString("userId"));
        return me;
    }

    /** Signs in to the chat service too, as LoginUI does. */
    private void chatSignIn(String userId) {
        app.initChat();
        app.getChatSession().setUser(userId);
        app.getChatSession().setPwd("654321");
        app.login();
    }

    /** The chat service lives on in the process: this test's application stops listening to it. */
    @After
    public void signOut() {
        EMChatManager.getInstance().unregisterEventListener(app);
    }

    /**
     * Reads a TextView's text inside a row or other view by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Resource id that the ImageView's drawable was created from, so a test can tell which icon is
     * shown.
     */
    private static int art(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the item of the set popup that the screen shows last. */
    private static void pop(int id) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        w.getContentView().findViewById(id).performClick();
    }

    /** The URL and title of the WebUI that the screen opens next. */
    private static String web(Activity a) {
        // Also asserts that the next screen started is WebUI, then joins the title and the URL
        // with a single space.
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(WebUI.class.getName(), it.getComponent().getClassName());
        return it.getStringExtra("title") + " " + it.getStringExtra("url");
    }

    /** The nicks that the list's rows show, in order. */
    private static List<String> rows(ListView lv, int nickId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Rows without the nick view, such as the footer, are skipped.
            View nick = lv.getChildAt(i).findViewById(nickId);
            if (nick != null) {
                out.add(((TextView) nick).getText().toString());
            }
        }
        return out;
    }

    /** What a GET of this URL (a WebView's load) answers. */
    private static String get(String url) throws Exception {
        // Fetches the URL with OkHttp so the test can read what the server serves to the WebView.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private static void more(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // Builds the footer row through getView and clicks it to load the next page.
        a.getView(a.getCount() - 1, null, lv).performClick();
    }

    @Test
    public void managersPageByPageAndCancelRemovesOne() throws Exception {
        String c = signIn("13600000000").getString("c");
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Mobiles 13600000001 to 13600000012 give nicks 用户0001 to 用户0012, and each is made a
            // manager of the signed-in user.
            String id = register("136000000" + (i < 10 ? "0" + i : i), "secret1").getString("userId");
            api("addManager", "c", c, "userId", id);
            ids.add(id);
        }
        ManagerUI ui = start(ManagerUI.class);
        final ListView lv = (ListView) ui.findViewById(R.id.lv_live_manager);
        lv.layout(0, 0, 480, 4000);
        // First page: ten managers plus the footer.
        await(() -> lv.getAdapter().getCount() == 10 + 1);
        more(lv);
        await(() -> lv.getAdapter().getCount() == 12 + 1);
        lv.layout(0, 0, 480, 4000);
        assertEquals("用户0001", rows(lv, R.id.tv_manager_nick).get(0));
        assertEquals("用户0012", rows(lv, R.id.tv_manager_nick).get(11));

        // Cancelling 用户0001 removes it on the server, and the list reloads page 1 (10 + 1)
        // starting at 用户0002; the next page then brings the total to 11 rows, and a second cancel
        // leaves 10 on the server.
        lv.getChildAt(0).findViewById(R.id.tv_manager_cancel).performClick();
        await(() -> lv.getAdapter().getCount() == 10 + 1);
        assertFalse(api("roomManagerList", "c", c).getJSONArray("list").toJSONString().contains("\"" + ids.get(0) + "\""));
        lv.layout(0, 0, 480, 4000);
        assertEquals("用户0002", rows(lv, R.id.tv_manager_nick).get(0));
        more(lv);
        await(() -> lv.getAdapter().getCount() == 11 + 1);
        lv.layout(0, 0, 480, 4000);
        lv.getChildAt(0).findViewById(R.id.tv_manager_cancel).performClick();
        await(() -> api("roomManagerList", "c", c).getJSONArray("list").size() == 10);
        assertFalse(api("roomManagerList", "c", c).getJSONArray("list").toJSONString().contains("\"" + ids.get(1) + "\""));
    }

    @Test
    public void leaderboardLoadsTheRankPageTheServerMakesFromItsStore() throws Exception {
        String rich = register("13500000001", "secret1").getString("c");
        String anchor = register("13500000002", "secret1").getString("userId");
        // The first account pays and sends gift 2 to the second, so the rank page built from the
        // server's store must list 用户0001 and leave out 用户0002.
        pay(rich, "1");
        api("sendGift", "c", rich, "anchorId", anchor, "giftId", "2");

        LeaderboardUI ui = start(LeaderboardUI.class);
        String url = shadowOf((WebView) ui.findViewById(R.id.wb_leader)).getLastLoadedUrl();
        // The WebView loads the service host plus the rank list path with type=2.
        assertEquals(ui.getString(R.string.service_host_address) + ui.getString(R.string.rankList) + "?type=2", url);
        String page = get(url);
        assertTrue(page, page.contains("用户0001") && page.contains("<em>1</em> 5淇币") && !page.contains("用户0002"));
    }

    @Test
    public void searchListsMatchesPageByPageFollowsAndOpensTheProfile() throws Exception {
        String c = signIn("13400000000").getString("c");
        for (int i = 1; i <= 12; i++) {
            // Mobiles 13400000101 to 13400000112 give 用户0101 to 用户0112. With the signer's 用户0000,
            // "用户0" matches 13 and "用户01" matches 12.
            register("134000001" + (i < 10 ? "0" + i : i), "secret1");
        }
        SearchUI ui = start(SearchUI.class);
        // An empty query only shows a toast.
        click(ui, R.id.ll_right);
        awaitToast("请你输入要搜索的内容");
        EditText query = (EditText) ui.findViewById(R.id.title_search);
        query.setText("用户0");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView lv = (ListView) ui.findViewById(R.id.lv_search);
        await(() -> lv.getAdapter().getCount() == 10 + 1);
        Thread.sleep(300); // the list's own first load of page 1 answers too
        await(() -> lv.getAdapter().getCount() == 10 + 1);
        more(lv);
        await(() -> lv.getAdapter().getCount() == 13 + 1);
        query.setText("用户01");
        click(ui, R.id.ll_right);
        await(() -> lv.getAdapter().getCount() == 10 + 1);
        more(lv);
        await(() -> lv.getAdapter().getCount() == 12 + 1);
        lv.layout(0, 0, 480, 4000);
        // Row 1 is 用户0102, with zero fans and zero follows and the follow button still offered.
        View row = lv.getChildAt(1);
        assertEquals("用户0102 粉丝：0 关注： 0 关注", text(row, R.id.search_nick) + " " + text(row, R.id.search_fansCount)
                + " " + text(row, R.id.search_focusCount) + " " + text(row, R.id.tv_concern));
        // Following shows a toast, relabels the button 已关注 and puts 用户0102 first in the server's
        // focus list.
        row.findViewById(R.id.tv_concern).performClick();
        awaitToast("关注成功");
        lv.layout(0, 0, 480, 4000);
        assertEquals("已关注", text(lv.getChildAt(1), R.id.tv_concern));
        assertEquals("用户0102", api("recommendFocusList", "c", c).getJSONArray("focusList").getJSONObject(0).getString("nick"));

        lv.performItemClick(lv.getChildAt(1), 1, lv.getItemIdAtPosition(1));
        final UserInfoUI info = next(ui, UserInfoUI.class);
        await(() -> text(info, R.id.tv_user_info_name).equals("用户0102"));
        // The profile counts one fan: the follow just made.
        assertEquals("1", text(info, R.id.tv_user_info_fansCount));
    }

    @Test
    public void searchWithNoMatchShowsTheNoResultText() throws Exception {
        signIn("13400000000");
        SearchUI ui = start(SearchUI.class);
        type(ui, R.id.title_search, "无此人");
        click(ui, R.id.ll_right);
        await(() -> ui.findViewById(R.id.tv_search_no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ui.findViewById(R.id.lv_search).getVisibility());
    }

    @Test
    public void profileShowsTheUserAndLikesReportsBlocksChatsAndOpensPages() throws Exception {
        JSONObject me = signIn("13300000000");
        chatSignIn(me.getString("userId"));
        JSONObject her = register("13300000001", "secret1");
        final String id = her.getString("userId");
        String hc = her.getString("c");
        // Gives her a gender, signature and job and one post, and makes the signed-in user follow
        // her.
        api("updateUserInfo", "c", hc, "gender", "2", "sign", "爱唱歌", "work", "歌手");
        String post = api("publish", "c", hc, "content", "第一条动态").getString("id");
        api("userFocus", "c", me.getString("c"), "id", id, "type", "1");

        // a profile that could not load opens no chat
        UserInfoUI gone = start(UserInfoUI.class, new Intent().putExtra("id", "99999").putExtra("c", hc));
        awaitToast("用户不存在");
        click(gone, R.id.iv_user_info_set_chat);
        assertNull(shadowOf(gone).getNextStartedActivity());

        final UserInfoUI ui = start(UserInfoUI.class, new Intent().putExtra("id", id).putExtra("c", hc));
        final GridView grid = (GridView) ui.findViewById(R.id.gv_user_info_dynamic);
        await(() -> text(ui, R.id.tv_user_info_name).equals("用户0001") && grid.getAdapter().getCount() == 1);
        // The profile number is 100000 plus the numeric id, so id 7 shows 100007. Follows are 0
        // and fans are 1 from the follow made above.
        assertEquals("爱唱歌 " + (100000 + Integer.parseInt(id)) + " 歌手 0 1",
                text(ui, R.id.tv_user_info_sign) + " " + text(ui, R.id.tv_user_info_no) + " " + text(ui, R.id.tv_user_info_work)
                        + " " + text(ui, R.id.tv_user_info_focusCount) + " " + text(ui, R.id.tv_user_info_fansCount));
        // Gender "2" shows the girl_tag icon.
        assertEquals(R.drawable.girl_tag, art(ui, R.id.iv_user_info_gender));
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        Intent open = shadowOf(ui).getNextStartedActivity();
        // Tapping the grid's only post opens DynamicInfoUI with that post's id.
        assertEquals(DynamicInfoUI.class.getName() + " " + post, open.getComponent().getClassName() + " " + open.getStringExtra("id"));

        click(ui, R.id.iv_user_info_set_like);
        awaitToast("点赞成功");
        // The like raises her likeCount to 1. The report and block then come from the popup opened
        // by the settings icon, and the block is recorded on the server.
        assertEquals("1", api("userInformationForStudio", "userId", id).getJSONObject("userInfo").getString("likeCount"));
        click(ui, R.id.iv_user_info_set);
        pop(R.id.tv_pop_user_info_report);
        awaitToast("举报成功");
        click(ui, R.id.iv_user_info_set);
        pop(R.id.tv_pop_user_info_pullblack);
        awaitToast("拉黑成功");
        assertEquals("1", api("black", "c", me.getString("c"), "anchorId", id).getString("isBlack"));

        String host = ui.getString(R.string.service_host_address);
        click(ui, R.id.rl_vip_user_info_round1);
        // The contribution list is keyed by her userId, and the post list by her token with
        // type=1.
        assertEquals("贡献榜 " + host + ui.getString(R.string.contributionList) + "?userId=" + id, web(ui));
        click(ui, R.id.rl_vip_user_info_round3);
        String posts = web(ui);
        assertEquals("动态 " + host + ui.getString(R.string.dynamicList) + "?c=" + hc + "&type=1", posts);
        // substring(3) drops the two-character title and the space, which leaves the URL; the page
        // it serves must contain her post.
        assertTrue(get(posts.substring(3)).contains("第一条动态"));

        // A sent chat message makes her conversation the third row (position 2) of the messages
        // list, under her nick.
        click(ui, R.id.iv_user_info_set_chat);
        ChatInfoUI chat = next(ui, ChatInfoUI.class);
        type(chat, R.id.et_chat_info, "你好");
        click(chat, R.id.tv_chat_info_send);
        MessageUI centre = start(MessageUI.class);
        ListView rows = (ListView) centre.findViewById(R.id.xlv_message);
        rows.layout(0, 0, 480, 4000);
        assertEquals("用户0001", text(rows.getChildAt(2), R.id.tv_message_name));
    }

    @Test
    public void ownProfileRefusesLikeAndReport() throws Exception {
        JSONObject me = signIn("13300000000");
        final UserInfoUI ui = start(UserInfoUI.class,
                new Intent().putExtra("id", me.getString("userId")).putExtra("c", me.getString("c")));
        // On the user's own profile, both like and report are refused with a toast.
        click(ui, R.id.iv_user_info_set_like);
        awaitToast("不能给自己点赞");
        click(ui, R.id.iv_user_info_set);
        pop(R.id.tv_pop_user_info_report);
        awaitToast("不能举报自己");
    }
}
