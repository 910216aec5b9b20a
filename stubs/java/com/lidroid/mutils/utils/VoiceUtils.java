// Stand-in for the private helper library's VoiceUtils: the media (music stream) volume.
package com.lidroid.mutils.utils;

import android.content.Context;
import android.media.AudioManager;

import com.lidroid.mutils.MUtils;

public class VoiceUtils {
    private static VoiceUtils voiceUtils;

    public static VoiceUtils getVoiceUtils() {
        if (voiceUtils == null) {
            voiceUtils = new VoiceUtils();
        }
        return voiceUtils;
    }

    private AudioManager audio() {
        return (AudioManager) MUtils.getMUtils().getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getNowVoiceNum() {
        return audio().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Sets the media volume, capped at the stream's maximum. */
    public void setNowVoiceNum(int num) {
        AudioManager audio = audio();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                Math.min(num, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
    }
}
