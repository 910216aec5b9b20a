// Stand-in for the app's backend server: the pages that screens load into WebViews, made from the store.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Store.o;
import static server.Store.s;

/**
 * Each page answers HTML to GET (the WebViews) and the same rows as envelope data to POST (the
 * NetworkUtils calls of the same names; DynamicFragmentP reads dynamicList's data array).
 */
final class Pages {

    private Pages() {
    }

    static void register(Server server) {
        server.route("focusList", r -> users(r, "关注", "还没有关注任何人", u -> byIds(r.store, u.focus)));
        server.route("fansList", r -> users(r, "粉丝", "还没有粉丝", u -> r.store.fans(u)));
        server.route("blackList", r -> users(r, "黑名单", "黑名单中没有用户", u -> byIds(r.store, u.blacks)));
        server.route("aboutUs", r -> {
            String text = r.store.seed.getString("aboutUs");
            return r.get ? page("关于我们", "<div class=\"text\">" + text + "</div>") : o("content", text);
        });
        server.route("help", r -> {
            JSONArray list = r.store.seed.getJSONArray("help");
            if (!r.get) {
                return o("list", list);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append("<div class=\"text\"><b>").append(esc(list.getJSONObject(i).getString("q")))
                        .append("</b><p>").append(esc(list.getJSONObject(i).getString("a"))).append("</p></div>");
            }
            return page("帮助", sb.toString());
        });
        // type 1 (default) anchors by 冰淇淋 received, type 2 users by 淇币 sent.
        server.route("rankList", r -> {
            final boolean rich = "2".equals(r.p("type"));
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : r.store.users.values()) {
                if (rich ? u.cionSend > 0 : u.iceCreamReceived > 0) {
                    list.add(u);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Store.User u : list) {
                rows.add(rankRow(r.store, u, rich ? u.cionSend : u.iceCreamReceived));
            }
            String tabs = "<div class=\"tabs\"><a class=\"" + (rich ? "" : "on") + "\" href=\"?type=1\">主播榜</a>"
                    + "<a class=\"" + (rich ? "on" : "") + "\" href=\"?type=2\">富豪榜</a></div>";
            return ranked(r, "排行榜", tabs, rows, rich ? "淇币" : "冰淇淋");
        });
        // Who has given userId most; with no userId, who has given most in all.
        server.route("contributionList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            if (r.has("userId")) {
                Store.User anchor = r.user("userId");
                for (Map.Entry<Integer, Long> e : anchor.received.entrySet()) {
                    rows.add(rankRow(r.store, r.store.users.get(e.getKey()), e.getValue()));
                }
            } else {
                for (Store.User u : r.store.users.values()) {
                    if (u.cionSend > 0) {
                        rows.add(rankRow(r.store, u, u.cionSend));
                    }
                }
            }
            return ranked(r, "贡献榜", "", rows, "淇币");
        });
        server.route("dynamicList", r -> {
            if (!r.get) {
                return PostApi.dynamicRows(r);
            }
            List<JSONObject> posts;
            try {
                posts = PostApi.dynamicRows(r);
            } catch (Server.Fail f) {
                return page("动态", "<p class=\"empty\">" + esc(f.getMessage()) + "</p>");
            }
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            StringBuilder sb = new StringBuilder();
            for (JSONObject p : posts) {
                sb.append("<div class=\"post\" onclick=\"android.onClickDemo('").append(esc(p.getString("id")))
                        .append("')\"><div class=\"row\"><img class=\"head\" src=\"").append(esc(p.getString("thumb")))
                        .append("\"><div><b>").append(esc(p.getString("nick"))).append("</b><p>")
                        .append(fmt.format(new Date(p.getLongValue("time"))));
                if (!p.getString("address").isEmpty()) {
                    sb.append(" · ").append(esc(p.getString("address")));
                }
                sb.append("</p></div></div><div class=\"content\">").append(esc(p.getString("content"))).append("</div>");
                JSONArray images = p.getJSONArray("images");
                if (!images.isEmpty()) {
                    sb.append("<div class=\"imgs\">");
                    for (int i = 0; i < images.size(); i++) {
                        sb.append("<img src=\"").append(esc(images.getString(i))).append("\">");
                    }
                    sb.append("</div>");
                }
                sb.append("<div class=\"meta\">赞 ").append(p.getString("likeCount")).append(" · 评论 ")
                        .append(p.getString("commentCount")).append(" · 浏览 ").append(p.getString("viewCount"))
                        .append("</div></div>");
            }
            return page("动态", posts.isEmpty() ? "<p class=\"empty\">还没有动态</p>" : sb.toString());
        });
    }

    private interface Rows {
        List<Store.User> of(Store.User u);
    }

    /** A page of users belonging to the user whose c is sent. */
    private static Object users(Req r, String title, String empty, Rows rows) {
        Store.User me = r.me();
        if (me == null) {
            if (!r.get) {
                throw new Server.Fail("请先登录");
            }
            return page(title, "<p class=\"empty\">请先登录</p>");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Store.User u : rows.of(me)) {
            list.add(r.store.listJson(u, me));
        }
        if (!r.get) {
            return r.page(list);
        }
        StringBuilder sb = new StringBuilder();
        for (JSONObject u : list) {
            sb.append(userRow(u, "粉丝 " + u.getString("fansCount")));
        }
        return page(title, list.isEmpty() ? "<p class=\"empty\">" + empty + "</p>" : sb.toString());
    }

    private static JSONObject rankRow(Store store, Store.User u, long value) {
        JSONObject o = store.userJson(u);
        o.put("value", s(value));
        return o;
    }

    /** Rows sorted by value, numbered from 1, as a page or as data. */
    private static Object ranked(Req r, String title, String head, List<JSONObject> rows, String unit) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("value"), a.getLongValue("value"));
            }
        });
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        if (!r.get) {
            return r.page(rows);
        }
        StringBuilder sb = new StringBuilder(head);
        for (JSONObject u : rows) {
            sb.append(userRow(u, "<em>" + u.getIntValue("rank") + "</em> " + esc(u.getString("value")) + unit));
        }
        if (rows.isEmpty()) {
            sb.append("<p class=\"empty\">暂无排名</p>");
        }
        return page(title, sb.toString());
    }

    private static String userRow(JSONObject u, String right) {
        return "<div class=\"row\"><img class=\"head\" src=\"" + esc(u.getString("thumb")) + "\"><div><b>"
                + esc(u.getString("nick")) + "</b><p>" + esc(u.getString("sign")) + "</p></div><span>" + right
                + "</span></div>";
    }

    private static List<Store.User> byIds(Store store, Iterable<Integer> ids) {
        List<Store.User> list = new ArrayList<>();
        for (Integer id : ids) {
            list.add(store.users.get(id));
        }
        return list;
    }

    private static Server.Text page(String title, String body) {
        return new Server.Text("text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title><style>body{margin:0;font:14px sans-serif;color:#333;background:#f5f5f5}"
                + ".row{display:flex;align-items:center;padding:10px;background:#fff;border-bottom:1px solid #eee}"
                + ".row div{flex:1}.row p{margin:2px 0;color:#999;font-size:12px}.row span{color:#26c9c9}"
                + ".head{width:44px;height:44px;border-radius:22px;margin-right:10px}"
                + ".post{background:#fff;margin-bottom:8px}.post .row{border:0}.content{padding:0 10px}"
                + ".imgs img{width:31%;margin:1%}.meta{padding:8px 10px;color:#999;font-size:12px}"
                + ".tabs{display:flex;background:#fff}.tabs a{flex:1;text-align:center;padding:10px;color:#333;"
                + "text-decoration:none}.tabs a.on{color:#26c9c9;border-bottom:2px solid #26c9c9}"
                + ".text{background:#fff;padding:10px;margin-bottom:8px}.empty{text-align:center;color:#999;padding:40px}"
                + "em{font-style:normal;color:#f90;margin-right:6px}</style></head><body>" + body + "</body></html>");
    }

    static String esc(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
