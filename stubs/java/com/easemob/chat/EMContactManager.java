// Stand-in for the Easemob chat SDK 2.x EMContactManager: the logged-in user's blacklist.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/** A user on the logged-in user's blacklist can no longer deliver messages to them. */
public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    /** Empty when nobody is logged in. */
    public List<String> getBlackListUsernames() {
        String user = EMChatManager.getInstance().currentUser();
        if (user == null) {
            return new ArrayList<>();
        }
        synchronized (EMChatServer.class) {
            return new ArrayList<>(EMChatServer.blackList(user));
        }
    }

    public void addUserToBlackList(String userName) throws EaseMobException {
        String user = EMChatManager.getInstance().currentUser();
        if (user == null) {
            throw new EaseMobException(EMChatServer.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        synchronized (EMChatServer.class) {
            List<String> list = EMChatServer.blackList(user);
            if (!list.contains(userName)) {
                list.add(userName);
            }
        }
    }
}
