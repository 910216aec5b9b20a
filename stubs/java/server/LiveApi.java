// Stand-in for the app's backend server: home banners and guide pages, live rooms, viewers, chat, gifts, games, managers.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gotye.live.core.RoomServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static server.Store.o;
import static server.Store.s;

final class LiveApi {

    private LiveApi() {
    }

    static void register(Server server) {
        server.route("bannerList", r -> o("banner", r.store.seed.getJSONArray("banners")));
        server.route("animationList", r -> o("animation", r.store.seed.getJSONArray("animation")));
        server.route("giftList", r -> o("giftList", r.store.seed.getJSONArray("gifts")));
        server.route("gameList", r -> o("gameList", r.store.seed.getJSONArray("games")));
        // A new room for the caller; a room the caller still had open is closed first.
        server.route("creatRoom", r -> {
            Store.User me = r.login();
            String title = r.need("title", "请输入直播标题");
            Store.Room old = r.store.roomOf(me.id);
            if (old != null) {
                close(r.store, old);
            }
            Store.Room room = new Store.Room();
            room.id = r.store.next("room");
            do {
                room.sdkId = "1" + r.store.digits(7);
            } while (r.store.roomBySdk(room.sdkId) != null);
            room.anchorId = me.id;
            room.title = title;
            room.locate = r.p("locate");
            me.prov = room.locate;
            room.userPwd = r.store.digits(6);
            room.anchorPwd = r.store.digits(6);
            room.created = System.currentTimeMillis();
            r.store.rooms.put(room.id, room);
            // the live SDK's cloud side gets the room with its two passwords, as the real server does
            RoomServer.openRoom(room.sdkId, room.anchorPwd, room.userPwd);
            return o("room", r.store.roomJson(room));
        });
        // type 1 rooms of followed anchors, 2 most watched, 3 newest, 4 anchors who received most.
        server.route("getRoomList", r -> {
            final Store store = r.store;
            final String type = r.p("type");
            Store.User me = r.me();
            List<Store.Room> list = new ArrayList<>();
            for (Store.Room room : store.rooms.values()) {
                if (!"1".equals(type) || (me != null && me.focus.contains(room.anchorId))) {
                    list.add(room);
                }
            }
            Collections.sort(list, new Comparator<Store.Room>() {
                @Override
                public int compare(Store.Room a, Store.Room b) {
                    long x;
                    long y;
                    if ("2".equals(type)) {
                        x = a.viewers.size();
                        y = b.viewers.size();
                    } else if ("4".equals(type)) {
                        x = store.users.get(a.anchorId).iceCreamReceived;
                        y = store.users.get(b.anchorId).iceCreamReceived;
                    } else {
                        x = a.created;
                        y = b.created;
                    }
                    return x != y ? Long.compare(y, x) : Long.compare(b.created, a.created);
                }
            });
            List<JSONObject> rooms = new ArrayList<>();
            for (Store.Room room : r.page(list)) {
                rooms.add(store.roomJson(room));
            }
            return o("rooms", rooms);
        });
        // roomId is the SDK room id (LivePublisherUI sends roomBean.getRoomId()); the room id works too.
        server.route("deleteRoom", r -> {
            Store.User me = r.login();
            Store.Room room = room(r, "roomId");
            if (room.anchorId != me.id) {
                throw new Server.Fail("您不是该房间的主播");
            }
            long seconds = close(r.store, room);
            return o("liveTime", s(seconds), "viewNum", s(room.viewers.size()));
        });
        server.route("entryLiveRoom", r -> {
            room(r, "sdkId");
            return flags(r, r.user("anchorId"), r.has("userId") ? r.user("userId") : r.login());
        });
        // anchorId is the asking anchor, userId the tapped viewer.
        server.route("selectByAnchor", r -> flags(r, r.user("anchorId"), r.user("userId")));
        // Adds the caller (unless it is the anchor) to the viewers and answers them in order of entry.
        server.route("addRoomView", r -> {
            Store.Room room = room(r, "sdkId");
            Store.User me = r.has("userId") ? r.user("userId") : r.me();
            if (me != null && me.id != room.anchorId) {
                room.viewers.remove(me.id);
                room.viewers.put(me.id, r.p("isGuard").isEmpty() ? "0" : r.p("isGuard"));
            }
            List<JSONObject> list = new ArrayList<>();
            for (Integer id : room.viewers.keySet()) {
                Store.User v = r.store.users.get(id);
                list.add(o("userId", s(v.id), "nick", v.nick, "thumb", v.thumb, "c", v.c, "isGuard", room.viewers.get(id)));
            }
            return o("list", list);
        });
        server.route("quitRoom", r -> {
            Store.User me = r.has("userId") ? r.user("userId") : r.login();
            Store.Room room = r.store.roomBySdk(r.p("sdkId"));
            if (room != null) {
                room.viewers.remove(me.id);
            }
            return o();
        });
        // roomId and sdkId both hold the SDK room id; a muted speaker is refused.
        server.route("roomSpeak", r -> {
            Store.User me = r.login();
            Store.Room room = room(r, "sdkId");
            Store.User anchor = r.store.users.get(room.anchorId);
            if (anchor.blacks.contains(me.id)) {
                throw new Server.Fail("您已被禁言");
            }
            JSONObject line = o("userId", s(me.id), "nick", me.nick, "content", r.need("content", "请输入您想说的内容"),
                    "type", r.p("type"), "time", System.currentTimeMillis());
            room.speech.add(line);
            return line;
        });
        // The gift's price in 淇币 moves from the sender to the anchor's 冰淇淋.
        server.route("sendGift", r -> {
            Store.User me = r.login();
            Store.User anchor = r.user("anchorId");
            JSONObject gift = find(r.store.seed.getJSONArray("gifts"), r.p("giftId"), "该礼物不存在");
            if (anchor == me) {
                throw new Server.Fail("不能给自己送礼物");
            }
            long price = gift.getLongValue("price");
            if (me.cion < price) {
                throw new Server.Fail("淇币不足，请充值");
            }
            me.cion -= price;
            me.cionSend += price;
            me.exp += gift.getLongValue("experience");
            give(r.store, me, anchor, price);
            return o("cion", s(me.cion));
        });
        // A viewer's challenge: its stake is held until the anchor accepts or refuses.
        server.route("playGame", r -> {
            Store.User me = r.login();
            Store.User anchor = r.user("anchorId");
            JSONObject game = find(r.store.seed.getJSONArray("games"), r.p("gameId"), "该游戏不存在");
            if (anchor == me) {
                throw new Server.Fail("不能和自己游戏");
            }
            long coin = game.getLongValue("coin");
            if (me.cion < coin) {
                throw new Server.Fail("淇币不足，请充值");
            }
            me.cion -= coin;
            Store.GameReq g = new Store.GameReq();
            g.id = r.store.next("game");
            g.userId = me.id;
            g.anchorId = anchor.id;
            g.gameId = game.getIntValue("id");
            g.coin = coin;
            g.content = r.p("content");
            r.store.games.put(g.id, g);
            return o("id", s(g.id));
        });
        // type 1 plays: both sides draw; the viewer who loses pays the stake to the anchor, else it
        // comes back. type 2 refuses and gives the stake back.
        server.route("acceptAndRejectGame", r -> {
            Store.User me = r.login();
            Store.GameReq g = r.store.games.get((int) r.num("id", "该游戏不存在"));
            if (g == null || g.anchorId != me.id) {
                throw new Server.Fail("该游戏不存在");
            }
            if (g.status != 0) {
                throw new Server.Fail("该游戏已处理");
            }
            Store.User user = r.store.users.get(g.userId);
            if (!"1".equals(r.p("type"))) {
                g.status = 2;
                user.cion += g.coin;
                return o("id", s(g.id));
            }
            JSONObject game = find(r.store.seed.getJSONArray("games"), s(g.gameId), "该游戏不存在");
            int faces = game.getIntValue("faces");
            int anchorNumber = 1 + r.store.random.nextInt(faces);
            int userNumber = 1 + r.store.random.nextInt(faces);
            // dice: the higher wins; rock-paper-scissors: 1 scissors, 2 rock, 3 paper
            int result = g.gameId == 1 ? Integer.compare(userNumber, anchorNumber)
                    : userNumber == anchorNumber ? 0 : (userNumber - anchorNumber + 3) % 3 == 1 ? 1 : -1;
            g.status = 1;
            user.exp += game.getLongValue("experience");
            if (result < 0) {
                give(r.store, user, anchor(r.store, g), g.coin);
            } else {
                user.cion += g.coin;
            }
            return o("id", s(g.id), "anchorNumber", s(anchorNumber), "userNumber", s(userNumber),
                    "winner", result > 0 ? "user" : result < 0 ? "anchor" : "none");
        });
        server.route("addManager", r -> {
            Store.User me = r.login();
            Store.User u = r.user("userId");
            if (u == me) {
                throw new Server.Fail("不能设置自己为管理员");
            }
            if (!me.managers.add(u.id)) {
                throw new Server.Fail("该用户已是管理员");
            }
            return o();
        });
        server.route("cancleManager", r -> {
            if (!r.login().managers.remove(r.user("id").id)) {
                throw new Server.Fail("该用户不是管理员");
            }
            return o();
        });
        server.route("roomManagerList", r -> {
            Store.User me = r.login();
            List<JSONObject> list = new ArrayList<>();
            for (Integer id : me.managers) {
                list.add(r.store.userJson(r.store.users.get(id)));
            }
            return o("list", r.page(list));
        });
    }

    /** The room named by the parameter, by SDK room id or room id; refused when it has ended. */
    private static Store.Room room(Req r, String name) {
        Store.Room room = r.store.roomBySdk(r.p(name));
        if (room == null && r.p(name).matches("\\d{1,9}")) {
            room = r.store.rooms.get(Integer.valueOf(r.p(name)));
        }
        if (room == null) {
            throw new Server.Fail("直播已结束");
        }
        return room;
    }

    /** Ends a room and adds its length to the anchor's live time; answers the seconds. */
    private static long close(Store store, Store.Room room) {
        store.rooms.remove(room.id);
        long seconds = (System.currentTimeMillis() - room.created) / 1000;
        store.users.get(room.anchorId).liveTime += seconds;
        return seconds;
    }

    /** What a user is to an anchor: follows (as seen by the caller), manager, muted, guard. */
    private static JSONObject flags(Req r, Store.User anchor, Store.User user) {
        Store.User me = r.me();
        // the caller's own view: a viewer asks whether it follows the anchor, an anchor whether it follows the viewer
        boolean focus = me != null && me.id == anchor.id ? anchor.focus.contains(user.id) : user.focus.contains(anchor.id);
        return o("isGuard", r.store.isGuard(anchor, user) ? 1 : 0, "isFocus", focus ? 1 : 0,
                "isManager", anchor.managers.contains(user.id) ? 1 : 0, "isBlack", anchor.blacks.contains(user.id) ? 1 : 0);
    }

    private static Store.User anchor(Store store, Store.GameReq g) {
        return store.users.get(g.anchorId);
    }

    /** Moves spent 淇币 to the anchor as 冰淇淋, with a record on each side. */
    private static void give(Store store, Store.User from, Store.User anchor, long amount) {
        anchor.iceCream += amount;
        anchor.iceCreamReceived += amount;
        Long before = anchor.received.get(from.id);
        anchor.received.put(from.id, (before == null ? 0 : before) + amount);
        store.record(from, 4, 1, amount, anchor.nick);
        store.record(anchor, 5, 2, amount, from.nick);
    }

    private static JSONObject find(JSONArray list, String id, String msg) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) {
                return list.getJSONObject(i);
            }
        }
        throw new Server.Fail(msg);
    }
}
