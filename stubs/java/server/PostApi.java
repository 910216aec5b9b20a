// Stand-in for the app's backend server: posts (publish, lists, detail, like, comment, reply) and provinces/cities.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Store.o;
import static server.Store.s;

final class PostApi {

    private PostApi() {
    }

    static void register(Server server) {
        server.route("publish", r -> {
            Store.User me = r.login();
            List<File> images = r.files("images");
            if (r.p("content").isEmpty() && images.isEmpty()) {
                throw new Server.Fail("请输入动态内容或添加图片");
            }
            Store.Post p = new Store.Post();
            p.id = r.store.next("post");
            p.userId = me.id;
            p.content = r.p("content");
            p.address = r.p("address");
            p.time = System.currentTimeMillis();
            for (File f : images) {
                p.images.add(r.server.fileUrl(f));
            }
            r.store.posts.add(p);
            return postJson(r.store, p);
        });
        // The posts of the user whose c is sent (UserInfoUI sends the viewed user's c).
        server.route("dynamicListForApp", r -> {
            Store.User u = r.login();
            List<JSONObject> list = new ArrayList<>();
            for (Store.Post p : newestFirst(r.store)) {
                if (p.userId == u.id) {
                    list.add(postJson(r.store, p));
                }
            }
            return o("list", r.page(list));
        });
        server.route("dynamicDetail", r -> {
            Store.Post p = r.store.post(r.p("dynamicId"));
            if (p == null) {
                throw new Server.Fail("该动态不存在");
            }
            Store.User me = r.me();
            p.viewCount++;
            JSONObject o = postJson(r.store, p);
            o.put("isLike", me != null && p.likes.contains(me.id) ? 1 : 0);
            List<JSONObject> comments = new ArrayList<>();
            for (Store.Comment c : p.comments) {
                Store.User critic = r.store.users.get(c.userId);
                List<JSONObject> replies = new ArrayList<>();
                for (Store.Comment re : c.replies) {
                    replies.add(o("id", s(re.id), "userNick", r.store.users.get(re.userId).nick, "userReply", re.content,
                            "me", me != null && re.userId == me.id, "time", re.time));
                }
                comments.add(o("id", s(c.id), "criticNick", critic.nick, "criticThumb", critic.thumb,
                        "commentContent", c.content, "isMe", me != null && c.userId == me.id, "time", c.time,
                        "data", replies));
            }
            o.put("data", comments);
            return o;
        });
        // type 1 likes the post; type 2 comments on it, or replies to comment parentId.
        server.route("dynamicReply", r -> {
            Store.User me = r.login();
            Store.Post p = r.store.post(r.p("dynamicId"));
            if (p == null) {
                throw new Server.Fail("该动态不存在");
            }
            if ("1".equals(r.p("type"))) {
                if (!p.likes.add(me.id)) {
                    throw new Server.Fail("您已经赞过了");
                }
                return o("likeCount", s(p.likes.size()));
            }
            Store.Comment c = new Store.Comment();
            c.id = r.store.next("comment");
            c.userId = me.id;
            c.content = r.need("content", "请输入内容");
            c.time = System.currentTimeMillis();
            if (r.has("parentId")) {
                Store.Comment parent = null;
                for (Store.Comment top : p.comments) {
                    if (r.p("parentId").equals(s(top.id))) {
                        parent = top;
                    }
                }
                if (parent == null) {
                    throw new Server.Fail("该评论不存在");
                }
                parent.replies.add(c);
            } else {
                p.comments.add(c);
            }
            return o("id", s(c.id));
        });
        server.route("provinceList", r -> {
            JSONArray list = new JSONArray();
            JSONArray all = r.store.seed.getJSONArray("provinces");
            for (int i = 0; i < all.size(); i++) {
                JSONObject p = all.getJSONObject(i);
                list.add(o("id", p.getString("id"), "name", p.getString("name")));
            }
            return o("province", list);
        });
        server.route("cityList", r -> {
            JSONArray all = r.store.seed.getJSONArray("provinces");
            for (int i = 0; i < all.size(); i++) {
                if (all.getJSONObject(i).getString("id").equals(r.p("id"))) {
                    return o("city", all.getJSONObject(i).getJSONArray("cities"));
                }
            }
            throw new Server.Fail("该省份不存在");
        });
    }

    /**
     * The posts of a dynamicList request: type 1 those of the user whose c is sent, 2 everyone's,
     * 3 those of the users that c's user follows. Newest first.
     */
    static List<JSONObject> dynamicRows(Req r) {
        String type = r.p("type");
        Store.User u = r.me();
        if (!"2".equals(type) && u == null) {
            throw new Server.Fail("请先登录");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Store.Post p : newestFirst(r.store)) {
            if ("2".equals(type) || ("3".equals(type) ? u.focus.contains(p.userId) : p.userId == u.id)) {
                list.add(postJson(r.store, p));
            }
        }
        return r.page(list);
    }

    static JSONObject postJson(Store store, Store.Post p) {
        Store.User u = store.users.get(p.userId);
        int comments = 0;
        for (Store.Comment c : p.comments) {
            comments += 1 + c.replies.size();
        }
        return o("id", s(p.id), "userId", s(u.id), "c", u.c, "nick", u.nick, "thumb", u.thumb, "content", p.content,
                "address", p.address, "time", p.time, "image", p.images.isEmpty() ? "" : p.images.get(0),
                "images", p.images, "likeCount", s(p.likes.size()), "commentCount", s(comments),
                "viewCount", s(p.viewCount));
    }

    private static List<Store.Post> newestFirst(Store store) {
        List<Store.Post> list = new ArrayList<>(store.posts);
        Collections.reverse(list);
        return list;
    }
}
