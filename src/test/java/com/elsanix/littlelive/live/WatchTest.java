/*
 * Robolectric tests of the viewer's live-room screen. Each test starts from a fresh set of live
 * SDK objects, registers an anchor, a viewer and a third user, has the anchor create a room, and
 * logs the app in as the viewer. An AnchorSide joins the same room's chat, so the test can both
 * send messages into the viewer's screen and read what the screen sends back. Each test then
 * enters the room through the home grid, drives the UI, and checks three things: rendered view
 * text, the messages collected on the anchor's side, and server state read back through api calls.
 */
package com.elsanix.littlelive.live;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.adapter.HomePagerAdapter;
import com.elsanix.littlelive.beans.MessageGame;
import com.elsanix.littlelive.beans.MessageGift;
import com.elsanix.littlelive.beans.MessageText;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.beans.RoomViewBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.ui.home.HomeFragmentUI;
import com.elsanix.littlelive.ui.home.HomeUI;
import com.elsanix.littlelive.ui.home.LivePlayerUI;
import com.elsanix.littlelive.ui.home.UserInfoUI;
import com.elsanix.littlelive.ui.vip.VipAccountUI;
import com.gotye.live.chat.ChatObserver;
import com.gotye.live.chat.GLChatSession;
import com.gotye.live.chat.Message;
import com.gotye.live.chat.TextMessage;
import com.gotye.live.core.GLRoomSession;
import com.gotye.live.player.GLRoomPlayer;
import com.gotye.live.publisher.GLRoomPublisher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a live room: LivePlayerUI, opened from the home grid on a room an anchor made; the anchor's side is a second room session in the process. */
public class WatchTest extends TestBase {
    /**
     * The running Robolectric application, cast so the setup can store the viewer's login on it.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * JSON answers from register for the three users; the tests read their "c" and "userId" values
     * from them.
     */
    private JSONObject anchor, viewer, other;
    private RoomBean room;
    /**
     * Built last in makeRoom, because it needs the room's id and anchor password.
     */
    private AnchorSide side;

    /** The anchor's side of the room, until the broadcast screen comes in: it publishes and chats. */
    private static class AnchorSide implements ChatObserver {
        /**
         * A session separate from the one held statically by MyApplication, so two room sessions
         * coexist in one process.
         */
        final GLRoomSession session = new GLRoomSession();
        final GLChatSession chat = new GLChatSession(session);
        final List<Message> got = new ArrayList<>();

        /**
         * The observer is added before chat.login so that no message arriving right after login is
         * missed. auth is given an empty callback, so any auth result is ignored.
         */
        AnchorSide(RoomBean room) {
            session.setRoomId(room.getRoomId());
            session.setPwd(room.getAnchorPwd());
            session.auth((code, token) -> { });
            GLRoomPublisher publisher = new GLRoomPublisher(session);
            publisher.login(false, null);
            publisher.publish();
            chat.addObserver(this);
            chat.login(null);
        }

        /**
         * The text field works as a type tag that all and count match on, and the extra holds the
         * payload as JSON. Sending passes a null callback, so nothing waits for delivery.
         */
        void send(String text, Object payload) {
            Message m = new TextMessage();
            m.setText(text);
            m.setExtra(JSON.toJSONString(payload));
            chat.sendMessage(m, null);
        }

        /** The payloads of the messages of one type that reached the anchor, in order. */
        <T> List<T> all(String text, Class<T> cls) {
            // Each call re-parses every matching message from got, so later calls also see
            // messages that arrived after an earlier call.
            List<T> out = new ArrayList<>();
            for (Message m : got) {
                if (text.equals(m.getText())) {
                    out.add(JSON.parseObject(m.getExtra(), cls));
                }
            }
            return out;
        }

        <T> T last(String text, Class<T> cls) {
            // Returns null rather than throwing when no message has the tag, which lets await
            // loops poll it.
            List<T> all = all(text, cls);
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }

        /**
         * Parses each payload only as a generic Object, so this counts matching messages whatever
         * their payload class.
         */
        int count(String text) {
            return all(text, Object.class).size();
        }

        /**
         * Every received message is kept, in arrival order; the other callbacks ignore connection
         * changes.
         */
        @Override public void onReceiveMessage(GLChatSession s, Message m) { got.add(m); }
        @Override public void onDisconnected(GLChatSession s) { }
        @Override public void onReloginSuccess(GLChatSession s) { }
        @Override public void onRelogining(GLChatSession s) { }
        @Override public void onReloginFailed(GLChatSession s) { }
        @Override public void onForceLogout(GLChatSession s) { }
    }

    /**
     * Replacing the four static SDK objects keeps one test's sessions from leaking into the next.
     * The player, publisher and chat are all bound to the new room session, so it must be created
     * first.
     */
    @Before
    public void makeRoom() throws Exception {
        // a fresh process: the live SDK objects the app keeps
        MyApplication.roomSession = new GLRoomSession();
        MyApplication.player = new GLRoomPlayer(MyApplication.roomSession);
        MyApplication.publisher = new GLRoomPublisher(MyApplication.roomSession);
        MyApplication.im = new GLChatSession(MyApplication.roomSession);
        anchor = register("13600000001", "secret");
        viewer = register("13600000002", "secret");
        other = register("13600000003", "secret");
        // The room exists before "other" is added as a viewer and before AnchorSide reads its id,
        // so it is made first.
        room = api("creatRoom", "c", anchor.getString("c"), "title", "唱歌").getObject("room", RoomBean.class);
        // Puts "other" into the room's viewer list, so the viewer is the second person in the head
        // row on entering.
        api("addRoomView", "c", other.getString("c"), "sdkId", room.getRoomId(), "isGuard", "0");
        // The app acts as the viewer from here on, so every request the UI makes is made as that
        // user.
        app.setC(viewer.getString("c"));
        app.setUserId(viewer.getString("userId"));
        app.setUsersBean(api("userInformationForStudio", "c", viewer.getString("c")).toJavaObject(UsersBean.class));
        side = new AnchorSide(room);
    }

    /** Opens the room from the home tab's grid, and waits until the room chat is joined. */
    private LivePlayerUI enter() throws Exception {
        HomeUI home = start(HomeUI.class);
        // Page 1 of the home pager is the fragment whose grid lists the room.
        HomeFragmentUI hot = (HomeFragmentUI) ((HomePagerAdapter) ((ViewPager) home.findViewById(R.id.vp_home)).getAdapter()).getItem(1);
        await(() -> hot.getView() != null);
        ListView grid = (ListView) hot.getView().findViewById(R.id.lv_home_fragment);
        // The test waits for exactly three rows before clicking.
        await(() -> grid.getAdapter().getCount() == 3);
        // Laying the list out gives it real child rows; without this getChildAt would return null.
        // The click goes to the first child of row 1.
        grid.layout(0, 0, 480, 2000);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        LivePlayerUI ui = next(home, LivePlayerUI.class);
        ListView chat = (ListView) ui.findViewById(R.id.lv_live_play_chat);
        // Entering counts as done only once both the chat-connected line for the viewer's nick and
        // at least one viewer head are shown.
        await(() -> rows(chat).contains(nick(viewer) + ":连接聊天服务器成功")
                && ((AdapterView<?>) ui.findViewById(R.id.mgv_viewer_headimg)).getCount() > 0);
        return ui;
    }

    private static String nick(JSONObject user) throws Exception {
        // Reads the nick from the server rather than from the register answer, so it matches what
        // the UI fetches.
        return api("userInformationForStudio", "userId", user.getString("userId")).getJSONObject("user").getString("nick");
    }

    /** The texts the rows of a list show, through its adapter. */
    private static List<String> rows(ListView list) {
        // Builds a fresh row view for each position with a null convertView, so the result does
        // not depend on which rows are laid out. A missing adapter gives an empty list.
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /**
     * Depth-first concatenation with no separator. Only a TextView's own visibility is checked:
     * children of a hidden group are still read, while a hidden TextView adds nothing of its own.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static View popup() {
        // Robolectric's record of the last popup window shown; null before any popup appears.
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return latest == null ? null : latest.getContentView();
    }

    /** The popup shown last, once it is the one holding this view. */
    private static View popup(int id) throws Exception {
        // An earlier popup can still be the latest one for a moment, so the wait checks that the
        // wanted view is inside it.
        await(() -> popup() != null && popup().findViewById(id) != null);
        return popup();
    }

    private static int shown(View image) {
        Drawable d = ((ImageView) image).getDrawable();
        // Returns the resource id the drawable was created from, or 0 when the image has no
        // drawable. This is how tests compare what an ImageView shows with R.drawable values.
        return d == null ? 0 : ((ShadowDrawable) Shadow.extract(d)).getCreatedFromResId();
    }

    /** Sends a line from the comment popup; barrage switches it to a super barrage first. */
    private void say(LivePlayerUI ui, String text, boolean barrage) {
        // Assumes the click has already shown the comment popup, since popup() is read at once
        // without waiting.
        click(ui, R.id.iv_live_play_comment);
        View pop = popup();
        if (barrage) {
            pop.findViewById(R.id.rl_barrage).performClick();
        }
        ((TextView) pop.findViewById(R.id.et_play_comment)).setText(text);
        pop.findViewById(R.id.tv_play_comment_comfirm).performClick();
    }

    /**
     * Builds the payload of a "1" (chat), "2", "5" or "6" message as the anchor side would send
     * it. The type value differs by tag; for example, 1 on a "2" message marks an entry, as
     * checked in the first test.
     */
    private static MessageText line(JSONObject user, String text, int type) throws Exception {
        MessageText m = new MessageText();
        m.setUserId(user.getString("userId"));
        m.setC(user.getString("c"));
        m.setUserName(nick(user));
        m.setText(text);
        m.setType(type);
        return m;
    }

    @Test
    public void enterShowsTheAnchorAndTheViewersAndTellsTheRoom() throws Exception {
        // On entering, the screen shows the anchor's nick, "小淇号" joined with the anchor's number,
        // and the anchor's received ice-cream total. The head row holds two viewers with the
        // viewer first, and the anchor gets a "2" message of type 1 naming the viewer.
        LivePlayerUI ui = enter();
        JSONObject a = api("userInformationForStudio", "userId", anchor.getString("userId"));
        await(() -> text(ui, R.id.tv_live_play_nick).equals(nick(anchor)));
        assertEquals("小淇号" + a.getJSONObject("user").getString("no"), text(ui, R.id.tv_live_play_no));
        assertEquals(a.getJSONObject("userMoney").getString("iceCreamReceived"), text(ui, R.id.tv_live_play_cream));
        assertEquals(View.VISIBLE, ui.findViewById(R.id.tv_live_play_attention).getVisibility());
        AdapterView<?> heads = (AdapterView<?>) ui.findViewById(R.id.mgv_viewer_headimg);
        assertEquals(2, heads.getCount());
        assertEquals(viewer.getString("userId"), ((RoomViewBean) heads.getItemAtPosition(0)).getUserId());
        // The status line is empty once playback has started.
        await(() -> text(ui, R.id.tv_live_player_status).isEmpty());
        await(() -> side.last("2", MessageText.class) != null);
        MessageText entered = side.last("2", MessageText.class);
        assertEquals(1, entered.getType());
        assertEquals(nick(viewer), entered.getUserName());
        assertEquals(viewer.getString("userId"), entered.getUserId());
        System.out.println(shows(ui));
    }

    @Test
    public void chatReachesTheAnchorAndAMutedViewerSendsNothing() throws Exception {
        LivePlayerUI ui = enter();
        // Shows first that chat flows both ways, then that muting blocks sending and unmuting
        // restores it.
        ListView chat = (ListView) ui.findViewById(R.id.lv_live_play_chat);
        say(ui, "你好", false);
        assertTrue(rows(chat).contains(nick(viewer) + ":你好"));
        await(() -> side.last("1", MessageText.class) != null);
        assertEquals("你好", side.last("1", MessageText.class).getText());
        side.send("1", line(other, "欢迎", 0));
        await(() -> rows(chat).contains(nick(other) + ":欢迎"));
        // A message with an unrecognized tag is delivered and the looper drained, and the steps
        // that follow still have to work afterwards.
        side.send("x", line(other, "?", 0));
        shadowOf(getMainLooper()).idle();

        // Muting happens both on the server and through a "6" message of type 2. After that, the
        // comment box hint and the toast show the muted text, and a second passes with the
        // anchor's count of "1" messages still 1.
        api("pullBlack", "c", anchor.getString("c"), "blackId", viewer.getString("userId"), "type", "1");
        side.send("6", line(viewer, "", 2));
        shadowOf(getMainLooper()).idle();
        click(ui, R.id.iv_live_play_comment);
        assertEquals("您已被禁言", ((TextView) popup().findViewById(R.id.et_play_comment)).getHint().toString());
        say(ui, "还在吗", false);
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(1, side.count("1"));
        assertFalse(rows(chat).contains(nick(viewer) + ":还在吗"));

        // Type 3 plus the server unblock lift the mute, so the next line reaches the anchor and
        // raises its count to 2.
        side.send("6", line(viewer, "", 3));
        shadowOf(getMainLooper()).idle();
        api("pullBlack", "c", anchor.getString("c"), "blackId", viewer.getString("userId"), "type", "2");
        say(ui, "回来了", false);
        await(() -> side.count("1") == 2);
    }

    @Test
    public void barrageShowsOnBothSides() throws Exception {
        LivePlayerUI ui = enter();
        View danmu = ui.findViewById(R.id.live_play_danmuView);
        say(ui, "飞过", true);
        // The barrage text appears in the danmaku view for both the viewer's line and the
        // anchor-sent "5" message.
        await(() -> texts(danmu).contains(nick(viewer) + ":飞过"));
        await(() -> side.last("5", MessageText.class) != null);
        assertEquals("飞过", side.last("5", MessageText.class).getText());
        side.send("5", line(other, "我也飞", 0));
        await(() -> texts(danmu).contains(nick(other) + ":我也飞"));
        // After seven seconds of looper time, both barrage lines have left the view and it has no
        // text left.
        shadowOf(getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertEquals("", texts(danmu));
    }

    @Test
    public void giftsArePagedSentShownAndRefusedWithTooFewCoins() throws Exception {
        // Money is added before entering, so the coin balance the screen loads already includes
        // it.
        pay(viewer.getString("c"), "30");
        LivePlayerUI ui = enter();
        click(ui, R.id.iv_live_play_gift);
        View pop = popup(R.id.vp_pop_gift);
        await(() -> ((ViewGroup) pop.findViewById(R.id.vp_pop_gift)).getChildCount() > 0);
        ViewGroup dots = (ViewGroup) pop.findViewById(R.id.ll_pop_gift_dots);
        // Five gifts fit on one page, so the pager has a single dot, and it is selected.
        assertEquals(1, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        AdapterView<?> page = (AdapterView<?>) ((ViewGroup) pop.findViewById(R.id.vp_pop_gift)).getChildAt(0);
        assertEquals(5, page.getCount());
        assertTrue(texts(page.getAdapter().getView(3, null, page)).contains("跑车"));

        // Gift 3 brings up the full-screen gif, while gift 0 appears on the gift shelf as "送出棒棒糖".
        // The anchor receives both, in the order sent, with giftType 2 and then 1.
        page.performItemClick(page.getAdapter().getView(3, null, page), 3, 3);
        pop.findViewById(R.id.tv_pop_gift_begin).performClick();
        View gif = ui.findViewById(R.id.giv_play_gift);
        await(() -> gif.getVisibility() == View.VISIBLE);
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
        pop.findViewById(R.id.tv_pop_gift_begin).performClick();
        View shelf = ui.findViewById(R.id.ll_live_gift);
        await(() -> texts(shelf).contains(nick(viewer) + "送出棒棒糖"));
        await(() -> side.count("3") == 2);
        List<MessageGift> gifts = side.all("3", MessageGift.class);
        assertEquals("2跑车", gifts.get(0).getGiftType() + gifts.get(0).getGiftName());
        assertEquals("1棒棒糖", gifts.get(1).getGiftType() + gifts.get(1).getGiftName());
        // After three seconds, both the gif and the shelf entry have cleared.
        shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, gif.getVisibility());
        assertEquals("", texts(shelf));

        // A second gift 3 is refused with the too-few-coins toast. The server balances show no
        // further change: 99 coins left for the viewer and 201 received by the anchor.
        page.performItemClick(page.getAdapter().getView(3, null, page), 3, 3);
        pop.findViewById(R.id.tv_pop_gift_begin).performClick();
        awaitToast("淇币不足，请充值");
        assertEquals("99", api("userMoneyInfo", "c", viewer.getString("c")).getJSONObject("userMoney").getString("cion"));
        assertEquals("201", api("userMoneyInfo", "c", anchor.getString("c")).getJSONObject("userMoney").getString("iceCreamReceived"));
        // Re-sending a received gift payload under another nick shows that the shelf takes its
        // name from the message.
        gifts.get(1).setUserName(nick(other));
        side.send("3", gifts.get(1));
        await(() -> texts(shelf).contains(nick(other) + "送出棒棒糖"));

        // The recharge link in the gift popup opens the VIP account screen.
        pop.findViewById(R.id.tv_Recharge).performClick();
        next(ui, VipAccountUI.class);
    }

    @Test
    public void gameResultsTheAnchorDrewShowAndARefusalIsTold() throws Exception {
        // Pays before entering, like the gift test; this test does not read the balance
        // afterwards.
        pay(viewer.getString("c"), "10");
        LivePlayerUI ui = enter();
        click(ui, R.id.iv_live_play_game);
        AdapterView<?> games = (AdapterView<?>) popup(R.id.gv_pop_game).findViewById(R.id.gv_pop_game);
        assertEquals(2, games.getCount());
        // Game position 1 is sent with gameType 2; the second round, where no game is picked, is
        // sent with gameType 1.
        games.performItemClick(null, 1, 1);
        popup().findViewById(R.id.tv_pop_game_begin).performClick();
        assertEquals("石头剪刀布", ((TextView) popup().findViewById(R.id.tv_pop_game_name)).getText().toString());
        ((TextView) popup().findViewById(R.id.et_game_dice)).setText("输了唱首歌");
        popup().findViewById(R.id.tv_game_dice_begin).performClick();
        await(() -> side.count("4") == 1);
        MessageGame game = side.last("4", MessageGame.class);
        assertEquals(1, game.getMessageType());
        assertEquals(2, game.getGameType());
        assertEquals("输了唱首歌", game.getContent());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_live_play_game).getVisibility());

        // The anchor accepts through the API, which draws both numbers. The same payload goes back
        // with messageType 2 and those numbers.
        JSONObject drawn = api("acceptAndRejectGame", "c", anchor.getString("c"), "id", game.getGameId(), "type", "1");
        game.setMessageType(2);
        game.setAnchorNumber(drawn.getIntValue("anchorNumber"));
        game.setUserNumber(drawn.getIntValue("userNumber"));
        side.send("4", game);
        // The anchor image first shows game_cai. Three seconds later, both images show the hand at
        // each drawn number: for an anchorNumber of 2, hands[2] is game_st. Two seconds after
        // that, the panel is hidden.
        await(() -> shown(ui.findViewById(R.id.giv_play_anchor)) == R.drawable.game_cai);
        assertEquals("粉丝（" + nick(viewer) + "）点数", text(ui, R.id.tv_live_play_user_nick));
        assertEquals("输了唱首歌", text(ui, R.id.tv_live_play_game_content));
        shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        int[] hands = {0, R.drawable.game_jd, R.drawable.game_st, R.drawable.game_bu};
        assertEquals(hands[game.getAnchorNumber()], shown(ui.findViewById(R.id.giv_play_anchor)));
        assertEquals(hands[game.getUserNumber()], shown(ui.findViewById(R.id.giv_play_user)));
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, ui.findViewById(R.id.ll_live_play_game).getVisibility());

        click(ui, R.id.iv_live_play_game);
        popup(R.id.gv_pop_game).findViewById(R.id.tv_pop_game_begin).performClick();
        popup().findViewById(R.id.tv_game_dice_begin).performClick();
        await(() -> side.count("4") == 2);
        game = side.last("4", MessageGame.class);
        assertEquals(1, game.getGameType());
        // Refusing on the server and sending messageType 3 brings the refusal toast and leaves the
        // game panel hidden.
        api("acceptAndRejectGame", "c", anchor.getString("c"), "id", game.getGameId(), "type", "2");
        game.setMessageType(3);
        side.send("4", game);
        awaitToast("主播拒绝了您的游戏");
        assertEquals(View.INVISIBLE, ui.findViewById(R.id.ll_live_play_game).getVisibility());
    }

    @Test
    public void viewerCardShowsTheProfileReportsAndOpensTheProfilePage() throws Exception {
        // Recommending the anchor and following "other" beforehand give the card one recommended
        // row and the followed label.
        api("recommendAnchor", "c", viewer.getString("c"), "anchorId", anchor.getString("userId"));
        api("userFocus", "c", viewer.getString("c"), "id", other.getString("userId"), "type", "1");
        LivePlayerUI ui = enter();
        ListView chat = (ListView) ui.findViewById(R.id.lv_live_play_chat);
        side.send("1", line(other, "大家好", 0));
        await(() -> rows(chat).contains(nick(other) + ":大家好"));
        int at = rows(chat).indexOf(nick(other) + ":大家好");
        // Tapping the chat row of "other" opens their card. The card's number is 100000 plus their
        // userId: for a userId of 7 it shows "小淇号:100007".
        chat.performItemClick(null, at, at);
        View card = popup();
        await(() -> ((TextView) card.findViewById(R.id.tv_pop_viewer_info_nick)).getText().toString().equals(nick(other))
                && ((ListView) card.findViewById(R.id.lv_pop_viewer_info)).getCount() == 1);
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_pop_viewer_info_attention)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_pop_viewer_info_report).getVisibility());
        assertTrue(texts(card).contains("小淇号:" + (100000 + other.getIntValue("userId"))));
        ListView recom = (ListView) card.findViewById(R.id.lv_pop_viewer_info);
        assertTrue(texts(recom.getAdapter().getView(0, null, recom)).contains(nick(anchor)));

        // Reporting asks for confirmation in a second popup, and confirming brings the success
        // toast. The card stays reachable afterwards.
        card.findViewById(R.id.tv_pop_viewer_info_report).performClick();
        View confirm = popup();
        assertTrue(texts(confirm).contains("确定举报该用户？"));
        confirm.findViewById(R.id.pop_two_button_confirm).performClick();
        awaitToast("举报成功");
        // Tapping the head from a chat row passes the user's id as the "id" extra.
        card.findViewById(R.id.iv_pop_viewer_info_userhead).performClick();
        UserInfoUI info = next(ui, UserInfoUI.class);
        assertEquals(other.getString("userId"), info.getIntent().getStringExtra("id"));

        AdapterView<?> heads = (AdapterView<?>) ui.findViewById(R.id.mgv_viewer_headimg);
        // Head 1 is "other", since the viewer holds position 0. Opened this way, the profile
        // screen gets the user's "c" extra rather than an id.
        heads.performItemClick(null, 1, 1); // the card is still open: it shows the tapped head
        await(() -> ((TextView) card.findViewById(R.id.tv_pop_viewer_info_nick)).getText().toString().equals(nick(other)));
        card.findViewById(R.id.iv_pop_viewer_info_userhead).performClick();
        assertEquals(other.getString("c"), next(ui, UserInfoUI.class).getIntent().getStringExtra("c"));

        // The anchor area opens the card for the anchor, who is not followed here, so it shows
        // "关注"; tapping the head passes the anchor's id.
        click(ui, R.id.ll_live_play_viewer);
        await(() -> ((TextView) card.findViewById(R.id.tv_pop_viewer_info_nick)).getText().toString().equals(nick(anchor)));
        assertEquals("关注", ((TextView) card.findViewById(R.id.tv_pop_viewer_info_attention)).getText().toString());
        card.findViewById(R.id.iv_pop_viewer_info_userhead).performClick();
        assertEquals(anchor.getString("userId"), next(ui, UserInfoUI.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void followingTheAnchorHidesTheButton() throws Exception {
        LivePlayerUI ui = enter();
        // Following shows a toast, hides the button and sets isFocus to "1" on the server.
        // Entering again keeps the button hidden, so the state is loaded from the server, not kept
        // in the screen.
        click(ui, R.id.tv_live_play_attention);
        awaitToast("关注成功");
        assertEquals(View.GONE, ui.findViewById(R.id.tv_live_play_attention).getVisibility());
        assertEquals("1", api("isFocusAnchor", "myUserId", viewer.getString("userId"), "userId", anchor.getString("userId")).getString("isFocus"));
        LivePlayerUI again = enter();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.tv_live_play_attention).getVisibility());
    }

    @Test
    public void leavingQuitsTellsTheRoomAndCloses() throws Exception {
        LivePlayerUI ui = enter();
        AdapterView<?> heads = (AdapterView<?>) ui.findViewById(R.id.mgv_viewer_headimg);
        // A "2" message of type 0 removes "other" from the heads, and type 1 adds them back at
        // position 0 with an entry line in chat.
        side.send("2", line(other, "", 0));
        await(() -> heads.getCount() == 1);
        side.send("2", line(other, "", 1));
        await(() -> heads.getCount() == 2);
        assertEquals(other.getString("userId"), ((RoomViewBean) heads.getItemAtPosition(0)).getUserId());
        assertTrue(rows((ListView) ui.findViewById(R.id.lv_live_play_chat)).contains(nick(other) + ":进入了直播"));

        // Going back closes the screen, sends the anchor a second "2" message (type 0, naming the
        // viewer), and takes the viewer off the server's viewer list.
        click(ui, R.id.iv_live_play_back);
        await(ui::isFinishing);
        await(() -> side.count("2") == 2);
        MessageText left = side.last("2", MessageText.class);
        assertEquals(0, left.getType());
        assertEquals(viewer.getString("userId"), left.getUserId());
        // The anchor's own addRoomView answer is used to read the current viewer list; the checks
        // match on the quoted userId in its JSON string.
        String viewers = api("addRoomView", "c", anchor.getString("c"), "sdkId", room.getRoomId(), "isGuard", "0").getString("list");
        assertFalse(viewers.contains("\"userId\":\"" + viewer.getString("userId") + "\""));
        assertTrue(viewers.contains("\"userId\":\"" + other.getString("userId") + "\""));
    }

    @Test
    public void aManagerMutesUnmutesAndMutesAgain() throws Exception {
        // Making the viewer a manager before entering changes the card, which then hides report
        // and shows the settings button.
        api("addManager", "c", anchor.getString("c"), "userId", viewer.getString("userId"));
        LivePlayerUI ui = enter();
        ListView chat = (ListView) ui.findViewById(R.id.lv_live_play_chat);
        side.send("1", line(other, "吵", 0));
        await(() -> rows(chat).contains(nick(other) + ":吵"));
        int at = rows(chat).indexOf(nick(other) + ":吵");
        chat.performItemClick(null, at, at);
        View card = popup();
        assertEquals(View.GONE, card.findViewById(R.id.tv_pop_viewer_info_report).getVisibility());
        card.findViewById(R.id.iv_pop_viewer_info_set).performClick();
        TextView gag = (TextView) card.findViewById(R.id.tv_pop_viewer_set_gag);
        // The label is set by a server answer that arrives off the main looper, so a real-time
        // wait comes before draining it.
        Thread.sleep(500); // the card's isBlack answer sets the label: let it come first
        shadowOf(getMainLooper()).idle();
        // Each tap toggles the mute. For i = 1, the toast is "解除禁言成功", the server says "0", and
        // the label reads "禁言"; the other two rounds mute.
        String[] said = {"禁言成功", "解除禁言成功", "禁言成功"};
        String[] muted = {"1", "0", "1"};
        for (int i = 0; i < 3; i++) {
            gag.performClick();
            awaitToast(said[i]);
            assertEquals(muted[i], api("isBlack", "userId", other.getString("userId"), "anchorId", anchor.getString("userId")).getString("isBlack"));
            assertEquals(i == 1 ? "禁言" : "解除禁言", gag.getText().toString());
        }
        // Each toggle also sends the room a "6" message, and the last of the three is type 2
        // naming "other".
        await(() -> side.count("6") == 3);
        assertEquals(2, side.last("6", MessageText.class).getType());
        assertEquals(other.getString("userId"), side.last("6", MessageText.class).getUserId());
    }
}
