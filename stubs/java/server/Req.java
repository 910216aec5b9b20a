// Stand-in for the app's backend server: one request's parameters (query, form or multipart) and its caller.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Req {
    final Server server;
    final Store store;
    /** True for GET: the WebView pages answer HTML to it. */
    final boolean get;
    private final Map<String, List<String>> params = new HashMap<>();
    private final Map<String, List<File>> files = new HashMap<>();

    Req(Server server, HttpExchange ex) throws IOException {
        this.server = server;
        this.store = server.store;
        this.get = "GET".equalsIgnoreCase(ex.getRequestMethod());
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type));
        } else if (body.length > 0 && (lower.isEmpty() || lower.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The first value of a parameter, trimmed, or "" when absent. */
    String p(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
    }

    boolean has(String name) {
        return !p(name).isEmpty();
    }

    /** Whether the parameter was sent at all, even empty. */
    boolean sent(String name) {
        return params.containsKey(name);
    }

    /** A parameter that must be a whole number; refused with msg otherwise. */
    long num(String name, String msg) {
        try {
            return Long.parseLong(p(name));
        } catch (NumberFormatException e) {
            throw new Server.Fail(msg);
        }
    }

    /** A parameter that must not be empty; refused with msg otherwise. */
    String need(String name, String msg) {
        String v = p(name);
        if (v.isEmpty()) {
            throw new Server.Fail(msg);
        }
        return v;
    }

    List<File> files(String name) {
        List<File> v = files.get(name);
        return v == null ? Collections.<File>emptyList() : v;
    }

    /** The user whose token is in "c", or null. */
    Store.User me() {
        return store.byC(p("c"));
    }

    /** The user whose token is in "c"; refused when there is none. */
    Store.User login() {
        Store.User u = me();
        if (u == null) {
            throw new Server.Fail("请先登录");
        }
        return u;
    }

    /** The user whose id is in the parameter; refused when there is none. */
    Store.User user(String name) {
        Store.User u = store.byId(p(name));
        if (u == null) {
            throw new Server.Fail("用户不存在");
        }
        return u;
    }

    /** One page of a list: "limit" rows from page "offset" (counted from 1); the whole list without a limit. */
    <T> List<T> page(List<T> all) {
        if (!has("limit")) {
            return all;
        }
        int limit = (int) Math.max(1, num("limit", "参数错误"));
        int page = has("offset") ? (int) num("offset", "参数错误") : 1;
        if (page < 1) {
            throw new Server.Fail("参数错误");
        }
        int from = (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private void add(String name, String value) {
        List<String> v = params.get(name);
        if (v == null) {
            params.put(name, v = new ArrayList<>());
        }
        v.add(value);
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String boundary(String type) {
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new Server.Fail("参数错误");
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename == null) {
                    add(name, new String(content, StandardCharsets.UTF_8));
                } else if (content.length > 0) {
                    File f = new File(server.filesDir, "u" + UUID.randomUUID().toString().replace("-", "") + ext(filename));
                    Files.write(f.toPath(), content);
                    List<File> v = files.get(name);
                    if (v == null) {
                        files.put(name, v = new ArrayList<>());
                    }
                    v.add(f);
                }
            }
            pos = next;
        }
    }

    /** The value of name="..." in a part's Content-Disposition header, or null. */
    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.substring(line.indexOf(':') + 1).split(";")) {
                item = item.trim();
                if (item.startsWith(key + "=")) {
                    String v = item.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    /** The file name's extension, if short and plain, else ".bin". */
    private static String ext(String filename) {
        int dot = filename.lastIndexOf('.');
        String e = dot < 0 ? "" : filename.substring(dot + 1).toLowerCase();
        return e.matches("[a-z0-9]{1,5}") ? "." + e : ".bin";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
