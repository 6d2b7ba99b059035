// Stand-in for the SmartBoard board server, which can't be had here: a small HTTP server on this machine's loopback
// that serves the paths WebServices calls, computing every reply from an in-memory Store seeded from board-seed.json.
package com.app.smartboard.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class BoardServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final HttpServer http;

    public BoardServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/api/");
        http.createContext("/api/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        AccountApi.register(this);
        MembersApi.register(this);
        MeetingsApi.register(this);
        AgendaApi.register(this);
        DocsApi.register(this);
    }

    /** Starts a fresh server (fresh store) on the port of the base URL, e.g. http://127.0.0.1:18480/api/ */
    public static BoardServer start(String baseUrl) throws IOException {
        BoardServer s = new BoardServer(URI.create(baseUrl).getPort());
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    public static void main(String[] args) throws IOException {
        String url = System.getProperty("smartboard.baseUrl", "http://127.0.0.1:18480/api/");
        start(url);
        System.out.println("SmartBoard stand-in server at " + url);
    }

    void route(String name, Handler h) { routes.put(name, h); }

    void openRoute(String name, Handler h) { routes.put(name, h); open.add(name); }

    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        Object out;
        try {
            Req r = new Req(ex);
            if (name.startsWith("files/")) {
                out = store.files.get(name.substring("files/".length()));
                if (out == null) { status = 404; out = Store.fail("No such file."); }
            } else if (!routes.containsKey(name)) {
                status = 404; out = Store.fail("Unknown path " + name);
            } else {
                if (!open.contains(name)) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    r.user = auth == null ? null : store.userByToken(auth.replaceFirst("^Bearer ", ""));
                }
                if (!open.contains(name) && r.user == null) { status = 401; out = Store.fail("Unauthorized"); }
                else synchronized (store) { out = routes.get(name).handle(r); }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500; out = Store.fail(String.valueOf(e));
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? contentType(name) : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static String contentType(String name) {
        return name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".zip") || name.startsWith("DownloadZip") ? "application/zip" : "application/octet-stream";
    }

    /** One request: query and body fields (JSON or multipart form), uploaded files, the signed-in user. */
    public static class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) query.put(dec(p.substring(0, i)), dec(p.substring(i + 1)));
            }
            byte[] data = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) Multipart.parse(data, type, fields, files, fileNames);
            else if (data.length > 0) {
                JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
        }

        /** A field by name, from the query, the JSON body or the form. */
        public String str(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return fields.get(name);
        }

        public String str(String name, String dflt) { String s = str(name); return s == null ? dflt : s; }

        public int num(String name) {
            String s = str(name);
            try { return s == null || s.trim().isEmpty() ? 0 : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
        }

        public int userId() { return user.get("id").getAsInt(); }

        private static String dec(String s) {
            try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
