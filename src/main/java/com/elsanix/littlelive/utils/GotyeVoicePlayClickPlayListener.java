package com.elsanix.littlelive.utils;

import android.view.View;

import com.elsanix.littlelive.ui.message.SendMessageUI;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeMessage;

/**
 * A tap on a Gotye voice message: plays it, or stops it when it is the one playing. Only one
 * message plays at a time; isPlaying and currentPlayListener tell which.
 */
public class GotyeVoicePlayClickPlayListener implements View.OnClickListener {
    public static boolean isPlaying;
    public static GotyeVoicePlayClickPlayListener currentPlayListener;

    private final GotyeMessage message;
    private final SendMessageUI activity;

    public GotyeVoicePlayClickPlayListener(GotyeMessage message, SendMessageUI activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean same = activity.getPlayingId() == message.getId();
        if (isPlaying && currentPlayListener != null) {
            currentPlayListener.stopPlayVoice(true);
        }
        if (same) {
            return;
        }
        if (GotyeAPI.getInstance().playMessage(message) == GotyeAPI.CODE_OK) {
            isPlaying = true;
            currentPlayListener = this;
            activity.setPlayingId(message.getId());
        }
    }

    /**
     * Stops the playback; byClick tells a tap on a message from leaving the page. The page's
     * onPlayStop then shows no message playing.
     */
    public void stopPlayVoice(boolean byClick) {
        isPlaying = false;
        currentPlayListener = null;
        GotyeAPI.getInstance().stopPlay();
    }
}
