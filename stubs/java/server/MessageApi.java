// Stand-in for the app's backend server: system messages (list, unread count, mark read).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.o;
import static server.Store.s;

final class MessageApi {

    private MessageApi() {
    }

    static void register(Server server) {
        // Newest first; createTime is epoch milliseconds as a string.
        server.route("selectSystemMessage", r -> {
            Store.User me = r.login();
            List<JSONObject> list = new ArrayList<>();
            for (int i = r.store.messages.size() - 1; i >= 0; i--) {
                Store.SysMsg m = r.store.messages.get(i);
                if (m.userId == me.id) {
                    list.add(o("id", s(m.id), "content", m.content, "createTime", s(m.createTime), "isRead", m.read));
                }
            }
            return o("list", r.page(list));
        });
        server.route("unReadCount", r -> {
            Store.User me = r.login();
            int count = 0;
            for (Store.SysMsg m : r.store.messages) {
                if (m.userId == me.id && !m.read) {
                    count++;
                }
            }
            return o("count", count);
        });
        server.route("readMessage", r -> {
            Store.User me = r.login();
            for (Store.SysMsg m : r.store.messages) {
                if (m.userId == me.id && s(m.id).equals(r.p("id"))) {
                    m.read = true;
                    return o();
                }
            }
            throw new Server.Fail("该消息不存在");
        });
    }
}
