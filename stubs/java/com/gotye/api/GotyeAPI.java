// Stand-in for the Gotye IM SDK's GotyeAPI: the logged-in user's client of the in-process IM relay (login, messages, talks).
package com.gotye.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Calls return a code at once (CODE_OK is 0) and their GotyeDelegate callbacks follow on the main
 * thread. Files live under the init context's files folder, in "gotye/USER". See GotyeServer for
 * how a peer's message is brought in.
 */
public class GotyeAPI {

    public static final int CODE_OK = 0;
    public static final int CODE_NOT_INITED = 1;
    public static final int CODE_NOT_LOGGED_IN = 2;
    public static final int CODE_BAD_ACCOUNT = 3;
    public static final int CODE_BAD_ARGUMENT = 4;
    public static final int CODE_FILE_ERROR = 5;
    public static final int CODE_VOICE_TOO_SHORT = 6;

    /** Older messages that one getMessageList(target, true) loads. */
    static final int PAGE = 10;
    private static final int TICK_MS = 100;

    private static final GotyeAPI instance = new GotyeAPI();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GotyeDelegate> listeners = new CopyOnWriteArrayList<>();
    /** Active sessions: peer name to the index of the first message loaded. */
    private final Map<String, Integer> sessions = new HashMap<>();
    private Context context;
    private volatile GotyeUser loginUser;
    private TalkRecorder recorder;
    private GotyeChatTarget talkTarget;
    private MediaPlayer player;

    private final Runnable talkTick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            try {
                recorder.pull();
                mainHandler.postDelayed(this, TICK_MS);
            } catch (IOException e) {
                stopTalk();
            }
        }
    };

    private final Runnable talkLimit = new Runnable() {
        @Override
        public void run() {
            stopTalk();
        }
    };

    public static GotyeAPI getInstance() {
        return instance;
    }

    public int init(Context context, String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return CODE_BAD_ARGUMENT;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return CODE_OK;
    }

    /** The account is made by its first login; later logins must give the same password. Answers onLogin. */
    public int login(String name, String password) {
        final int code = context == null ? CODE_NOT_INITED : GotyeServer.login(name, password);
        if (code == CODE_OK) {
            if (loginUser != null && !loginUser.getName().equals(name)) {
                logout();
            }
            loginUser = new GotyeUser(name);
        }
        final GotyeUser user = loginUser;
        tell(d -> d.onLogin(code, user));
        return code;
    }

    /** Ends any talk and playback and closes the sessions. Answers onLogout. */
    public int logout() {
        if (loginUser == null) {
            return CODE_NOT_LOGGED_IN;
        }
        if (recorder != null) {
            mainHandler.removeCallbacks(talkTick);
            mainHandler.removeCallbacks(talkLimit);
            recorder.discard();
            recorder = null;
        }
        stopPlay();
        sessions.clear();
        loginUser = null;
        tell(d -> d.onLogout(CODE_OK));
        return CODE_OK;
    }

    /** 1 when a user is logged in, else 0. */
    public int isOnline() {
        return loginUser != null ? 1 : 0;
    }

    /** Null when nobody is logged in. */
    public GotyeUser getLoginUser() {
        return loginUser;
    }

    public void addListener(GotyeDelegate delegate) {
        if (!listeners.contains(delegate)) {
            listeners.add(delegate);
        }
    }

    public void removeListener(GotyeDelegate delegate) {
        listeners.remove(delegate);
    }

    /** Opens the chat with target; nothing of its history is loaded until getMessageList(target, true). */
    public void activeSession(GotyeChatTarget target) {
        GotyeUser me = loginUser;
        if (me != null && !sessions.containsKey(target.getName())) {
            sessions.put(target.getName(), GotyeServer.historyCopy(me.getName(), target.getName()).size());
        }
    }

    public void deactiveSession(GotyeChatTarget target) {
        if (target != null) {
            sessions.remove(target.getName());
        }
    }

    /**
     * The loaded messages of an active session, oldest first; loadMore first loads up to PAGE older
     * ones. Messages sent or received since the session opened are always there. Null when the
     * session is not active.
     */
    public List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean loadMore) {
        GotyeUser me = loginUser;
        Integer first = target == null ? null : sessions.get(target.getName());
        if (me == null || first == null) {
            return null;
        }
        List<GotyeMessage> history = GotyeServer.historyCopy(me.getName(), target.getName());
        int from = Math.min(first, history.size());
        if (loadMore) {
            from = Math.max(0, from - PAGE);
        }
        sessions.put(target.getName(), from);
        return new ArrayList<>(history.subList(from, history.size()));
    }

    /** Sends a message of the logged-in user. Answers onSendMessage. */
    public int sendMessage(final GotyeMessage message) {
        GotyeUser me = loginUser;
        final int code;
        if (me == null) {
            code = CODE_NOT_LOGGED_IN;
        } else if (message.getSender() == null || !me.getName().equals(message.getSender().getName())) {
            code = CODE_BAD_ARGUMENT;
        } else {
            code = GotyeServer.send(message);
        }
        tell(d -> d.onSendMessage(code, message));
        return code;
    }

    /**
     * Starts recording a voice message to target, ended by stopTalk or after maxDurationMs.
     * Real-time talks are not carried (CODE_BAD_ARGUMENT). Answers onStartTalk (target type 0, a user).
     */
    public int startTalk(final GotyeChatTarget target, WhineMode mode, final boolean realtime, int maxDurationMs) {
        int result;
        GotyeUser me = loginUser;
        if (context == null) {
            result = CODE_NOT_INITED;
        } else if (me == null) {
            result = CODE_NOT_LOGGED_IN;
        } else if (realtime || recorder != null || target == null) {
            result = CODE_BAD_ARGUMENT;
        } else {
            File dir = new File(context.getFilesDir(), "gotye/" + me.getName());
            dir.mkdirs();
            try {
                recorder = new TalkRecorder(new File(dir, "talk" + System.currentTimeMillis() + ".wav"));
                talkTarget = target;
                mainHandler.postDelayed(talkTick, TICK_MS);
                mainHandler.postDelayed(talkLimit, maxDurationMs);
                result = CODE_OK;
            } catch (IOException e) {
                result = CODE_FILE_ERROR;
            }
        }
        final int code = result;
        tell(d -> d.onStartTalk(code, realtime, 0, target));
        return code;
    }

    /**
     * Ends the talk in progress, if any. Answers onStopTalk with the unsent audio message, or with
     * CODE_VOICE_TOO_SHORT and no message when under one second was recorded.
     */
    public void stopTalk() {
        if (recorder == null) {
            return;
        }
        TalkRecorder done = recorder;
        recorder = null;
        mainHandler.removeCallbacks(talkTick);
        mainHandler.removeCallbacks(talkLimit);
        GotyeMessage message = null;
        int result;
        try {
            int duration = done.stop();
            if (duration < 1000) {
                done.file().delete();
                result = CODE_VOICE_TOO_SHORT;
            } else {
                message = GotyeMessage.createAudioMessage(loginUser, talkTarget, done.file(), duration);
                result = CODE_OK;
            }
        } catch (IOException e) {
            done.file().delete();
            result = CODE_FILE_ERROR;
        }
        final int code = result;
        final GotyeMessage talk = message;
        tell(d -> d.onStopTalk(code, talk, false));
    }

    /** Loudness of the talk being recorded over the latest 100 ms: 0 (silence) to 219 (full scale); 0 when not talking. */
    public int getTalkingPower() {
        TalkRecorder r = recorder;
        return r == null ? 0 : r.lastPeak * 220 / 32768;
    }

    /** Copies the image or audio file of a received message to this user's folder. Answers onDownloadMediaInMessage. */
    public int downloadMediaInMessage(final GotyeMessage message) {
        GotyeUser me = loginUser;
        GotyeMedia media = message.getMedia();
        int result;
        if (context == null) {
            result = CODE_NOT_INITED;
        } else if (me == null) {
            result = CODE_NOT_LOGGED_IN;
        } else if (media == null) {
            result = CODE_BAD_ARGUMENT;
        } else if (media.getPath() != null && new File(media.getPath()).isFile()) {
            result = CODE_OK;
        } else {
            File source = new File(media.source);
            File dir = new File(context.getFilesDir(), "gotye/" + me.getName());
            dir.mkdirs();
            File target = new File(dir, message.getId() + "-" + source.getName());
            try {
                copy(source, target);
                media.setPath(target.getAbsolutePath());
                result = CODE_OK;
            } catch (IOException e) {
                result = CODE_FILE_ERROR;
            }
        }
        final int code = result;
        tell(d -> d.onDownloadMediaInMessage(code, message));
        return code;
    }

    /**
     * Reads the WAV header of a local audio message and sets its duration from it; a received one
     * must be downloaded first. Answers onDecodeMessage.
     */
    public int decodeAudioMessage(final GotyeMessage message) {
        int result;
        GotyeMedia media = message.getMedia();
        if (message.getType() != GotyeMessageType.GotyeMessageTypeAudio || media == null || media.getPath() == null) {
            result = CODE_BAD_ARGUMENT;
        } else {
            int duration = TalkRecorder.wavDuration(new File(media.getPath()));
            if (duration < 0) {
                result = CODE_FILE_ERROR;
            } else {
                message.setDuration(duration);
                result = CODE_OK;
            }
        }
        final int code = result;
        tell(d -> d.onDecodeMessage(code, message));
        return code;
    }

    /** Plays the local file of an audio message. Answers onPlayStart, then onPlayStop when it ends. */
    public int playMessage(final GotyeMessage message) {
        stopPlay();
        GotyeMedia media = message.getMedia();
        int result;
        if (message.getType() != GotyeMessageType.GotyeMessageTypeAudio || media == null || media.getPath() == null) {
            result = CODE_BAD_ARGUMENT;
        } else {
            final MediaPlayer p = new MediaPlayer();
            try {
                p.setDataSource(media.getPath());
                p.prepare();
                p.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (player == p) {
                            stopPlay();
                        }
                    }
                });
                p.start();
                player = p;
                result = CODE_OK;
            } catch (IOException | RuntimeException e) {
                p.release();
                result = CODE_FILE_ERROR;
            }
        }
        final int code = result;
        tell(d -> d.onPlayStart(code, message));
        return code;
    }

    /** Stops the playback in progress, if any. Answers onPlayStop. */
    public void stopPlay() {
        if (player == null) {
            return;
        }
        MediaPlayer p = player;
        player = null;
        if (p.isPlaying()) {
            p.stop();
        }
        p.release();
        tell(d -> d.onPlayStop(CODE_OK));
    }

    /** Files a report about message with the relay (see GotyeServer.getReports). */
    public int report(int type, String content, GotyeMessage message) {
        GotyeUser me = loginUser;
        if (me == null) {
            return CODE_NOT_LOGGED_IN;
        }
        GotyeServer.report(me.getName(), type, content, message);
        return CODE_OK;
    }

    /** Called by the relay for every delivered copy; only the logged-in receiver's delegates hear it. */
    void received(final GotyeMessage message) {
        final String to = message.getReceiver().getName();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GotyeUser me = loginUser;
                if (me == null || !me.getName().equals(to)) {
                    return;
                }
                for (GotyeDelegate d : listeners) {
                    d.onReceiveMessage(message);
                }
            }
        });
    }

    /** Hands an answer to every delegate on the main thread, after the call that caused it returns. */
    private void tell(final Consumer<GotyeDelegate> answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GotyeDelegate d : listeners) {
                    answer.accept(d);
                }
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
