// Stand-in for the app's backend server: a loopback HTTP server (JDK httpserver) with an in-memory store.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes http://127.0.0.1:PORT/&lt;module&gt;/&lt;name&gt;.do by its last path segment (".do" removed) to the
 * handlers that the area classes register. An API answer is {"status":1,"msg":"...","data":...} or
 * {"status":0,"msg":"&lt;reason&gt;"}; WebView pages answer HTML. Uploaded and seeded files are served
 * from GET /files/&lt;name&gt;. Every Server owns its store, so a stop and a new start begin afresh.
 * Requests are handled one at a time on the server's own thread, so the store needs no locks.
 */
public class Server {

    /** One endpoint: returns the envelope's data (a JSON object or list), or an Html/Text answer. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A refusal, answered as {"status":0,"msg":message}; the message is shown to the user. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    /** An answer sent as it is, with its own content type. */
    static final class Text {
        final String type;
        final String body;

        Text(String type, String body) {
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    final File filesDir;
    final String host;
    final Store store;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        filesDir = Files.createTempDirectory("littlelive-files").toFile();
        File seed = new File("stubs/seed.json");
        if (!seed.isFile()) {
            throw new IllegalStateException("seed data not found: " + seed.getAbsolutePath());
        }
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        store = new Store(this, JSON.parseObject(text.replace("{host}", host), Feature.OrderedField));
        UserApi.register(this);
        PostApi.register(this);
        WalletApi.register(this);
        LiveApi.register(this);
        MessageApi.register(this);
        Pages.register(this);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port with a fresh store loaded from stubs/seed.json. */
    public static Server start(int port) {
        try {
            Server server = new Server(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        File[] files = filesDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        filesDir.delete();
    }

    /** The last SMS code the server sent to mobile for type (what the phone's inbox shows), or null. */
    public String smsCode(String mobile, String type) {
        return store.smsCodes.get(mobile + "|" + type);
    }

    /** Sends the user a system message, as the back office would. */
    public void systemMessage(String userId, String content) {
        Store.SysMsg m = new Store.SysMsg();
        m.id = store.next("message");
        m.userId = Integer.parseInt(userId);
        m.content = content;
        m.createTime = System.currentTimeMillis();
        store.messages.add(m);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        final Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 7777);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("server stand-in listening on " + server.host);
    }

    void route(String name, Api api) {
        routes.put(name, api);
    }

    /** The URL under which a file of filesDir is served. */
    String fileUrl(File f) {
        return host + "files/" + f.getName();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.endsWith(".do")) {
                name = name.substring(0, name.length() - 3);
            }
            Api api = routes.get(name);
            if (api == null) {
                send(ex, 404, "application/json;charset=UTF-8", fail("接口不存在"));
                return;
            }
            Object out;
            try {
                out = api.call(new Req(this, ex));
            } catch (Fail f) {
                send(ex, 200, "application/json;charset=UTF-8", fail(f.getMessage()));
                return;
            }
            if (out instanceof Text) {
                send(ex, 200, ((Text) out).type, ((Text) out).body);
            } else {
                JSONObject env = new JSONObject(true);
                env.put("status", 1);
                env.put("msg", "成功");
                env.put("data", out == null ? new JSONObject() : out);
                send(ex, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", fail("服务器错误"));
        } finally {
            ex.close();
        }
    }

    private static String fail(String msg) {
        JSONObject env = new JSONObject(true);
        env.put("status", 0);
        env.put("msg", msg);
        return env.toJSONString();
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(filesDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            send(ex, 404, "text/plain;charset=UTF-8", "not found");
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(f.toPath());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
