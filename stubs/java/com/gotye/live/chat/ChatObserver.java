// Stand-in for the live-room SDK's chat observer: connection events and incoming messages.
package com.gotye.live.chat;

public interface ChatObserver {
    void onDisconnected(GLChatSession session);

    void onReloginSuccess(GLChatSession session);

    void onRelogining(GLChatSession session);

    void onReloginFailed(GLChatSession session);

    void onForceLogout(GLChatSession session);

    void onReceiveMessage(GLChatSession session, Message message);
}
