/*
 * Tests the messages tab and the screens it leads to: system messages, the private chat and the
 * Gotye chat page. Peers' messages come in through EMChatServer.send, and Gotye replies through
 * GotyeServer.send. Before each test, signIn registers a user, gives the application its token and
 * user id, starts chat and logs in; after each test, signOut unregisters the application from the
 * chat manager, whose instance outlives the test. Helpers build peer messages carrying the name
 * attributes that rows show, open the messages tab's activity from TabUI's intent, click list rows
 * and dispatch raw touches. Sends, timers and playback are posted to the main looper, so tests
 * idle it for set times before they check.
 */
package com.elsanix.littlelive.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatServer;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.message.ChatInfoUI;
import com.elsanix.littlelive.ui.message.GotyeService;
import com.elsanix.littlelive.ui.message.MessageUI;
import com.elsanix.littlelive.ui.message.SendMessageUI;
import com.elsanix.littlelive.ui.message.SystemMessageUI;
import com.elsanix.littlelive.ui.showimg.ShowImgUI;
import com.elsanix.littlelive.ui.web.WebUI;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeServer;
import com.gotye.api.GotyeUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab, system messages, the private chat and the Gotye chat page. */
public class MessagesTest extends TestBase {
    /**
     * Set in signIn, so every test works with the same signed-in application.
     */
    private MyApplication app;
    /**
     * User id of the signed-in account; fromPeer addresses each peer message to it.
     */
    private String me;

    @Before
    public void signIn() throws Exception {
        // Clears the Gotye server so that messages from an earlier test do not show up.
        GotyeServer.reset();
        JSONObject d = register("13800000001", "123456");
        me = d.getString("userId");
        app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setC(d.getString("c"));
        app.setUserId(me);
        app.initChat();
        app.getChatSession().setUser(me);
        app.getChatSession().setPwd("654321");
        app.getChatSession().setNick("我自己");
        // Login runs last, once the chat session holds the user, password and nick it signs in
        // with.
        app.login();
    }

    /** The chat service lives on in the process: this test's application stops listening to it. */
    @After
    public void signOut() {
        EMChatManager.getInstance().unregisterEventListener(app);
    }

    /** A peer's message to this user, carrying the peer's name as the chat screen sends it. */
    private EMMessage fromPeer(String peer, String name, EMMessage m) throws Exception {
        // The userName and userHeadImg attributes are what the conversation rows read for the
        // peer's name and avatar; the empty head image keeps the test from making any image load.
        m.setAttribute("userName", name);
        m.setAttribute("userHeadImg", "");
        m.setReceipt(me);
        EMChatServer.send(peer, m);
        return m;
    }

    /**
     * Wraps plain text in a TXT message and sends it through fromPeer.
     */
    private EMMessage peerSays(String peer, String name, String text) throws Exception {
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.addBody(new TextMessageBody(text));
        return fromPeer(peer, name, m);
    }

    /** Opens TabUI and the messages tab's screen in it (Robolectric's TabHost keeps the tab's intent). */
    private static MessageUI messageTab() {
        return messageTabController().get();
    }

    /**
     * The intent that TabHost keeps for the "MESSAGE" tab is used to build and set up MessageUI
     * directly. Tests that must pause and resume the centre keep this controller, and the rest use
     * messageTab.
     */
    private static ActivityController<MessageUI> messageTabController() {
        TabUI tab = start(TabUI.class);
        Intent intent = shadowOf(shadowOf(tab.getTabHost()).getSpecByTag("MESSAGE")).getContentAsIntent();
        return Robolectric.buildActivity(MessageUI.class, intent).setup();
    }

    /**
     * Passes the row view, its position and its item id the way a tap would. getChildAt returns
     * null for rows that are not laid out, so callers lay the list out or rely on a finished setup
     * first.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void messageCentreListsSystemServiceAndConversationsNewestFirst() throws Exception {
        // The short sleep gives 小红's messages a later time than 小明's, so the newest-first order
        // below is fixed.
        peerSays("501", "小明", "在吗");
        Thread.sleep(5);
        peerSays("502", "小红", "你好");
        peerSays("502", "小红", "看直播吗");
        final MessageUI ui = messageTab();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(ui).contains("[系统消息] [2]");
            }
        });
        System.out.println(shows(ui));
        // Expected order: the system row with badge 2, the service row with no badge, then 小红 with
        // two unread and 小明 with one.
        assertTrue(shows(ui).contains("[系统消息] [2] [官方客服] [小红] [2] [小明] [1]"));
        ListView list = (ListView) ui.findViewById(R.id.xlv_message);
        // Position 2 is the first conversation, 小红's, so the chat screen takes her name as its
        // title; position 0 opens the system messages.
        click(list, 2);
        ChatInfoUI chat = next(ui, ChatInfoUI.class);
        assertEquals("小红", text(chat, R.id.tv_title));
        click(list, 0);
        next(ui, SystemMessageUI.class);
    }

    @Test
    public void systemMessagesPageByPageAndReadingOneLowersTheCount() throws Exception {
        for (int i = 1; i <= 10; i++) {
            server.systemMessage(me, "<p>通知" + i + "</p>");
        }
        MessageUI centre = messageTab();
        click((ListView) centre.findViewById(R.id.xlv_message), 0);
        final SystemMessageUI ui = next(centre, SystemMessageUI.class);
        final ListView list = (ListView) ui.findViewById(R.id.xlv_system_message);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 11 is the ten notices of the first page plus the load-more footer row.
                return list.getAdapter().getCount() == 11;
            }
        });
        // page 1 is asked twice (by the screen and by the list's listener): let the second answer land
        Thread.sleep(300);
        idleFor(10);
        System.out.println(shows(ui));
        // Rows show the time as date, two spaces and then hours and minutes, with the newest
        // notice, 通知10, first.
        assertTrue(Pattern.compile("\\[\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d\\] \\[通知10").matcher(shows(ui)).find());
        // getView builds the footer row on its own, so clicking it works without a layout pass.
        list.getAdapter().getView(10, null, list).performClick(); // the "点击加载更多" footer
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 13 is twelve rows plus the footer, two more rows than this test added.
                return list.getAdapter().getCount() == 13;
            }
        });
        // Row 0 is 通知10, and its HTML must reach WebUI unchanged.
        click(list, 0);
        WebUI web = next(ui, WebUI.class);
        assertEquals("消息详情", text(web, R.id.tv_title));
        assertEquals("<p>通知10</p>", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadDataWithBaseURL().data);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The server's unread count ends at 11, one fewer than the twelve rows listed.
                return api("unReadCount", "c", app.getC()).getIntValue("count") == 11;
            }
        });
    }

    /** Runs the main looper for this long, frames and timers included. */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds a single-pointer event at x 10 and the given y, timed now, and dispatches it straight
     * to the view.
     */
    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /** The chat's last row as the list shows it. */
    private static View lastRow(ChatInfoUI chat) {
        // getView builds the last row afresh from the adapter, so it reflects new messages even
        // when the list has not laid out again.
        ListView lv = (ListView) chat.findViewById(R.id.lv_chat_info);
        return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
    }

    @Test
    public void privateChatSendsTextWithFacesAnImageAndVoice() throws Exception {
        peerSays("501", "小明", "在吗");
        MessageUI centre = messageTab();
        // Position 2 is the conversation with 小明, below the system and service rows.
        click((ListView) centre.findViewById(R.id.xlv_message), 2);
        final ChatInfoUI chat = next(centre, ChatInfoUI.class);
        chat.findViewById(R.id.iv_chat_info_expression).performClick();
        idleFor(100);
        // Face 0 inserts "[微笑]", so with the typed "好" the bubble holds five characters, and one
        // ImageSpan within the first four draws the tag as a picture.
        pickFace(chat, 0);
        ((EditText) chat.findViewById(R.id.et_chat_info)).append("好");
        chat.findViewById(R.id.tv_chat_info_send).performClick();
        idleFor(100);
        TextView bubble = (TextView) lastRow(chat).findViewById(R.id.tv_chat_info_msg);
        assertEquals("[微笑]好", bubble.getText().toString());
        assertEquals(1, ((Spanned) bubble.getText()).getSpans(0, 4, ImageSpan.class).length);
        System.out.println(shows(chat));

        // A real 4x4 PNG in the cache directory stands for the chosen image; its URI is returned
        // to the picker intent that the chat started.
        File picture = new File(chat.getCacheDir(), "p.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        chat.findViewById(R.id.iv_chat_info_add).performClick();
        chat.findViewById(R.id.tv_chat_info_img).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleFor(100);
        lastRow(chat).findViewById(R.id.iv_chat_info_msg).performClick();
        // Tapping the sent image opens ShowImgUI on image 1 of 1.
        assertEquals("1/1", text(next(chat, ShowImgUI.class), R.id.tv_title));

        View bar = (View) chat.findViewById(R.id.et_chat_info).getParent(); // the rows reuse the bar's ids
        bar.findViewById(R.id.iv_chat_info_voice).performClick();
        View talk = bar.findViewById(R.id.tv_chat_info_voice);
        // Held for 500 ms, the recording is refused with a too-short toast; held for 2100 ms, it
        // is sent and its row shows 2".
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        idleFor(500);
        touch(talk, MotionEvent.ACTION_UP, 10);
        awaitToast("时间太短了");
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        idleFor(2100);
        touch(talk, MotionEvent.ACTION_UP, 10);
        idleFor(100);
        View voice = lastRow(chat);
        assertEquals("2\"", ((TextView) voice.findViewById(R.id.tv_chat_info_voice)).getText().toString());
        System.out.println(shows(chat));
    }

    @Test
    public void privateChatTakesThePeersMessagesPlaysVoiceAndIsReadOnLeaving() throws Exception {
        peerSays("501", "小明", "在吗");
        // The controller is kept so the centre can be paused while the chat is open and resumed
        // afterwards, as when the user comes back to it.
        ActivityController<MessageUI> centre = messageTabController();
        click((ListView) centre.get().findViewById(R.id.xlv_message), 2);
        centre.pause();
        Intent open = shadowOf(centre.get()).getNextStartedActivity();
        // The chat is built from the intent the centre started, so it gets that conversation's
        // extras.
        ActivityController<ChatInfoUI> controller = Robolectric.buildActivity(ChatInfoUI.class, open).setup();
        ChatInfoUI chat = controller.get();
        File wav = new File(chat.getFilesDir(), "v.wav");
        new FileOutputStream(wav).close();
        // Registers the empty file with Robolectric's media player as 2000 ms long, so playback
        // can finish when the looper is advanced.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        EMMessage voice = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        voice.addBody(new VoiceMessageBody(wav, 2));
        fromPeer("501", "小明", voice);
        idleFor(100);
        View row = lastRow(chat);
        // The round marker shows that the voice is unheard. Tapping plays it, hides the marker and
        // sets "playing" to "1" on the stored message.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_chat_info_round).getVisibility());
        row.findViewById(R.id.rl_chat_info_voice).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.tv_chat_info_round).getVisibility());
        EMMessage received = EMChatManager.getInstance().getConversation("501").getLastMessage();
        assertEquals("1", received.getStringAttribute("playing", ""));
        // 2600 ms runs past the 2000 ms length, so completion clears the attribute.
        idleFor(2600);
        assertEquals("", received.getStringAttribute("playing", ""));
        // a voice whose file has since gone does not stay marked as playing
        EMMessage lost = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        lost.addBody(new VoiceMessageBody(wav, 2));
        fromPeer("501", "小明", lost);
        idleFor(100);
        EMMessage got = EMChatManager.getInstance().getConversation("501").getLastMessage();
        // The received copy's file is deleted and the player is told to throw
        // FileNotFoundException for its path, so the tap cannot play and "playing" stays empty.
        File gone = new File(((VoiceMessageBody) got.getBody()).getLocalUrl());
        assertTrue(gone.delete());
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone.getPath()), new FileNotFoundException(gone.getPath()));
        lastRow(chat).findViewById(R.id.rl_chat_info_voice).performClick();
        assertEquals("", got.getStringAttribute("playing", ""));

        // Backing out must finish the chat. The resumed centre then lists 小明 with no badge, as his
        // conversation has been read.
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        controller.pause().stop().destroy();
        centre.resume();
        idleFor(100);
        System.out.println(shows(centre.get()));
        assertTrue(shows(centre.get()).endsWith("[官方客服] [小明]"));
        centre.pause();
        // A message that arrives while the centre is paused shows with badge 1 after resume, and
        // it is still not acked.
        EMMessage later = peerSays("501", "小明", "人呢");
        centre.resume();
        idleFor(100);
        assertTrue(shows(centre.get()).endsWith("[官方客服] [小明] [1]"));
        assertFalse(later.isAcked);
    }

    @Test
    public void pullingDownLoadsOlderMessagesUntilNoneAreLeft() throws Exception {
        // Twenty-five messages are sent before the new login below.
        for (int i = 1; i <= 25; i++) {
            peerSays("501", "小明", "消息" + i);
        }
        app.login(); // a new start loads the newest 20 of them
        app.getChatSession().setToUser("501");
        ChatInfoUI chat = start(ChatInfoUI.class);
        idleFor(600);
        ListView lv = (ListView) chat.findViewById(R.id.lv_chat_info);
        assertEquals(20, lv.getAdapter().getCount());
        // A pull ends when the spinner's animation does, which needs drawing; Robolectric does
        // not draw, so the layout's listener is called as the finished pull would call it.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        // The listener is read from the private mListener field. The first call adds the five
        // older messages (20 to 25, with 消息1 now first), and the second finds none left and shows
        // a toast.
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) field.get(chat.findViewById(R.id.srl_chat_info));
        pull.onRefresh();
        idleFor(100);
        assertEquals(25, lv.getAdapter().getCount());
        assertEquals("消息1", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_chat_info_msg)).getText().toString());
        pull.onRefresh();
        awaitToast("没有更多消息");
    }

    @Test
    public void gotyeChatPageSendsTextAndVoiceAndShowsTheReply() throws Exception {
        // The boot broadcast makes the application start GotyeService. Robolectric only records
        // started services, so the recorded intent is used to create the service and run its start
        // command by hand.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(10);
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GotyeService.class, service).create().startCommand(0, 1);
        SendMessageUI page = start(SendMessageUI.class, new Intent().putExtra("user", new GotyeUser("501")));
        ListView list = (ListView) page.findViewById(R.id.gotye_msg_listview);
        // The text between the # signs travels as the message's extra data, while the bubble still
        // shows the whole text.
        type(page, R.id.et_send_input, "你好#暗号#");
        page.findViewById(R.id.tv_input_send).performClick();
        GotyeServer.send(GotyeMessage.createTextMessage(new GotyeUser("501"), new GotyeUser(me), "收到[微笑]"));
        idleFor(100);
        assertEquals("暗号", new String(((GotyeMessage) list.getAdapter().getItem(1)).getExtraData()));

        page.findViewById(R.id.iv_send_voice).performClick();
        View talk = page.findViewById(R.id.btn_press_to_voice);
        // Held for 400 ms, the recording is refused; held for 2100 ms, it is sent and listed as
        // 2".
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        idleFor(400);
        touch(talk, MotionEvent.ACTION_UP, 10);
        awaitToast("时间太短...");
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        idleFor(2100);
        touch(talk, MotionEvent.ACTION_UP, 10);
        idleFor(400);
        System.out.println(shows(page));
        // Rows alternate sender and content: my text, the reply from 501 with its face tag, then
        // my voice.
        assertTrue(shows(page).contains("[我] [你好#暗号#] [501] [收到[微笑]] [我] [2\"]"));
        GotyeMessage voice = (GotyeMessage) list.getAdapter().getItem(3);
        // Gives the recorded file a 2000 ms length so the tap below can start playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getMedia().getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        list.getChildAt(3).findViewById(R.id.tv_chat_message_voice).performClick();
        idleFor(100);
        // The playing voice row shows ▶ before its length.
        assertTrue(shows(page).contains("[▶ 2\"]"));
    }

    @Test
    public void facesAreDrawnAfterStrayBracketsAndTheDeleteKeyTakesAWholeFace() throws Exception {
        peerSays("501", "小明", "a]b[c[微笑]d[OK]");
        app.getChatSession().setToUser("501");
        ChatInfoUI chat = start(ChatInfoUI.class);
        idleFor(100);
        Spanned text = (Spanned) ((TextView) lastRow(chat).findViewById(R.id.tv_chat_info_msg)).getText();
        // In "a]b[c[微笑]d[OK]" the stray "]" at 1 and "[" at 3 are skipped, so the faces start at 5
        // and 10.
        ImageSpan[] faces = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, faces.length);
        assertEquals(5, text.getSpanStart(faces[0]));
        assertEquals(10, text.getSpanStart(faces[1]));

        chat.findViewById(R.id.iv_chat_info_expression).performClick();
        idleFor(100);
        pickFace(chat, 0);
        // Face 0 adds "[微笑]", face 1 adds a second tag, and position 20 acts as the delete key,
        // which removes that whole second tag.
        pickFace(chat, 1);
        pickFace(chat, 20);
        assertEquals("[微笑]", text(chat, R.id.et_chat_info));
        ((EditText) chat.findViewById(R.id.et_chat_info)).append("]");
        // With a lone "]" at the end, the delete key removes only that character and leaves the
        // face before it.
        pickFace(chat, 20);
        assertEquals("[微笑]", text(chat, R.id.et_chat_info));
    }

    @Test
    public void systemRowShowsNoEmptyBadgeWhenTheCountCannotBeHad() throws Exception {
        // An unknown token makes the count request fail with the please-sign-in toast, and the
        // system row must then hide its badge instead of showing it empty.
        app.setC("expired");
        MessageUI centre = messageTab();
        awaitToast("请先登录");
        ListView list = (ListView) centre.findViewById(R.id.xlv_message);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_message_num).getVisibility());
    }
}
