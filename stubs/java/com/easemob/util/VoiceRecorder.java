// Stand-in for the Easemob chat SDK 2.x VoiceRecorder: records the microphone into a WAV file.
package com.easemob.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 8 kHz mono 16-bit PCM from AudioRecord, written as a WAV file in the files folder's "voice"
 * folder. Every 100 ms on the main thread it takes what the microphone has captured (never more
 * than the time elapsed holds) and sends the volume handler an empty message whose what is the
 * level 0-10. The length given by stopRecoding is that of the recorded data, in whole seconds.
 */
public class VoiceRecorder {

    private static final int RATE = 8000;
    private static final int BYTES_PER_SECOND = RATE * 2;
    private static final int TICK_MS = 100;

    private final Handler volumeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final byte[] buffer = new byte[BYTES_PER_SECOND / 2];
    private AudioRecord audioRecord;
    private RandomAccessFile out;
    private String voiceFilePath;
    private long startTime;
    private long dataBytes;
    private boolean recording;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            try {
                int peak = pull();
                volumeHandler.sendEmptyMessage(Math.min(10, peak * 11 / 32768));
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
        int minBuffer = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, buffer.length * 2));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("the microphone cannot be opened");
        }
        try {
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[44]);
        } catch (IOException e) {
            record.release();
            throw new IllegalStateException("cannot write " + file, e);
        }
        record.startRecording();
        audioRecord = record;
        voiceFilePath = file.getAbsolutePath();
        startTime = SystemClock.elapsedRealtime();
        dataBytes = 0;
        recording = true;
        mainHandler.postDelayed(tick, TICK_MS);
        return voiceFilePath;
    }

    /**
     * Ends the recording and returns its length in seconds. A recording under one second gives 0
     * and its file is deleted. Not recording gives 0.
     */
    public int stopRecoding() {
        if (!recording) {
            return 0;
        }
        try {
            pull();
            close(true);
        } catch (IOException e) {
            discardRecording();
            throw new IllegalStateException("cannot write " + voiceFilePath, e);
        }
        int seconds = (int) (dataBytes / BYTES_PER_SECOND);
        if (seconds < 1) {
            new File(voiceFilePath).delete();
        }
        return seconds;
    }

    /** Ends a running recording and deletes its file. */
    public void discardRecording() {
        if (!recording) {
            return;
        }
        try {
            close(false);
        } catch (IOException ignored) {
        }
        new File(voiceFilePath).delete();
    }

    public boolean isRecording() {
        return recording;
    }

    /** The file of the latest recording. */
    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    /** Appends the captured samples to the file; returns their peak amplitude. */
    private int pull() throws IOException {
        long due = (SystemClock.elapsedRealtime() - startTime) * BYTES_PER_SECOND / 1000;
        int peak = 0;
        while (dataBytes < due) {
            int want = (int) Math.min(buffer.length, due - dataBytes) & ~1;
            if (want == 0) {
                break;
            }
            int read = audioRecord.read(buffer, 0, want, AudioRecord.READ_NON_BLOCKING);
            if (read <= 0) {
                break;
            }
            out.write(buffer, 0, read);
            dataBytes += read;
            for (int i = 0; i + 1 < read; i += 2) {
                int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                peak = Math.max(peak, Math.abs(sample));
            }
        }
        return peak;
    }

    private void close(boolean writeHeader) throws IOException {
        recording = false;
        mainHandler.removeCallbacks(tick);
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        try {
            if (writeHeader) {
                out.seek(0);
                out.write(wavHeader(dataBytes));
            }
        } finally {
            out.close();
            out = null;
        }
    }

    private static byte[] wavHeader(long dataBytes) {
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataBytes));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, RATE);
        putInt(h, 28, BYTES_PER_SECOND);
        h[32] = 2; // bytes per frame
        h[34] = 16; // bits per sample
        put(h, 36, "data");
        putInt(h, 40, (int) dataBytes);
        return h;
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
