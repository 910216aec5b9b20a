package com.elsanix.littlelive;

import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elsanix.littlelive.beans.ChatBean;
import com.elsanix.littlelive.beans.ChatListBean;
import com.elsanix.littlelive.beans.ChatSessionBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.utils.NetworkUtils;
import com.elsanix.littlelive.utils.chat.ChatConfig;
import com.gotye.live.chat.GLChatSession;
import com.gotye.live.core.GLRoomSession;
import com.gotye.live.player.GLRoomPlayer;
import com.gotye.live.publisher.GLRoomPublisher;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: keeps the signed-in account in shared preferences and sets up the helpers
 * every screen uses.
 */
public class MyApplication extends Application implements EMEventListener {
    /** The live room this app is in, shared by the player, the publisher and the room chat. */
    public static GLRoomSession roomSession = new GLRoomSession();
    public static GLRoomPlayer player = new GLRoomPlayer(roomSession);
    public static GLRoomPublisher publisher = new GLRoomPublisher(roomSession);
    public static GLChatSession im = new GLChatSession(roomSession);
    public static boolean isFirst;
    /** Whether a chat login has been made in this run. */
    private static boolean chatLoggedIn;
    private SharedPreferences shared;
    private final ChatSessionBean chatSession = new ChatSessionBean();
    private Map<String, ChatListBean> chatMap;

    @Override
    public void onCreate() {
        super.onCreate();
        shared = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        MUtils.getMUtils().init(this);
        NetworkUtils.getNetworkUtils().setApplication(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    private String get(String key) {
        return shared.getString(key, "");
    }

    private void set(String key, String value) {
        shared.edit().putString(key, value).apply();
    }

    public String getC() {
        return get("c");
    }

    public void setC(String c) {
        set("c", c);
    }

    public String getUserId_2() {
        return get("userId");
    }

    public void setUserId(String userId) {
        set("userId", userId);
    }

    public String getMobile() {
        return get("mobile");
    }

    public void setMobile(String mobile) {
        set("mobile", mobile);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPasswod(String password) {
        set("password", password);
    }

    public String getIsRemember() {
        return get("isRemember");
    }

    public void setIsRemember(String isRemember) {
        set("isRemember", isRemember);
    }

    public UsersBean getUsersBean() {
        return JSON.parseObject(get("usersBean"), UsersBean.class);
    }

    public void setUsersBean(UsersBean usersBean) {
        set("usersBean", usersBean == null ? "" : JSON.toJSONString(usersBean));
    }

    /** True on the first run only: the flag is cleared as it is read. */
    public boolean isFirstRun() {
        boolean firstRun = shared.getBoolean("one", true);
        shared.edit().putBoolean("one", false).apply();
        return firstRun;
    }

    /** The chat identities of this user and of the peer being talked to. */
    public ChatSessionBean getChatSession() {
        return chatSession;
    }

    /** The chat list, one entry per peer id. */
    public Map<String, ChatListBean> getChatMap() {
        if (chatMap == null) {
            chatMap = JSON.parseObject(get("chatMap"), new TypeReference<HashMap<String, ChatListBean>>() {
            });
            if (chatMap == null) {
                chatMap = new HashMap<>();
            }
        }
        return chatMap;
    }

    /** Saves the chat list. */
    public void saveChatMap() {
        set("chatMap", JSON.toJSONString(getChatMap()));
    }

    public String getUserJson(String id) {
        return get("user_" + id);
    }

    public void setUserJson(String id, String json) {
        set("user_" + id, json);
    }

    /** Sets up the chat service and listens for this user's messages. */
    public void initChat() {
        EMChat.getInstance().init(this);
        EMChatManager.getInstance().registerEventListener(this);
    }

    /** Logs in to chat as getChatSession()'s user. */
    public void login() {
        EMChatManager.getInstance().login(chatSession.getUser(), chatSession.getPwd(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("chat", "login " + chatSession.getUser());
            }

            @Override
            public void onError(int code, String message) {
                Log.e("chat", "login failed: " + message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Logs the signed-in user in to chat, with the nick and avatar of the cached profile. */
    public void chatLogin() {
        initChat();
        chatSession.setUser(getUserId_2());
        chatSession.setPwd("654321");
        chatSession.setC(getC());
        chatSession.setIco(getUsersBean().getUser().getThumb());
        chatSession.setNick(getUsersBean().getUser().getNick());
        login();
        setChatLoggedIn(true);
    }

    public static void setChatLoggedIn(boolean chatLoggedIn) {
        MyApplication.chatLoggedIn = chatLoggedIn;
    }

    /** Hands each incoming chat message to the open chat screen, after noting it in the chat list. */
    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
            keepChat((EMMessage) event.getData());
            if (chatSession.getChatCallBack() != null) {
                chatSession.getChatCallBack().onEvent((EMMessage) event.getData());
            }
        }
    }

    /**
     * The sender's name and avatar (the message's attributes) go to the user cache that the
     * message list reads; the sender's chat-list entry gets the message and one more unread.
     */
    private void keepChat(EMMessage msg) {
        ChatBean user = new ChatBean();
        user.setUserId(msg.getFrom());
        user.setUsername(msg.getStringAttribute(ChatConfig.NAME, msg.getFrom()));
        user.setUserHeadImg(msg.getStringAttribute(ChatConfig.ICO, ""));
        setUserJson(msg.getFrom(), JSON.toJSONString(user));
        ChatListBean item = getChatMap().get(msg.getFrom());
        if (item == null) {
            item = new ChatListBean();
            getChatMap().put(msg.getFrom(), item);
        }
        item.setUserName(msg.getFrom());
        item.setName(user.getUsername());
        item.setIco(user.getUserHeadImg());
        item.setType(msg.getType().name());
        if (msg.getBody() instanceof TextMessageBody) {
            item.setTxtBody(((TextMessageBody) msg.getBody()).getMessage());
        }
        item.setMsgTime(msg.getMsgTime());
        item.setUnreadMsgCount(item.getUnreadMsgCount() + 1);
        saveChatMap();
    }

    public interface ChatCallBack {
        void onEvent(EMMessage msg);
    }

    public String getPath() {
        return getDir("webcache", MODE_PRIVATE).getPath();
    }
}
