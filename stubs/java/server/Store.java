// Stand-in for the app's backend server: the in-memory store (users, posts, rooms, money, messages) and its JSON views.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    static final class User {
        int id;
        String c;
        String mobile;
        String password;
        /** "type:authorize" of a third-party sign-in, or null. */
        String third;
        String nick;
        String thumb;
        String sign = "";
        String work = "";
        String prov = "";
        String idImage;
        int gender = 1;
        /** 0 未认证, 1 已认证, 2 待认证. */
        int factVerified;
        long cion, iceCream, cionSend, iceCreamReceived, exp, likeCount, liveTime;
        final Set<Integer> focus = new LinkedHashSet<>();
        /** Users this one has blocked, or muted in this anchor's room. */
        final Set<Integer> blacks = new LinkedHashSet<>();
        /** The room managers of this anchor. */
        final Set<Integer> managers = new LinkedHashSet<>();
        /** Anchors this user recommends, in order. */
        final List<Integer> recommend = new ArrayList<>();
        /** What each giver has spent on this anchor (gifts and lost games). */
        final Map<Integer, Long> received = new HashMap<>();

        String no() {
            return String.valueOf(100000 + id);
        }
    }

    static final class Post {
        int id;
        int userId;
        String content;
        String address;
        long time;
        long viewCount;
        final List<String> images = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id;
        int userId;
        String content;
        long time;
        final List<Comment> replies = new ArrayList<>();
    }

    static final class Room {
        int id;
        String sdkId;
        int anchorId;
        String title;
        String locate;
        String userPwd;
        String anchorPwd;
        long created;
        /** Viewers in order of entry, with the isGuard they sent. */
        final Map<Integer, String> viewers = new LinkedHashMap<>();
        final List<JSONObject> speech = new ArrayList<>();
    }

    static final class Trade {
        String transNo;
        int userId;
        String amt;
        long cion;
        boolean paid;
        long created;
    }

    /** A line of a user's money record: type 1 recharge, 2 withdraw, 3 exchange, 4 gift sent, 5 gift received. */
    static final class Record {
        int userId;
        int type;
        /** 1 淇币 (cion), 2 冰淇淋 (iceCream). */
        int kind;
        long amount;
        String userNick;
        long createTime;
    }

    static final class SysMsg {
        int id;
        int userId;
        String content;
        long createTime;
        boolean read;
    }

    static final class GameReq {
        int id;
        int userId;
        int anchorId;
        int gameId;
        long coin;
        String content;
        /** 0 waiting, 1 played, 2 refused. */
        int status;
    }

    final Server server;
    final JSONObject seed;
    final Random random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();
    final List<Record> records = new ArrayList<>();
    final List<SysMsg> messages = new ArrayList<>();
    final Map<Integer, GameReq> games = new HashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    final List<JSONObject> feedbacks = new ArrayList<>();
    final List<JSONObject> cashes = new ArrayList<>();
    private final Map<String, Integer> counters = new HashMap<>();

    Store(Server server, JSONObject seed) throws IOException {
        this.server = server;
        this.seed = seed;
        JSONArray images = seed.getJSONArray("images");
        for (int i = 0; images != null && i < images.size(); i++) {
            JSONObject img = images.getJSONObject(i);
            writeImage(new File(server.filesDir, img.getString("name")), img.getIntValue("width"),
                    img.getIntValue("height"), Color.decode(img.getString("color")));
        }
    }

    /** The next id of a kind (users, posts, ...), counted from 1. */
    int next(String kind) {
        Integer n = counters.get(kind);
        n = n == null ? 1 : n + 1;
        counters.put(kind, n);
        return n;
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append("0123456789abcdef".charAt(random.nextInt(16)));
        }
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Creates a user with a fresh token; each new user gets the seed's welcome messages. */
    User newUser(String nick) {
        User u = new User();
        u.id = next("user");
        u.c = token();
        u.nick = nick;
        u.thumb = seed.getString("defaultThumb");
        users.put(u.id, u);
        JSONArray welcome = seed.getJSONArray("systemMessages");
        long now = System.currentTimeMillis();
        // the first seed message is the newest, so lists (newest first) show it first
        for (int i = welcome == null ? -1 : welcome.size() - 1; i >= 0; i--) {
            SysMsg m = new SysMsg();
            m.id = next("message");
            m.userId = u.id;
            m.content = welcome.getString(i);
            m.createTime = now - i;
            messages.add(m);
        }
        return u;
    }

    User byC(String c) {
        if (c == null || c.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (c.equals(u.c)) {
                return u;
            }
        }
        return null;
    }

    User byId(String id) {
        try {
            return users.get(Integer.valueOf(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    List<User> fans(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users.values()) {
            if (f.focus.contains(u.id)) {
                list.add(f);
            }
        }
        return list;
    }

    Room roomBySdk(String sdkId) {
        for (Room r : rooms.values()) {
            if (r.sdkId.equals(sdkId)) {
                return r;
            }
        }
        return null;
    }

    Room roomOf(int anchorId) {
        for (Room r : rooms.values()) {
            if (r.anchorId == anchorId) {
                return r;
            }
        }
        return null;
    }

    Post post(String id) {
        for (Post p : posts) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }

    void record(User u, int type, int kind, long amount, String userNick) {
        Record r = new Record();
        r.userId = u.id;
        r.type = type;
        r.kind = kind;
        r.amount = amount;
        r.userNick = userNick;
        r.createTime = System.currentTimeMillis();
        records.add(r);
    }

    /** Whether the user is among the three who have given the anchor most. */
    boolean isGuard(User anchor, User user) {
        Long mine = anchor.received.get(user.id);
        if (mine == null || mine <= 0) {
            return false;
        }
        int above = 0;
        for (Long v : anchor.received.values()) {
            if (v > mine) {
                above++;
            }
        }
        return above < 3;
    }

    // ---- JSON views ----

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static String s(long n) {
        return String.valueOf(n);
    }

    JSONObject userJson(User u) {
        return o("id", s(u.id), "userId", s(u.id), "c", u.c, "nick", u.nick, "no", u.no(), "thumb", u.thumb,
                "sign", u.sign, "work", u.work, "prov", u.prov, "gender", u.gender, "factVerified", u.factVerified);
    }

    JSONObject infoJson(User u) {
        return o("focusCount", s(u.focus.size()), "fansCount", s(fans(u).size()), "likeCount", s(u.likeCount),
                "liveTime", s(u.liveTime));
    }

    JSONObject moneyJson(User u) {
        return o("id", s(u.id), "userId", s(u.id), "cion", s(u.cion), "iceCream", s(u.iceCream),
                "cionSend", s(u.cionSend), "iceCreamReceived", s(u.iceCreamReceived), "exp", s(u.exp));
    }

    /** A user as the search, follow and recommend lists show one; isFocus is whether me follows them. */
    JSONObject listJson(User u, User me) {
        JSONObject o = userJson(u);
        o.put("fansCount", s(fans(u).size()));
        o.put("focusCount", s(u.focus.size()));
        o.put("isFocus", me != null && me.focus.contains(u.id) ? 1 : 0);
        return o;
    }

    JSONObject roomJson(Room r) {
        User a = users.get(r.anchorId);
        return o("id", s(r.id), "roomId", r.sdkId, "anchorId", s(r.anchorId), "anchorNick", a.nick,
                "anchorThumb", a.thumb, "title", r.title, "locate", r.locate, "viewNum", s(r.viewers.size()),
                "userPwd", r.userPwd, "anchorPwd", r.anchorPwd, "c", a.c, "createTime", r.created);
    }

    private static void writeImage(File f, int w, int h, Color color) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                // a lighter band across the middle, so the picture is not one flat colour
                boolean band = Math.abs(y - img.getHeight() / 2) < img.getHeight() / 8;
                img.setRGB(x, y, band ? color.brighter().getRGB() : color.getRGB());
            }
        }
        String name = f.getName();
        ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), f);
    }
}
