/*
 * Drives the posts screens under Robolectric against the local HTTP server at HOST. Each test
 * creates accounts and posts through the API helpers, then opens screens and checks what they
 * load, show and send. Each test first signs a fresh mobile number in through signIn, which keeps
 * the session token in c and on MyApplication; publishing posts and building feed URLs both need
 * that token, so signIn must come first. The feed tests reach DynamicUI through feed and read its
 * two page WebViews through page. Screens get server answers asynchronously, so UI checks wait on
 * await conditions instead of asserting right after a click.
 */
package com.elsanix.littlelive.posts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.dynamic.DynamicInfoUI;
import com.elsanix.littlelive.ui.dynamic.DynamicUI;
import com.elsanix.littlelive.ui.dynamic.ReleaseUI;
import com.elsanix.littlelive.ui.dynamic.lib.WheelView;
import com.elsanix.littlelive.ui.vip.VipMyDynamicUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The posts tab (feed, detail, release) and my posts, through their screens against the server stand-in. */
public class PostsTest extends TestBase {
    /**
     * Every expected URL in this class is built from this base, so it must match where the app
     * sends its requests or the URL comparisons fail.
     */
    private static final String HOST = "http://127.0.0.1:7777/";
    /**
     * Session token of the account signIn last registered; null until then. A second signIn
     * overwrites it, so in the detail test later api calls would run as the viewer, not the
     * author.
     */
    private String c;

    /** Registers mobile and signs it in as LoginUI does; returns the server's answer. */
    private JSONObject signIn(String mobile) throws Exception {
        // The token is kept in c for the api calls and set on the application so the screens make
        // their requests as this user.
        JSONObject u = register(mobile, "123456");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        c = u.getString("c");
        app.setC(c);
        app.setUserId(u.getString("userId"));
        return u;
    }

    /**
     * Fetches url synchronously with a new OkHttpClient and returns the whole body, so tests can
     * compare what screens loaded or saved with what the server serves.
     */
    private static byte[] get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /**
     * Returns the posts tab's activity only after both of its page fragments are attached.
     */
    private DynamicUI feed() throws Exception {
        // TabUI's posts tab (Robolectric's TabHost keeps the tab's intent but starts no activity in it)
        TabUI tab = start(TabUI.class);
        // The tab spec tagged DYNAMIC carries the intent the tab would start; replaying it through
        // buildActivity gives DynamicUI the same extras.
        Intent intent = shadowOf(shadowOf(tab.getTabHost()).getSpecByTag("DYNAMIC")).getContentAsIntent();
        final DynamicUI dynamic = Robolectric.buildActivity(DynamicUI.class, intent).setup().get();
        // The fragments are added after setup, so a count of 2 is waited for rather than asserted;
        // page indexes 0 and 1 are only valid once this returns.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dynamic.getSupportFragmentManager().getFragments().size() == 2;
            }
        });
        return dynamic;
    }

    /**
     * Casts fragment i's root view to WebView; index 0 is the feed queried with type=2 and index 1
     * the one with type=3, as the first test asserts.
     */
    private static WebView page(DynamicUI dynamic, int i) {
        return (WebView) dynamic.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** Turns the popup's first wheel to index and confirms. */
    private static void pick(int index) {
        // Takes the application's most recent popup, so it must run right after the popup meant
        // has opened; a later popup replaces it as latest.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((WheelView) popup.getContentView().findViewById(R.id.options1)).setCurrentItem(index);
        // In the release test the first confirm takes a province at index 2 and opens a second
        // popup, where the next pick chooses the city.
        popup.getContentView().findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void feedPagesFollowTheRadioGroupOpenPostsAndSaveImages() throws Exception {
        signIn("13800000001");
        // The post is published before the feed opens, so page 0 already lists it.
        String id = api("publish", "c", c, "content", "第一条动态").getString("id");
        DynamicUI dynamic = feed();
        ViewPager pager = (ViewPager) dynamic.findViewById(R.id.vp_dynamic);
        RadioGroup group = (RadioGroup) dynamic.findViewById(R.id.rg_radioGroup);
        // Pages 0 and 1 are expected to load this URL ending in 2 and 3; the one ending in 2 is
        // fetched again below to read the feed HTML.
        String url = HOST + "dynamic/dynamicList.do?c=" + c + "&type=";
        assertEquals(url + "2", shadowOf(page(dynamic, 0)).getLastLoadedUrl());
        assertEquals(url + "3", shadowOf(page(dynamic, 1)).getLastLoadedUrl());
        // The radio group and the pager drive each other: checking a button moves the pager, and
        // moving the pager checks the button, so both directions are checked.
        group.check(R.id.rg_friend);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(R.id.rg_dynamic, group.getCheckedRadioButtonId());

        // The HTML is fetched directly to confirm the page holds the post and calls
        // android.onClickDemo with its id when tapped.
        String html = new String(get(url + "2"), "UTF-8");
        assertTrue(html, html.contains("第一条动态") && html.contains("android.onClickDemo('" + id + "')"));
        // the page's tap on the post
        Object js = shadowOf(page(dynamic, 0)).getJavascriptInterface("android");
        // The object registered under "android" is reached by reflection because its class is not
        // visible here; setAccessible lets the call through even if that class is not public.
        Method onClickDemo = js.getClass().getMethod("onClickDemo", String.class);
        onClickDemo.setAccessible(true);
        onClickDemo.invoke(js, id);
        DynamicInfoUI info = next(dynamic, DynamicInfoUI.class);
        assertEquals(id, info.getDynamicId());

        // long press on an image: 保存到手机
        String image = HOST + "files/avatar.png";
        // An image hit-test result makes the context menu treat the long press as landing on that
        // image, whose URL is downloaded below for comparison.
        shadowOf(page(dynamic, 0)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        ContextMenuBuilder menu = new ContextMenuBuilder(dynamic);
        page(dynamic, 0).createContextMenu(menu);
        assertEquals("保存到手机", menu.getItem(0).getTitle());
        menu.performItemAction(menu.getItem(0), 0);
        // Saving finishes asynchronously; the toast then holds the saved file's path right after
        // the fixed prefix.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith("图片已保存至");
            }
        });
        // Cutting off the prefix's length leaves the path: a toast of the prefix followed by
        // /x/a.png gives /x/a.png, whose bytes must equal the image's.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至".length()));
        assertArrayEquals(get(image), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void detailShowsThePostAndCommentsAndTakesLikesCommentsAndReplies() throws Exception {
        // The author posts and adds a comment and a reply linked to it by parentId; a second
        // account then views the post, so likes and comments come from someone other than the
        // author.
        JSONObject author = signIn("13800000002");
        String id = api("publish", "c", c, "content", "今天直播").getString("id");
        String first = api("dynamicReply", "c", c, "dynamicId", id, "type", "2", "content", "沙发").getString("id");
        api("dynamicReply", "c", c, "dynamicId", id, "type", "2", "content", "谢谢", "parentId", first);
        signIn("13800000003");
        final DynamicInfoUI info = start(DynamicInfoUI.class, new Intent().putExtra("id", id));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The nick is filled only once the detail answer arrives, so it marks the screen
                // as loaded before other texts are read.
                return text(info, R.id.info_tv_nick).length() > 0;
            }
        });
        String shows = shows(info);
        // The time is read back from the screen, so the check does not depend on how the screen
        // formats it.
        assertTrue(shows, shows.contains("[用户0002] [" + text(info, R.id.info_tv_time) + "] [今天直播]"));
        assertTrue(shows, shows.contains("[用户0002:] [沙发] [用户0002回复用户0002:] [谢谢]"));
        // One view, this visit, and two comments, the reply counting as one of them.
        assertEquals("1", text(info, R.id.tv_liulan));
        assertEquals("2", text(info, R.id.tv_pinglun));
        assertEquals(author.getString("nick"), text(info, R.id.info_tv_nick));

        // A second like from the same account is refused, and the count stays at 1.
        click(info, R.id.ll_dianzan);
        awaitToast("点赞成功");
        awaitText(info, R.id.tv_dianzan, "1");
        ImageView zan = (ImageView) info.findViewById(R.id.iv_info_zan);
        assertEquals(R.drawable.zan_true, shadowOf(zan.getDrawable()).getCreatedFromResId());
        click(info, R.id.ll_dianzan);
        awaitToast("您已经赞过了");
        assertEquals("1", text(info, R.id.tv_dianzan));

        // Sending with an empty box is refused. A face is picked next, idleFor letting its panel
        // appear first, and text is appended after it, so the sent content is the face's tag
        // followed by the text.
        click(info, R.id.ib_comment);
        awaitToast("请输入内容");
        click(info, R.id.im_Smile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pickFace(info, 0);
        ((EditText) info.findViewById(R.id.et_dynamic_comment)).append("写得好");
        click(info, R.id.ib_comment);
        awaitToast("评论成功");
        awaitText(info, R.id.tv_pinglun, "3");
        assertTrue(shows(info).contains("[用户0003:] [[微笑]写得好]"));

        ListView list = (ListView) info.findViewById(R.id.dynamic_ListView);
        // Tapping the first comment makes the next send a reply to its author, shown in the hint;
        // after sending, the hint returns to the default.
        list.performItemClick(list.getChildAt(0), 0, 0);
        EditText comment = (EditText) info.findViewById(R.id.et_dynamic_comment);
        assertEquals("回复用户0002:", comment.getHint().toString());
        comment.setText("同意");
        click(info, R.id.ib_comment);
        awaitToast("评论成功");
        awaitText(info, R.id.tv_pinglun, "4");
        assertEquals("请输入你想发表的评论", comment.getHint().toString());
        assertTrue(shows(info).contains("[用户0002:] [沙发] [用户0002回复用户0002:] [谢谢] [用户0003回复用户0002:] [同意]"));
    }

    /**
     * Waits until the TextView id in a shows exactly value; counts change only after a server
     * round trip, so they are checked this way.
     */
    private static void awaitText(final Activity a, final int id, final String value) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(a, id));
            }
        });
    }

    @Test
    public void releaseSendsTextPlaceAndPicturesAndThePostIsInTheFeed() throws Exception {
        // The release screen is opened from the feed's button, so that after publishing, page 0's
        // last URL can be fetched to find the new post.
        signIn("13800000004");
        DynamicUI dynamic = feed();
        click(dynamic, R.id.fa_bu);
        final ReleaseUI release = next(dynamic, ReleaseUI.class);
        type(release, R.id.et_release_content, "新的一天");
        // Province index 2 and its first city are read from the API, so the expected place matches
        // what the wheels offer; pick(2) and pick(0) below must use the same indexes.
        JSONObject province = api("provinceList").getJSONArray("province").getJSONObject(2);
        String city = api("cityList", "id", province.getString("id")).getJSONArray("city").getJSONObject(0).getString("name");
        // The address is clicked again on each check until a popup is showing, since an early
        // click may not open one.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(release, R.id.tv_release_address);
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        pick(2);
        // The city popup opens after the province is confirmed, so it must be showing before the
        // second pick.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
            }
        });
        pick(0);
        // The address shown is the province name directly followed by the city name, with no
        // separator.
        String place = province.getString("name") + city;
        assertEquals(place, text(release, R.id.tv_release_address));

        // A PNG from the server is written to a temp file and returned as the picker's result;
        // afterwards the images row must hold two children.
        File picture = File.createTempFile("pic", ".png");
        Files.write(picture.toPath(), get(HOST + "files/avatar.png"));
        click(release, R.id.iv_release_add);
        Intent pickIntent = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        shadowOf(release).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(2, ((LinearLayout) release.findViewById(R.id.ll_release_images)).getChildCount());

        click(release, R.id.ll_right);
        awaitToast("发布成功");
        assertTrue(release.isFinishing());
        String html = new String(get(shadowOf(page(dynamic, 0)).getLastLoadedUrl()), "UTF-8");
        assertTrue(html, html.contains("新的一天") && html.contains(place));
        // The regex takes the src of the first image in the post's imgs block; fetching it must
        // give the picked file's exact bytes, so the upload was stored unchanged.
        Matcher img = Pattern.compile("<div class=\"imgs\"><img src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, img.find());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), get(img.group(1)));
    }

    @Test
    public void myPostsListsTheUsersPostsOpensThemAndShowsANewOneOnReturn() throws Exception {
        // A second account publishes too, so a list of exactly one item shows only this user's
        // posts.
        signIn("13800000005");
        String id = api("publish", "c", c, "content", "我的第一条").getString("id");
        String other = register("13800000006", "123456").getString("c");
        api("publish", "c", other, "content", "别人的");
        // setClassName gives the intent an explicit component; the controller is kept so the
        // screen can be paused and resumed later.
        ActivityController<VipMyDynamicUI> controller = Robolectric.buildActivity(VipMyDynamicUI.class,
                new Intent().setClassName("com.elsanix.littlelive", VipMyDynamicUI.class.getName())).setup();
        VipMyDynamicUI vip = controller.get();
        final RecyclerView list = (RecyclerView) vip.findViewById(R.id.vip_myDynamic_RecyclerView);
        awaitItems(list, 1);
        // The RecyclerView creates no rows until it is measured and laid out; 480x800 gives room
        // for the first row, so its view holder is found.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我的第一条", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("用户0005", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The date is expected as yyyy-M-d without zero padding, which holds only if the post was
        // made the same day the check runs.
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(new Date()), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.performClick();
        final DynamicInfoUI info = next(vip, DynamicInfoUI.class);
        assertEquals(id, info.getDynamicId());
        awaitText(info, R.id.info_tv_content, "我的第一条");

        click(vip, R.id.vip_fabu);
        ReleaseUI release = next(vip, ReleaseUI.class);
        type(release, R.id.et_release_content, "又一条");
        click(release, R.id.ll_right);
        awaitToast("发布成功");
        assertTrue(release.isFinishing());
        // Pausing and resuming makes the screen reload its list, which must now hold 2 items with
        // the post sent from ReleaseUI.
        controller.pause().resume();
        awaitItems(list, 2);
    }

    /**
     * Waits for the adapter to exist and report exactly count items; a larger count keeps waiting
     * rather than passing.
     */
    private static void awaitItems(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void anEmptyPostIsRefusedAndTheScreenStays() throws Exception {
        // With no text and no picture, publishing is refused by a toast and the screen stays open.
        signIn("13800000007");
        ReleaseUI release = start(ReleaseUI.class);
        click(release, R.id.ll_right);
        awaitToast("请输入动态内容或添加图片");
        assertFalse(release.isFinishing());
    }
}
