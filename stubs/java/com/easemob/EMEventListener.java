// Stand-in for the Easemob chat SDK 2.x EMEventListener: hears the chat events of the logged-in user.
package com.easemob;

/** Registered with EMChatManager.registerEventListener; called on the main thread. */
public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
