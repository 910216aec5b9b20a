// Stand-in for the Gotye IM SDK's GotyeDelegate: the callbacks of GotyeAPI, each empty until overridden.
package com.gotye.api;

import java.util.List;

/** Added with GotyeAPI.addListener; every callback comes on the main thread. code 0 means success. */
public class GotyeDelegate {

    public void onLogin(int code, GotyeUser user) {
    }

    public void onLogout(int code) {
    }

    public void onSendMessage(int code, GotyeMessage message) {
    }

    public void onReceiveMessage(GotyeMessage message) {
    }

    public void onDownloadMediaInMessage(int code, GotyeMessage message) {
    }

    /** Not sent by this relay: getMessageList answers at once. */
    public void onGetMessageList(int code, List<GotyeMessage> list) {
    }

    public void onStartTalk(int code, boolean isRealTime, int targetType, GotyeChatTarget target) {
    }

    public void onStopTalk(int code, GotyeMessage message, boolean isVoiceReal) {
    }

    public void onPlayStart(int code, GotyeMessage message) {
    }

    /** Not sent by this relay. */
    public void onPlaying(int code, int position) {
    }

    public void onPlayStop(int code) {
    }

    /** Not sent by this relay. */
    public void onGetUserDetail(int code, GotyeUser user) {
    }

    /** Not sent by this relay. */
    public void onDownloadMedia(int code, GotyeMedia media) {
    }

    public void onDecodeMessage(int code, GotyeMessage message) {
    }
}
