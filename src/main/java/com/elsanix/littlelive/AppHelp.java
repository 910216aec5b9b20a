/*
 * Lazily creates one shared helper and builds a recent-chat list from the chat manager's
 * conversations. Conversations with no last message are dropped, and the rest are sorted newest
 * first by their last message's time.
 */
package com.elsanix.littlelive;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Chat helpers shared by the screens.
 */
public class AppHelp {
    private static AppHelp appHelp;

    /**
     * Made on the first call and returned unchanged by every later call.
     */
    public static AppHelp getAppHelp() {
        if (appHelp == null) {
            appHelp = new AppHelp();
        }
        return appHelp;
    }

    /** The logged-in user's conversations that hold a message, the latest message first. */
    public List<EMConversation> loadConversationsWithRecentChat() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Dropping conversations without a last message lets the comparator below call
            // getLastMessage() with no null check.
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                // Descending order: for times 200 and 100 this returns -1, so the conversation at
                // 200 comes first; equal times keep their list order.
                return ta == tb ? 0 : ta > tb ? -1 : 1;
            }
        });
        return list;
    }
}
