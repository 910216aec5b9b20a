// Stand-in for the app's backend server: accounts, SMS codes, profiles, follow, like, black, report and recommend.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static server.Store.o;
import static server.Store.s;

final class UserApi {

    private UserApi() {
    }

    static void register(Server server) {
        server.route("register", r -> {
            String mobile = mobile(r);
            String password = password(r);
            if (r.store.byMobile(mobile) != null) {
                throw new Server.Fail("该手机号已注册");
            }
            Store.User u = r.store.newUser("用户" + mobile.substring(mobile.length() - 4));
            u.mobile = mobile;
            u.password = password;
            return o("c", u.c, "userId", s(u.id), "thumb", u.thumb, "nick", u.nick, "no", u.no());
        });
        server.route("login", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String password = r.need("password", "请输入您的密码");
            Store.User u = r.store.byMobile(mobile);
            if (u == null) {
                throw new Server.Fail("该手机号未注册");
            }
            if (!password.equals(u.password)) {
                throw new Server.Fail("密码错误");
            }
            return o("c", u.c, "userId", s(u.id));
        });
        server.route("thirdLogin", r -> {
            String type = r.p("type");
            String[] names = {"微信用户", "QQ用户", "微博用户"};
            if (!type.matches("[123]")) {
                throw new Server.Fail("不支持的登录方式");
            }
            String third = type + ":" + r.need("authorize", "授权失败");
            Store.User found = null;
            for (Store.User u : r.store.users.values()) {
                if (third.equals(u.third)) {
                    found = u;
                }
            }
            if (found == null) {
                found = r.store.newUser(names[Integer.parseInt(type) - 1]);
                found.third = third;
                found.nick = found.nick + found.no();
            }
            return o("c", found.c, "userId", s(found.id));
        });
        server.route("getSmsCode", r -> {
            String mobile = mobile(r);
            String type = r.p("type");
            if ("2".equals(type) && r.store.byMobile(mobile) == null) {
                throw new Server.Fail("该手机号未注册");
            }
            r.store.smsCodes.put(mobile + "|" + type, r.store.digits(6));
            return o();
        });
        server.route("checkCode", r -> {
            String key = r.p("mobile") + "|" + r.p("type");
            String code = r.store.smsCodes.get(key);
            if (code == null || !code.equals(r.need("code", "请输入验证码"))) {
                throw new Server.Fail("验证码错误");
            }
            r.store.smsCodes.remove(key);
            return o();
        });
        server.route("findPassword", r -> {
            Store.User u = r.store.byMobile(mobile(r));
            String password = password(r);
            if (u == null) {
                throw new Server.Fail("该手机号未注册");
            }
            u.password = password;
            return o();
        });
        server.route("updatePassword", r -> {
            Store.User u = r.login();
            u.password = password(r);
            return o();
        });
        server.route("bindingMobile", r -> {
            Store.User u = r.login();
            String mobile = mobile(r);
            Store.User other = r.store.byMobile(mobile);
            if (other != null && other != u) {
                throw new Server.Fail("该手机号已被绑定");
            }
            u.mobile = mobile;
            return o();
        });
        server.route("getKey", r -> {
            r.login();
            return r.store.seed.getJSONObject("chatKey");
        });
        server.route("userInformationForStudio", r -> {
            Store.User u = r.has("userId") ? r.user("userId") : r.login();
            return o("user", r.store.userJson(u), "userInfo", r.store.infoJson(u), "userMoney", r.store.moneyJson(u));
        });
        server.route("userInformation", r -> {
            Store.User u = r.login();
            return o("user", r.store.userJson(u), "userInfo", r.store.infoJson(u));
        });
        server.route("userMoneyInfo", r -> o("userMoney", r.store.moneyJson(r.login())));
        server.route("userInfo", r -> {
            Store.User u = r.login();
            return o("user", r.store.userJson(u), "userInfo", r.store.infoJson(u), "userMoney", r.store.moneyJson(u));
        });
        server.route("updateUserInfo", r -> {
            Store.User u = r.login();
            if (r.sent("nick")) {
                u.nick = r.need("nick", "昵称不能为空");
            }
            if (r.sent("gender")) {
                String g = r.p("gender");
                if (!g.matches("[12]")) {
                    throw new Server.Fail("请选择性别");
                }
                u.gender = Integer.parseInt(g);
            }
            if (r.sent("work")) {
                u.work = r.p("work");
            }
            if (r.sent("sign")) {
                u.sign = r.p("sign");
            }
            return r.store.userJson(u);
        });
        server.route("updateThumb", r -> {
            Store.User u = r.login();
            List<File> files = r.files("thumb");
            if (files.isEmpty()) {
                throw new Server.Fail("请选择头像图片");
            }
            u.thumb = r.server.fileUrl(files.get(0));
            return r.store.userJson(u);
        });
        server.route("userVerify", r -> {
            Store.User u = r.login();
            List<File> files = r.files("idImage");
            if (files.isEmpty()) {
                throw new Server.Fail("请添加认证的照片");
            }
            if (u.factVerified == 1) {
                throw new Server.Fail("您已通过认证");
            }
            u.idImage = r.server.fileUrl(files.get(0));
            u.factVerified = 2;
            return o("factVerified", u.factVerified);
        });
        server.route("feedback", r -> {
            Store.User u = r.me();
            r.store.feedbacks.add(o("userId", u == null ? "" : s(u.id), "content", r.need("content", "请输入您要反馈的内容！"),
                    "createTime", System.currentTimeMillis()));
            return o();
        });
        server.route("versionList", r -> {
            JSONArray list = new JSONArray();
            JSONArray all = r.store.seed.getJSONArray("versions");
            for (int i = 0; i < all.size(); i++) {
                JSONObject v = all.getJSONObject(i);
                if (!r.has("plate") || r.p("plate").equals(v.getString("plat"))) {
                    list.add(v);
                }
            }
            if (list.isEmpty()) {
                throw new Server.Fail("暂无版本信息");
            }
            return o("androidVersion", list);
        });
        server.route("searchUser", r -> {
            String q = r.need("search", "请你输入要搜索的内容");
            Store.User me = r.me();
            List<JSONObject> found = new ArrayList<>();
            for (Store.User u : r.store.users.values()) {
                if (u.nick.contains(q) || u.no().equals(q)) {
                    found.add(r.store.listJson(u, me));
                }
            }
            return r.page(found);
        });
        server.route("userFocus", r -> {
            Store.User me = r.login();
            Store.User u = r.user("id");
            if ("2".equals(r.p("type"))) {
                me.focus.remove(u.id);
                return o("isFocus", 0);
            }
            if (u == me) {
                throw new Server.Fail("不能关注自己");
            }
            if (!me.focus.add(u.id)) {
                throw new Server.Fail("您已关注该用户");
            }
            return o("isFocus", 1);
        });
        server.route("isFocusAnchor", r -> {
            Store.User me = r.has("myUserId") ? r.user("myUserId") : r.me();
            Store.User u = r.user("userId");
            return o("isFocus", me != null && me.focus.contains(u.id) ? "1" : "0");
        });
        server.route("userLike", r -> {
            Store.User me = r.login();
            Store.User u = r.user("anchorId");
            if (u == me) {
                throw new Server.Fail("不能给自己点赞");
            }
            u.likeCount++;
            return o("likeCount", s(u.likeCount));
        });
        server.route("report", r -> {
            Store.User me = r.login();
            Store.User u = r.user("anchorId");
            if (u == me) {
                throw new Server.Fail("不能举报自己");
            }
            r.store.reports.add(o("userId", s(me.id), "anchorId", s(u.id), "createTime", System.currentTimeMillis()));
            return o();
        });
        // userId blocks (or, in a room, mutes) blackId; type 1 adds, 2 removes. The caller acts for
        // itself, or as a manager of userId's room.
        server.route("pullBlack", r -> {
            Store.User me = r.login();
            Store.User owner = r.has("userId") ? r.user("userId") : me;
            Store.User target = r.user("blackId");
            if (owner != me && !owner.managers.contains(me.id)) {
                throw new Server.Fail("您没有权限");
            }
            if (target == owner) {
                throw new Server.Fail("不能对自己操作");
            }
            if ("2".equals(r.p("type"))) {
                owner.blacks.remove(target.id);
            } else {
                owner.blacks.add(target.id);
            }
            return o("isBlack", owner.blacks.contains(target.id) ? 1 : 0);
        });
        // Whether userId is blocked or muted by anchorId (the c sent is the tapped user's).
        server.route("isBlack", r -> {
            Store.User u = r.user("userId");
            Store.User anchor = r.user("anchorId");
            return o("isBlack", anchor.blacks.contains(u.id) ? "1" : "0");
        });
        // Whether the caller has blocked anchorId.
        server.route("black", r -> {
            Store.User me = r.login();
            return o("isBlack", me.blacks.contains(r.user("anchorId").id) ? "1" : "0");
        });
        server.route("recommendFocusList", r -> {
            Store.User me = r.has("userId") ? r.user("userId") : r.login();
            List<JSONObject> list = new ArrayList<>();
            for (Integer id : me.focus) {
                list.add(r.store.listJson(r.store.users.get(id), me));
            }
            return o("focusList", list);
        });
        // The c sent names whose list it is: one's own, or a tapped viewer's (LivePublisherUI).
        server.route("recommendList", r -> {
            Store.User u = r.login();
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < u.recommend.size(); i++) {
                JSONObject o = r.store.userJson(r.store.users.get(u.recommend.get(i)));
                o.put("orderNum", i + 1);
                list.add(o);
            }
            return o("recommendList", list);
        });
        server.route("recommendAnchor", r -> {
            Store.User me = r.login();
            int added = 0;
            for (String id : r.need("anchorId", "请选择要推荐的主播").split(",")) {
                Store.User u = r.store.byId(id);
                if (u != null && u != me && !me.recommend.contains(u.id)) {
                    me.recommend.add(u.id);
                    added++;
                }
            }
            if (added == 0) {
                throw new Server.Fail("所选主播已在推荐列表中");
            }
            return o("count", added);
        });
        server.route("cancelRecommend", r -> {
            Store.User me = r.login();
            if (!me.recommend.remove(Integer.valueOf(r.user("id").id))) {
                throw new Server.Fail("该主播不在推荐列表中");
            }
            return o();
        });
        server.route("updateRecommendOrder", r -> {
            Store.User me = r.login();
            Integer id = r.user("id").id;
            int to = (int) r.num("newPlace", "参数错误");
            if (!me.recommend.remove(id)) {
                throw new Server.Fail("该主播不在推荐列表中");
            }
            me.recommend.add(Math.max(0, Math.min(me.recommend.size(), to - 1)), id);
            return o();
        });
    }

    private static String mobile(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Server.Fail("请输入正确的手机号！");
        }
        return mobile;
    }

    private static String password(Req r) {
        String password = r.need("password", "请输入密码");
        if (password.length() < 6 || password.length() > 16) {
            throw new Server.Fail("请输入6-16位的密码!");
        }
        return password;
    }
}
