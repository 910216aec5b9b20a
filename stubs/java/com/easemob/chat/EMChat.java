// Stand-in for the Easemob chat SDK 2.x EMChat: initialises the in-process chat service.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private volatile Context appContext;

    public static EMChat getInstance() {
        return instance;
    }

    /** Must come before EMChatManager.login. */
    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    boolean isInited() {
        return appContext != null;
    }
}
