/*
 * Tests the anchor side of live broadcasting, with several accounts in one process against the
 * test server and the live SDK. Each Phone holds an account and its own room session, publisher,
 * player and chat session. use() copies these into MyApplication's statics. Every SDK listener a
 * screen registers is wrapped, so its callbacks run with the owning phone in and then restore
 * whichever phone was in before. Helpers go live from the go-live tab, open a room as a viewer,
 * and find dialogs, popups and chat lines, waiting on the main looper. The tests cover room
 * creation, heads and tools, chat, barrage and gifts, the dice game, managing a viewer, ending,
 * the location switch, and a login taken over from another phone.
 */
package com.elsanix.littlelive.live;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.beans.MessageText;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.enums.EnumTAB;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.home.HomeUI;
import com.elsanix.littlelive.ui.home.LivePlayerUI;
import com.elsanix.littlelive.ui.home.ManagerUI;
import com.elsanix.littlelive.ui.home.UserInfoUI;
import com.elsanix.littlelive.ui.live.LiveEndUI;
import com.elsanix.littlelive.ui.live.LivePublisherUI;
import com.elsanix.littlelive.ui.live.LiveUI;
import com.gotye.live.chat.ChatObserver;
import com.gotye.live.chat.GLChatSession;
import com.gotye.live.core.GLRoomSession;
import com.gotye.live.core.RoomServer;
import com.gotye.live.player.GLRoomPlayer;
import com.gotye.live.publisher.GLRoomPublisher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Going live from the go-live tab, broadcasting to a viewer on the same room, managing it, ending. */
public class BroadcastTest extends TestBase {
    /**
     * One application for all phones; use() overwrites its login fields whenever a phone takes
     * over.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * The phone now in the application; mine() saves it and restores it around each callback.
     */
    private Phone current;

    /**
     * One phone: an account and its own live SDK objects, put into the app while it acts. What the
     * live SDK tells a phone's screens runs with that phone in; an answer from the server runs with
     * whichever phone is in, so a phone stays in until its own screen shows what it did.
     */
    private final class Phone {
        final String c;
        final String userId;
        final UsersBean bean;
        /**
         * The phone's own room session, which its publisher, player and chat session are all built
         * on.
         */
        final GLRoomSession session = new GLRoomSession();
        /**
         * Camera tool requests, in order, recorded instead of acting on the camera.
         */
        final List<String> calls = new ArrayList<>();
        final GLRoomPublisher publisher = new GLRoomPublisher(session) {
            @Override
            public void setListener(Listener listener) {
                // Wraps the screen's listener so publisher events reach it with this phone in.
                super.setListener(mine(Listener.class, listener));
            }

            @Override
            public synchronized void enableTorch(boolean on) {
                calls.add("torch " + on);
            }

            @Override
            public synchronized void switchCamera() {
                calls.add("camera");
            }

            @Override
            public synchronized void enableBeautify(boolean enable, boolean smooth) {
                calls.add("beauty " + enable);
            }
        };
        final GLRoomPlayer player = new GLRoomPlayer(session) {
            @Override
            public void setListener(Listener listener) {
                super.setListener(mine(Listener.class, listener));
            }
        };
        final GLChatSession im = new GLChatSession(session) {
            // Maps each screen observer to its wrapper, so removeObserver hands the SDK the same
            // wrapper object it was given.
            final Map<ChatObserver, ChatObserver> observers = new HashMap<>();

            @Override
            public void addObserver(ChatObserver observer) {
                observers.put(observer, mine(ChatObserver.class, observer));
                super.addObserver(observers.get(observer));
            }

            @Override
            public void removeObserver(ChatObserver observer) {
                // remove returns the wrapper and drops the entry; an observer that was never added
                // passes null to super.
                super.removeObserver(observers.remove(observer));
            }
        };

        Phone(String mobile) throws Exception {
            // A fresh account per phone; TestBase starts a new server for each test, so the same
            // mobiles can be reused across tests.
            JSONObject d = register(mobile, "secret1");
            c = d.getString("c");
            userId = d.getString("userId");
            // Converts the profile through JSON text into UsersBean.
            bean = JSON.parseObject(api("userInformationForStudio", "c", c).toJSONString(), UsersBean.class);
        }

        /**
         * Sets the login fields and all four SDK statics, so any screen built or called afterwards
         * acts as this phone.
         */
        Phone use() {
            current = this;
            app.setC(c);
            app.setUserId(userId);
            app.setUsersBean(bean);
            MyApplication.roomSession = session;
            MyApplication.publisher = publisher;
            MyApplication.player = player;
            MyApplication.im = im;
            return this;
        }

        /** The listener, called with this phone in. */
        @SuppressWarnings("unchecked")
        <T> T mine(Class<T> type, final T listener) {
            // A null listener stays null, so clearing a listener passes through unchanged.
            return listener == null ? null : (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                    (proxy, method, args) -> {
                        // equals is answered by identity, so a wrapper equals only itself and the
                        // map and the SDK can find it again.
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        }
                        // Remembers the phone in at call time and restores it in finally, even if
                        // the listener throws. For example, an anchor event that arrives while the
                        // viewer is in runs as the anchor, and then the viewer is back.
                        Phone was = current;
                        use();
                        try {
                            return method.invoke(listener, args);
                        } finally {
                            was.use();
                        }
                    });
        }
    }

    private static <T extends Activity> T awaitNext(Activity from, Class<T> cls) throws Exception {
        // peek leaves the intent in place for next, which takes it and checks its class.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** Waits for a showing dialog that says that (a progress dialog may have come after it). */
    private static AlertDialog dialog(String message) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable.
        final AlertDialog[] found = new AlertDialog[1];
        await(() -> {
            // Scans every shown dialog rather than only the latest, since a progress dialog may be
            // newer; the last match found is kept.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof AlertDialog
                        && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static PopupWindow popup() {
        // The most recent popup shown by any screen; callers read it right after the click that
        // opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void clickIn(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    private static String chat(ListView list) {
        StringBuilder out = new StringBuilder();
        // One line per message as user:text, the form the tests look for with contains.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MessageText m = (MessageText) list.getAdapter().getItem(i);
            out.append(m.getUserName()).append(':').append(m.getText()).append('\n');
        }
        return out.toString();
    }

    /** TabUI's go-live tab (Robolectric's TabHost keeps the tab's intent but starts no activity in it). */
    private LiveUI goLiveTab(Phone anchor) {
        // The anchor goes in before TabUI starts, so the tab is built with the anchor's login and
        // SDK objects.
        anchor.use();
        TabUI tabs = start(TabUI.class);
        tabs.setCurrentTabByTag(EnumTAB.LIVE);
        // LiveUI is built by hand from the LIVE tab's intent.
        Intent intent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("LIVE")).getContentAsIntent();
        return Robolectric.buildActivity(LiveUI.class, intent).setup().get();
    }

    /** The anchor goes live from the go-live tab; the broadcast is connected. */
    private LivePublisherUI goLive(Phone anchor, String title) throws Exception {
        // Camera and audio permissions are granted before LiveUI is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveUI live = goLiveTab(anchor);
        type(live, R.id.et_live_title, title);
        click(live, R.id.btn_live_begin);
        LivePublisherUI pub = awaitNext(live, LivePublisherUI.class);
        // The connect toast is cleared once seen, so a later wait needs a fresh one.
        awaitToast("直播连接成功");
        // the room's viewers so far, before anyone enters
        AdapterView<?> heads = (AdapterView<?>) pub.findViewById(R.id.mgv_publish_viewer_headimg);
        // A null list means the room's viewers have not been fetched yet.
        await(() -> ((com.elsanix.littlelive.adapter.ViewerHeadimgAdapter<?>) heads.getAdapter()).getList() != null);
        return pub;
    }

    private static RoomBean room(LivePublisherUI pub) {
        // The room the publisher screen was started with.
        return (RoomBean) pub.getIntent().getSerializableExtra("room");
    }

    /** The viewer opens the room as the home grid does, and is in its chat. */
    private LivePlayerUI watch(Phone viewer, LivePublisherUI pub) throws Exception {
        // The viewer goes in before LivePlayerUI is built, so the screen joins with the viewer's
        // account and SDK objects.
        viewer.use();
        Intent intent = new Intent();
        // Uses the same "room" extra key that HomeTest sees the home grid use.
        intent.putExtra("room", room(pub));
        final LivePlayerUI player = start(LivePlayerUI.class, intent);
        // The connect line in the player's chat shows the viewer is in the room's chat.
        await(() -> chat((ListView) player.findViewById(R.id.lv_live_play_chat)).contains("连接聊天服务器成功"));
        return player;
    }

    /** What the home tab's grid shows, once it shows the room of that title. */
    private static String homeGridWith(String title) throws Exception {
        HomeUI home = start(HomeUI.class);
        // Waiting for the title makes sure the grid has loaded before its text is returned.
        await(() -> shows(home).contains("[" + title + "]"));
        return shows(home);
    }

    private static int heads(Activity a, int grid) {
        // The number of heads in that grid's adapter.
        return ((AdapterView<?>) a.findViewById(grid)).getAdapter().getCount();
    }

    /** The anchor opens the card's set menu and picks an item. */
    private static void manage(PopupWindow card, int item) {
        clickIn(card, R.id.iv_pop_viewer_info_set);
        // The set menu must be showing before one of its items is clicked.
        assertEquals(View.VISIBLE, card.getContentView().findViewById(R.id.ll_pop_viewer_set).getVisibility());
        clickIn(card, item);
    }

    private static String textIn(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private void say(Activity screen, int commentButton, String text, boolean barrage) {
        click(screen, commentButton);
        PopupWindow comment = popup();
        if (barrage) {
            // The barrage toggle is clicked before the text is set, so the message goes as a
            // barrage.
            clickIn(comment, R.id.rl_barrage);
        }
        ((TextView) comment.getContentView().findViewById(R.id.et_play_comment)).setText(text);
        clickIn(comment, R.id.tv_play_comment_comfirm);
    }

    @Test
    public void createRoomFromTheGoLiveTab() throws Exception {
        Phone anchor = new Phone("13800000001");
        // The province and city the room's locate is expected to join; both are cleared in finally
        // so other tests do not see them.
        System.setProperty("location.province", "广东省");
        System.setProperty("location.city", "广州市");
        try {
            LiveUI live = goLiveTab(anchor);
            // A dialog comes up first, and its positive button is pressed before anything else.
            await(() -> ShadowDialog.getLatestDialog() != null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            click(live, R.id.btn_live_begin);
            // An empty title is refused with a toast.
            awaitToast("请输入直播标题");
            click(live, R.id.tv_live_wx);
            awaitToast("分享成功");
            // Reset, so the next check shows whether the second share button makes any toast at
            // all.
            ShadowToast.reset();
            click(live, R.id.tv_live_xl);
            shadowOf(getMainLooper()).idle();
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            // The padded title must come back trimmed in the room.
            type(live, R.id.et_live_title, "  晚上好  ");
            click(live, R.id.btn_live_begin);
            LivePublisherUI pub = awaitNext(live, LivePublisherUI.class);
            // LiveUI finishes once the publisher screen starts.
            assertTrue(live.isFinishing());
            RoomBean room = room(pub);
            assertEquals("晚上好", room.getTitle());
            // Province and city are joined with no separator.
            assertEquals("广东省广州市", room.getLocate());
            homeGridWith("晚上好");
            UserInfoUI profile = start(UserInfoUI.class, new Intent().putExtra("id", anchor.userId).putExtra("c", anchor.c));
            // The anchor's profile, read back from the server, shows the same place.
            await(() -> "广东省广州市".equals(text(profile, R.id.tv_user_info_address)));
        } finally {
            System.clearProperty("location.province");
            System.clearProperty("location.city");
        }
    }

    @Test
    public void broadcastShowsTheAnchorItsViewersAndTheTools() throws Exception {
        Phone anchor = new Phone("13800000001");
        Phone early = new Phone("13800000002");
        Phone viewer = new Phone("13800000003");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveUI live = goLiveTab(anchor);
        type(live, R.id.et_live_title, "开播");
        click(live, R.id.btn_live_begin);
        await(() -> shadowOf(live).peekNextStartedActivity() != null);
        RoomBean room = (RoomBean) shadowOf(live).peekNextStartedActivity().getSerializableExtra("room");
        // Adds a viewer through the server before the publisher screen exists, so the first heads
        // fetch already returns one.
        api("addRoomView", "c", early.c, "sdkId", room.getRoomId(), "isGuard", "0");
        final LivePublisherUI pub = next(live, LivePublisherUI.class);
        awaitToast("直播连接成功");
        await(() -> heads(pub, R.id.mgv_publish_viewer_headimg) == 1);
        // The cream count starts at 0, and the nick shown is the anchor's.
        await(() -> "0".equals(text(pub, R.id.tv_live_publisher_cream))
                && anchor.bean.getUser().getNick().equals(text(pub, R.id.tv_live_publisher_nick)));
        assertEquals("小淇号" + anchor.bean.getUser().getNo(), text(pub, R.id.tv_live_publisher_no));
        // The broadcast timer has moved past 00:00.
        await(() -> !text(pub, R.id.tv_live_publisher_time).equals("00:00"));

        LivePlayerUI player = watch(viewer, pub);
        // The anchor goes back in, since server answers for the anchor's screen run with whichever
        // phone is in.
        anchor.use();
        // Two heads now: the early one plus the viewer who just joined.
        await(() -> heads(pub, R.id.mgv_publish_viewer_headimg) == 2);
        assertTrue(chat((ListView) pub.findViewById(R.id.lv_live_publisher_chat))
                .contains(viewer.bean.getUser().getNick() + ":进入了直播"));
        viewer.use();
        click(player, R.id.iv_live_play_back);
        await(player::isFinishing);
        anchor.use();
        // The viewer leaving drops the count back to one head.
        await(() -> heads(pub, R.id.mgv_publish_viewer_headimg) == 1);

        click(pub, R.id.iv_live_publisher_up);
        PopupWindow tools = popup();
        clickIn(tools, R.id.tv_pop_publiser_lights);
        clickIn(tools, R.id.tv_pop_publiser_turn);
        clickIn(tools, R.id.tv_pop_publiser_lights);
        clickIn(tools, R.id.tv_pop_publiser_beauty);
        // The first torch tap adds no entry; only the tap after the camera switch records torch
        // true.
        assertEquals("[camera, torch true, beauty true]", anchor.calls.toString());
    }

    @Test
    public void anchorChatsWithAViewerAndSeesItsGifts() throws Exception {
        Phone anchor = new Phone("13800000001");
        Phone viewer = new Phone("13800000002");
        // Gives the viewer 10 yuan of credit for the gift below.
        pay(viewer.c, "10");
        final LivePublisherUI pub = goLive(anchor, "开播");
        final LivePlayerUI player = watch(viewer, pub);
        String anchorNick = anchor.bean.getUser().getNick();
        String viewerNick = viewer.bean.getUser().getNick();

        anchor.use();
        say(pub, R.id.iv_live_publisher_comment, "欢迎", false);
        say(pub, R.id.iv_live_publisher_comment, "弹幕来了", true);
        // The barrage text appears on screen, while the plain line goes into the chat list.
        await(() -> shows(pub).contains("[弹幕来了]"));
        viewer.use();
        // Each side checks with its own phone in, so answers reach that phone's screen.
        await(() -> chat((ListView) player.findViewById(R.id.lv_live_play_chat)).contains(anchorNick + ":欢迎"));
        await(() -> shows(player).contains("[弹幕来了]"));
        say(player, R.id.iv_live_play_comment, "主播好", false);
        say(player, R.id.iv_live_play_comment, "666", true);
        await(() -> shows(player).contains("[666]"));
        anchor.use();
        await(() -> chat((ListView) pub.findViewById(R.id.lv_live_publisher_chat)).contains(viewerNick + ":主播好"));
        await(() -> shows(pub).contains("[666]"));

        viewer.use();
        click(player, R.id.iv_live_play_gift);
        await(() -> popup() != null && popup().isShowing());
        // Sends from the gift popup without choosing a gift first.
        clickIn(popup(), R.id.tv_pop_gift_begin);
        await(() -> shows(player).contains("[送出棒棒糖]"));
        anchor.use();
        await(() -> shows(pub).contains("[送出棒棒糖]"));
        // The server's received count for the anchor rises to 1.
        assertEquals("1", api("userMoneyInfo", "c", anchor.c).getJSONObject("userMoney").getString("iceCreamReceived"));
    }

    /** The viewer challenges the anchor to the game on the popup; the anchor sees the challenge. */
    private void challenge(Phone viewer, LivePlayerUI player, Phone anchor, LivePublisherUI pub, String words)
            throws Exception {
        viewer.use();
        click(player, R.id.iv_live_play_game);
        // The game popup is ready once its begin button exists.
        await(() -> popup() != null && popup().getContentView().findViewById(R.id.tv_pop_game_begin) != null);
        clickIn(popup(), R.id.tv_pop_game_begin);
        ((TextView) popup().getContentView().findViewById(R.id.et_game_dice)).setText(words);
        clickIn(popup(), R.id.tv_game_dice_begin);
        await(() -> player.findViewById(R.id.ll_live_play_game).getVisibility() == View.VISIBLE);
        anchor.use();
        // The challenge reaches the anchor as a visible game panel holding the viewer's words.
        await(() -> pub.findViewById(R.id.ll_live_publisher_game).getVisibility() == View.VISIBLE);
        assertEquals(words, text(pub, R.id.tv_live_publisher_game_content));
    }

    private static int picture(Activity a, int id) {
        // The resource id the ImageView's drawable was created from, read through Robolectric's
        // shadow.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anchorAcceptsAViewersGameThenRefusesOne() throws Exception {
        Phone anchor = new Phone("13800000001");
        Phone viewer = new Phone("13800000002");
        pay(viewer.c, "10");
        final LivePublisherUI pub = goLive(anchor, "开播");
        final LivePlayerUI player = watch(viewer, pub);

        challenge(viewer, player, anchor, pub, "比大小");
        click(pub, R.id.tv_live_publisher_agress);
        // Once the anchor accepts, its image first shows game_dian.
        await(() -> picture(pub, R.id.giv_publisher_anchor) == R.drawable.game_dian);
        viewer.use();
        await(() -> player.findViewById(R.id.ll_live_play_game).getVisibility() == View.VISIBLE
                && picture(player, R.id.giv_play_anchor) == R.drawable.game_dian);
        // After 3 s of looper time the dice have settled, and both screens show the same results
        // for both sides.
        shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNotEquals(R.drawable.game_dian, picture(pub, R.id.giv_publisher_anchor));
        assertEquals(picture(pub, R.id.giv_publisher_anchor), picture(player, R.id.giv_play_anchor));
        assertEquals(picture(pub, R.id.giv_publisher_user), picture(player, R.id.giv_play_user));
        // Two more seconds and the anchor's game panel is hidden.
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, pub.findViewById(R.id.ll_live_publisher_game).getVisibility());

        challenge(viewer, player, anchor, pub, "再来");
        click(pub, R.id.tv_live_publisher_refuse);
        // A refusal reaches the viewer as a toast and hides the anchor's panel.
        awaitToast("主播拒绝了您的游戏");
        assertEquals(View.INVISIBLE, pub.findViewById(R.id.ll_live_publisher_game).getVisibility());
    }

    @Test
    public void anchorManagesAViewerFromItsHead() throws Exception {
        Phone anchor = new Phone("13800000001");
        Phone viewer = new Phone("13800000002");
        final LivePublisherUI pub = goLive(anchor, "开播");
        final LivePlayerUI player = watch(viewer, pub);
        anchor.use();
        await(() -> heads(pub, R.id.mgv_publish_viewer_headimg) == 1);
        AdapterView<?> grid = (AdapterView<?>) pub.findViewById(R.id.mgv_publish_viewer_headimg);
        // Clicks the first head as the grid would, which opens the viewer's card popup.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        final PopupWindow card = popup();
        // The card shows the viewer's nick and has its report entry gone.
        await(() -> viewer.bean.getUser().getNick().equals(textIn(card, R.id.tv_pop_viewer_info_nick))
                && card.getContentView().findViewById(R.id.tv_pop_viewer_info_report).getVisibility() == View.GONE);

        manage(card, R.id.tv_pop_viewer_set_gag);
        awaitToast("禁言成功");
        // The gag item's label switches to the undo text once the gag succeeds.
        assertEquals("解除禁言", textIn(card, R.id.tv_pop_viewer_set_gag));
        viewer.use();
        say(player, R.id.iv_live_play_comment, "我还能说话吗", false);
        // A gagged viewer's comment is refused with a toast.
        awaitToast("您已被禁言");
        anchor.use();
        manage(card, R.id.tv_pop_viewer_set_gag);
        awaitToast("解除禁言成功");
        assertEquals("禁言", textIn(card, R.id.tv_pop_viewer_set_gag));
        viewer.use();
        say(player, R.id.iv_live_play_comment, "谢谢主播", false);
        anchor.use();
        // After the gag is lifted, the viewer's line reaches the anchor's chat.
        await(() -> chat((ListView) pub.findViewById(R.id.lv_live_publisher_chat)).contains(":谢谢主播"));

        manage(card, R.id.tv_pop_viewer_set_manager);
        awaitToast("设置成功");
        clickIn(card, R.id.ll_pop_viewer_info_attention);
        awaitToast("关注成功");
        // Following the viewer changes the card's attention label.
        assertEquals("已关注", textIn(card, R.id.tv_pop_viewer_info_attention));
        manage(card, R.id.tv_pop_viewer_set_manager_list);
        final ManagerUI managers = next(pub, ManagerUI.class);
        // The manager list screen lists the viewer who was just made a manager.
        await(() -> shows(managers).contains("[" + viewer.bean.getUser().getNick() + "]"));
    }

    @Test
    public void endingShowsTheTimeAndViewersAndGoesBackToTheHomeTab() throws Exception {
        Phone anchor = new Phone("13800000001");
        Phone viewer = new Phone("13800000002");
        final LivePublisherUI pub = goLive(anchor, "开播");
        watch(viewer, pub);
        anchor.use();
        await(() -> heads(pub, R.id.mgv_publish_viewer_headimg) == 1);
        await(() -> !text(pub, R.id.tv_live_publisher_time).equals("00:00"));
        click(pub, R.id.iv_live_publisher_back);
        // The time is read right after the back click and then compared with the end screen, which
        // has two spaces after its label.
        String time = text(pub, R.id.tv_live_publisher_time);
        LiveEndUI end = awaitNext(pub, LiveEndUI.class);
        // The room is no longer live on the SDK's room server.
        assertFalse(RoomServer.isLive(room(pub).getRoomId()));
        assertEquals("直播时长  " + time, text(end, R.id.tv_live_end_time));
        // Seen count 1: the one viewer who watched.
        assertEquals("1", text(end, R.id.tv_live_end_seen));

        // The LIVE tab is selected first, so the move back to the first tab can be seen.
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.LIVE);
        click(end, R.id.btn_live_end_back);
        assertTrue(end.isFinishing());
        assertTrue(pub.isFinishing());
        assertEquals(EnumTAB.values()[0].name(), TabUI.getTabUI().getTabHost().getCurrentTabTag());
        api("creatRoom", "c", viewer.c, "title", "别人的直播");
        // Waiting for another user's new room shows the grid has loaded, and the ended room must
        // be missing from it.
        assertFalse(homeGridWith("别人的直播").contains("[开播]"));
    }

    @Test
    public void withTheSwitchOffNoPlaceIsSentAndASignedOutAnchorIsRefused() throws Exception {
        Phone anchor = new Phone("13800000001");
        LiveUI live = goLiveTab(anchor);
        ((CheckBox) live.findViewById(R.id.cb_Live_switch)).setChecked(false);
        // The location switch was just turned off, and the title is filled in.
        type(live, R.id.et_live_title, "不告诉你在哪");
        // An unknown c makes the server refuse the room, so no publisher screen starts.
        app.setC("expired");
        click(live, R.id.btn_live_begin);
        awaitToast("请先登录");
        assertNull(shadowOf(live).peekNextStartedActivity());
        app.setC(anchor.c);
        click(live, R.id.btn_live_begin);
        LivePublisherUI pub = awaitNext(live, LivePublisherUI.class);
        // With the switch off, the room's locate is empty.
        assertEquals("", room(pub).getLocate());
    }

    @Test
    public void anchorLiveOnAnotherPhoneIsAskedBeforeTakingOverAndCanBeTakenOverItself() throws Exception {
        Phone anchor = new Phone("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveUI live = goLiveTab(anchor);
        type(live, R.id.et_live_title, "两台手机");
        click(live, R.id.btn_live_begin);
        await(() -> shadowOf(live).peekNextStartedActivity() != null);
        RoomBean room = (RoomBean) shadowOf(live).peekNextStartedActivity().getSerializableExtra("room");
        // the anchor's other phone is live on the room
        GLRoomSession otherSession = new GLRoomSession();
        otherSession.setRoomId(room.getRoomId());
        otherSession.setPwd(room.getAnchorPwd());
        otherSession.auth((code, token) -> { });
        GLRoomPublisher other = new GLRoomPublisher(otherSession);
        final List<String> told = new ArrayList<>();
        // Its listener only records the names of the events it is told.
        other.setListener((GLRoomPublisher.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GLRoomPublisher.Listener.class}, (proxy, method, args) -> told.add(method.getName())));
        shadowOf(getMainLooper()).idle();
        // It publishes once its login answers, and the test waits until it is connected.
        other.login(false, (code, data) -> other.publish());
        await(() -> told.contains("onPublisherConnected"));

        LivePublisherUI pub = next(live, LivePublisherUI.class);
        // The anchor's screen asks before taking over the login; choosing yes forces the other
        // publisher out.
        dialog("该ID已经有人登录，还要继续登录吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("直播连接成功");
        assertTrue(told.contains("onPublisherForcelogout"));

        // login(true) takes the room back, and the anchor's screen shows a notice and closes after
        // its button is pressed.
        other.login(true, null);
        dialog("你的帐号在别处登录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(pub::isFinishing);
    }
}
