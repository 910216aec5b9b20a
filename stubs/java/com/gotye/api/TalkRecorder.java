// Stand-in part of the Gotye IM SDK (no SDK class): records a talk from the microphone into a WAV file;
// the Easemob stand-in's VoiceRecorder records through it too.
package com.gotye.api;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 8 kHz mono 16-bit PCM from AudioRecord. pull() takes what the microphone has captured so far,
 * never more than the time elapsed holds; GotyeAPI and VoiceRecorder call it every 100 ms and at the
 * end.
 */
public final class TalkRecorder {

    static final int RATE = 8000;
    static final int BYTES_PER_SECOND = RATE * 2;

    private final byte[] buffer = new byte[BYTES_PER_SECOND / 2];
    private final File file;
    private final AudioRecord audioRecord;
    private final RandomAccessFile out;
    private final long startTime;
    private long dataBytes;
    /** Peak amplitude (0-32767) of the latest pull. */
    public int lastPeak;

    public TalkRecorder(File file) throws IOException {
        int minBuffer = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, buffer.length * 2));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("the microphone cannot be opened");
        }
        try {
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[44]);
        } catch (IOException e) {
            record.release();
            throw e;
        }
        record.startRecording();
        this.file = file;
        this.audioRecord = record;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public File file() {
        return file;
    }

    public void pull() throws IOException {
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
        lastPeak = peak;
    }

    /** Ends the recording, completes the WAV header and returns the recorded length in ms. */
    public int stop() throws IOException {
        try {
            pull();
            out.seek(0);
            out.write(wavHeader(dataBytes));
        } finally {
            release();
        }
        return (int) (dataBytes * 1000 / BYTES_PER_SECOND);
    }

    /** Ends the recording and deletes the file. */
    public void discard() {
        try {
            release();
        } catch (IOException ignored) {
        }
        file.delete();
    }

    private void release() throws IOException {
        audioRecord.stop();
        audioRecord.release();
        out.close();
    }

    /** The length in ms of a WAV file written here, read from its header; -1 if it is not one. */
    static int wavDuration(File file) {
        byte[] h = new byte[44];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(h);
        } catch (IOException e) {
            return -1;
        }
        if (!"RIFF".equals(new String(h, 0, 4)) || !"WAVE".equals(new String(h, 8, 4))
                || !"data".equals(new String(h, 36, 4))) {
            return -1;
        }
        int byteRate = getInt(h, 28);
        long data = getInt(h, 40) & 0xffffffffL;
        return byteRate <= 0 ? -1 : (int) (data * 1000 / byteRate);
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

    private static int getInt(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }
}
