// Stand-in for the Easemob chat SDK 2.x VoiceRecorder: records the microphone into a WAV file.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gotye.api.TalkRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records through the Gotye stand-in's TalkRecorder (8 kHz mono 16-bit PCM) into a WAV file in the
 * files folder's "voice" folder. Every 100 ms on the main thread it takes what the microphone has
 * captured and sends the volume handler an empty message whose what is the level 0-10. The length
 * given by stopRecoding is that of the recorded data, in whole seconds.
 */
public class VoiceRecorder {

    private static final int TICK_MS = 100;

    private final Handler volumeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TalkRecorder recorder;
    private String voiceFilePath;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            try {
                recorder.pull();
                volumeHandler.sendEmptyMessage(Math.min(10, recorder.lastPeak * 11 / 32768));
            } catch (IOException e) {
                discardRecording();
                return;
            }
            mainHandler.postDelayed(this, TICK_MS);
        }
    };

    public VoiceRecorder(Handler volumeHandler) {
        this.volumeHandler = volumeHandler;
    }

    /**
     * Starts recording for a chat with toChatUserName and returns the file's path. Throws
     * IllegalStateException when the microphone or the file cannot be opened. appKey is not used.
     */
    public String startRecording(String appKey, String toChatUserName, Context context) {
        discardRecording();
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        File file = new File(dir, toChatUserName + System.currentTimeMillis() + ".wav");
        try {
            recorder = new TalkRecorder(file);
        } catch (IOException e) {
            throw new IllegalStateException("cannot record into " + file, e);
        }
        voiceFilePath = file.getAbsolutePath();
        mainHandler.postDelayed(tick, TICK_MS);
        return voiceFilePath;
    }

    /**
     * Ends the recording and returns its length in seconds. A recording under one second gives 0
     * and its file is deleted. Not recording gives 0.
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        TalkRecorder r = recorder;
        recorder = null;
        mainHandler.removeCallbacks(tick);
        int seconds;
        try {
            seconds = r.stop() / 1000;
        } catch (IOException e) {
            r.file().delete();
            throw new IllegalStateException("cannot write " + voiceFilePath, e);
        }
        if (seconds < 1) {
            r.file().delete();
        }
        return seconds;
    }

    /** Ends a running recording and deletes its file. */
    public void discardRecording() {
        if (recorder == null) {
            return;
        }
        mainHandler.removeCallbacks(tick);
        recorder.discard();
        recorder = null;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** The file of the latest recording. */
    public String getVoiceFilePath() {
        return voiceFilePath;
    }
}
