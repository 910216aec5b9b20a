/*
 * Tests the home tabs against the test server. signIn registers an account and puts its c, userId
 * and server profile into the application. room registers another account that creates a titled
 * room. page looks up a category fragment in HomeUI's pager and waits until its list holds the
 * expected number of rooms. The tests cover TabUI's tab screens and back handling, radio buttons
 * kept in step with the pager, the hot page's banner, reloading after a new room, opening a room,
 * and the header's search and leaderboard links.
 */
package com.elsanix.littlelive.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.adapter.HomeGridAdapter;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.enums.EnumTAB;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.home.HomeFragmentUI;
import com.elsanix.littlelive.ui.home.HomeUI;
import com.elsanix.littlelive.ui.home.LivePlayerUI;
import com.elsanix.littlelive.ui.home.SearchUI;
import com.elsanix.littlelive.ui.web.WebUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends TestBase {
    /**
     * The application whose login fields signIn fills and the screens read.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private void signIn(String mobile) throws Exception {
        JSONObject me = register(mobile, "secret1");
        app.setC(me.getString("c"));
        app.setUserId(me.getString("userId"));
        // The profile comes from the server and is converted to UsersBean, so the screens show
        // what the server holds.
        app.setUsersBean(api("userInformationForStudio", "c", me.getString("c"), "userId", me.getString("userId"))
                .toJavaObject(UsersBean.class));
    }

    private static String room(String mobile, String title) throws Exception {
        String c = register(mobile, "secret1").getString("c");
        // Returns the id from the room object in the creatRoom answer.
        return api("creatRoom", "c", c, "title", title).getJSONObject("room").getString("id");
    }

    /** The page of the given type, once its rooms are listed. */
    private static ListView page(HomeUI home, int type, int rooms) throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_home);
        // Categories count from 1 and pager items count from 0, so type 2 is item 1.
        HomeFragmentUI fragment = (HomeFragmentUI) ((com.elsanix.littlelive.adapter.HomePagerAdapter) pager.getAdapter()).getItem(type - 1);
        // The fragment has a view only after the pager has attached it.
        await(() -> fragment.getView() != null);
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_home_fragment);
        // The list has header views, so the room adapter is reached through HeaderViewListAdapter,
        // and getViewCount counts rooms only.
        await(() -> list.getAdapter() != null && ((HomeGridAdapter<?>) ((HeaderViewListAdapter) list.getAdapter())
                .getWrappedAdapter()).getViewCount() == rooms);
        return list;
    }

    @Test
    public void tabUiHoldsEveryTabAndBackOnATabLeavesTheApp() throws Exception {
        signIn("13300000000");
        TabUI tab = start(TabUI.class);
        TabHost host = tab.getTabHost();
        assertEquals(EnumTAB.HOME.name(), host.getCurrentTabTag());
        Activity home = null;
        for (EnumTAB t : EnumTAB.values()) {
            // Robolectric's TabHost keeps each tab's intent without starting it, so each tab's
            // screen is built from that intent here.
            Intent intent = shadowOf(shadowOf(host).getSpecByTag(t.name())).getContentAsIntent();
            Activity screen = Robolectric.buildActivity(t.getClazz(), intent).setup().get();
            assertEquals(t.getClazz(), screen.getClass());
            // Keeps the screen of the first enum tab for the back test.
            home = home == null ? screen : home;
        }
        // Back on a tab screen must finish both that screen and TabUI.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(tab.isFinishing());
    }

    @Test
    public void homeListsTheRoomsOfEachCategoryAndOpensOne() throws Exception {
        signIn("13300000001");
        String first = room("13300000002", "第一个直播");
        HomeUI home = start(HomeUI.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_home);
        RadioGroup types = (RadioGroup) home.findViewById(R.id.rg_home_type);
        // The pager opens on item 1, and the second radio button is checked to match.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.rb_home_type_2, types.getCheckedRadioButtonId());
        // The room shows up on the hot page (type 2), while type 1 lists none.
        ListView hot = page(home, 2, 1);
        assertTrue(shows(home).contains("[第一个直播]"));
        page(home, 1, 0);
        // The banner sits in the hot list's header and shows once its pager has items.
        final ViewPager banner = (ViewPager) hot.findViewById(R.id.vp_banner);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, hot.findViewById(R.id.rl_banner).getVisibility());
        // Type 3 lists the same single room but hides its banner.
        assertEquals(View.GONE, page(home, 3, 1).findViewById(R.id.rl_banner).getVisibility());

        // A radio click moves the pager, and a page change checks the matching radio button.
        click(home, R.id.rb_home_type_3);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(R.id.rb_home_type_4, types.getCheckedRadioButtonId());

        click(home, R.id.rb_home_type_2);
        // A second room is created after the hot page loaded, so it appears only after the reload
        // below.
        room("13300000003", "第二个直播");
        ((HomeFragmentUI) ((com.elsanix.littlelive.adapter.HomePagerAdapter) pager.getAdapter()).getItem(1)).onLoad(1);
        // Waits for the reload to list both rooms.
        hot = page(home, 2, 2);

        // Lays out the list so its rows exist as children; a cell in the second child row should
        // open the first room created.
        hot.layout(0, 0, 480, 2000);
        ((android.view.ViewGroup) hot.getChildAt(1)).getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LivePlayerUI.class.getName(), intent.getComponent().getClassName());
        // The room reaches LivePlayerUI as the serializable extra "room".
        assertEquals(first, ((RoomBean) intent.getSerializableExtra("room")).getId());
    }

    @Test
    public void headerOpensSearchAndTheLeaderboard() throws Exception {
        signIn("13300000004");
        HomeUI home = start(HomeUI.class);
        click(home, R.id.iv_home_search);
        // next fails unless SearchUI was the last activity started.
        next(home, SearchUI.class);
        click(home, R.id.iv_head_leadboard);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebUI.class.getName(), web.getComponent().getClassName());
        assertEquals("排行榜", web.getStringExtra("title"));
        // The leaderboard opens WebUI with the title extra and a URL ending in rankList.do.
        assertTrue(web.getStringExtra("url").endsWith("rankList.do"));
    }
}
