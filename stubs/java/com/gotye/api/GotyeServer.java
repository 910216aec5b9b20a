// Stand-in for the Gotye IM server (no SDK class): the in-process store and relay that the GotyeAPI stand-in talks to.
package com.gotye.api;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every user lives in this process: an account is made by its first login. A message from A to B
 * is kept in A's history with B, and a copy in B's history with A; if B is GotyeAPI's logged-in
 * user, its delegates get onReceiveMessage.
 *
 * send(message) is also the way a run or test makes a peer's message arrive, as the server would
 * bring it: {@code GotyeServer.send(GotyeMessage.createTextMessage(new GotyeUser("peer"), new GotyeUser("me"), "hello"))}.
 */
public final class GotyeServer {

    /** One report made with GotyeAPI.report. */
    public static final class Report {
        public final String reporter;
        public final int type;
        public final String content;
        public final GotyeMessage message;

        Report(String reporter, int type, String content, GotyeMessage message) {
            this.reporter = reporter;
            this.type = type;
            this.content = content;
            this.message = message;
        }
    }

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Map<String, List<GotyeMessage>>> histories = new HashMap<>();
    private static final List<Report> reports = new ArrayList<>();

    private GotyeServer() {
    }

    /**
     * Relays message from its sender to its receiver; returns GotyeAPI.CODE_OK, CODE_BAD_ARGUMENT
     * (no sender or receiver) or CODE_FILE_ERROR (an image or audio file that does not exist).
     */
    public static int send(GotyeMessage message) {
        GotyeMessage copy;
        synchronized (GotyeServer.class) {
            if (message.getSender() == null || message.getReceiver() == null) {
                return GotyeAPI.CODE_BAD_ARGUMENT;
            }
            if (message.getMedia() != null && !new File(message.getMedia().source).isFile()) {
                return GotyeAPI.CODE_FILE_ERROR;
            }
            String from = message.getSender().getName();
            String to = message.getReceiver().getName();
            List<GotyeMessage> sent = history(from, to);
            for (GotyeMessage m : sent) {
                if (m.getId() == message.getId()) {
                    return GotyeAPI.CODE_OK;
                }
            }
            sent.add(message);
            copy = message.copyForReceiver();
            history(to, from).add(copy);
        }
        GotyeAPI.getInstance().received(copy);
        return GotyeAPI.CODE_OK;
    }

    public static synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    /** Forgets every account, history and report (for tests sharing one process). */
    public static synchronized void reset() {
        passwords.clear();
        histories.clear();
        reports.clear();
    }

    /** Makes the account on its first login; later logins must give the same password (null: none). */
    static synchronized int login(String name, String password) {
        if (name == null || name.isEmpty()) {
            return GotyeAPI.CODE_BAD_ACCOUNT;
        }
        if (passwords.containsKey(name) && !Objects.equals(passwords.get(name), password)) {
            return GotyeAPI.CODE_BAD_ACCOUNT;
        }
        passwords.put(name, password);
        return GotyeAPI.CODE_OK;
    }

    /** owner's messages with peer, oldest first (a copy). */
    static synchronized List<GotyeMessage> historyCopy(String owner, String peer) {
        return new ArrayList<>(history(owner, peer));
    }

    static synchronized void report(String reporter, int type, String content, GotyeMessage message) {
        reports.add(new Report(reporter, type, content, message));
    }

    private static List<GotyeMessage> history(String owner, String peer) {
        Map<String, List<GotyeMessage>> byPeer = histories.get(owner);
        if (byPeer == null) {
            byPeer = new HashMap<>();
            histories.put(owner, byPeer);
        }
        List<GotyeMessage> list = byPeer.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            byPeer.put(peer, list);
        }
        return list;
    }
}
