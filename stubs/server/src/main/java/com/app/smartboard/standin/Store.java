// Part of the stand-in board server: the in-memory store, seeded from board-seed.json beside it.
// Tables (JSON arrays of rows, each row with an int "id"):
//   companies {id, name, address, logo}
//   users {id, companyId, email, password, userType Admin|Member, title, firstName, lastName, role, phone, secEmail,
//          secPhone, jobTitle, organisation, status Active|Inactive, invitationStatus, image, signature}
//   roles {id, name, type}; titles {id, value, name}; timezones {id, name, offset}; meetingTypes {id, companyId, name}
//   groups {id, companyId, name, description, ownerId, secretaryId, status Active|Inactive, memberIds [int]}
//   meetings {id, companyId, title, description, venue, date yyyy-MM-dd, start HH:mm, end HH:mm, typeId, groupId,
//          organiserId, timezoneId, createdBy, published, closed, agendaPublished, minutesPublished,
//          resolutionsPublished (booleans), memberIds [int], reminders [{date, time}], attendance {memberId: Yes|No|Proxy}}
//   proxies {id, meetingId, memberId, name, email, phone, reason, status Pending|Approve|Reject}
//   agenda {id, meetingId, parentId (0 for a top item), title, description, docIds [int], minute, resolution}
//   docs {id, name, url} (the bytes are in Store.files under "<id>/<name>")
//   comments {id, meetingId, agendaId, kind agenda|minutes, userId, content, date, time}
//   proposals {id, meetingId, userId, kind agenda|minutes, status Yes|No}
//   votes {id, meetingId, agendaId, subject, type open|secret}; answers {id, voteId, userId, status y|n}
//   notifications {id, userId, by, content, type, meetingId, date, time, read}
//   resetCodes {id, userId, code}; tokens {id, token, userId}
// Plus the objects appVersion {CurrentVersion} and dashboard {Admin|Member: {tiles [{name, icon}], menu [{name, icon}]}}.
package com.app.smartboard.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public final JsonObject db;
    public final Map<String, byte[]> files = new HashMap<>();
    public final String baseUrl;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        db = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/board-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value (compared as text); no field means every row. */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value)))) out.add(o);
        }
        return out;
    }

    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject byId(String table, int id) { return find(table, "id", id); }

    /** Adds the row with the next id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    public void delete(String table, JsonObject row) { table(table).remove(row); }

    public static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        o.add("data", BoardServer.GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    public String newToken(int userId) {
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString());
        t.addProperty("userId", userId);
        insert("tokens", t);
        return t.get("token").getAsString();
    }

    public JsonObject userByToken(String token) {
        JsonObject t = find("tokens", "token", token);
        return t == null ? null : byId("users", t.get("userId").getAsInt());
    }

    /** Keeps an uploaded file and returns its docs row; it is served back at row.url. */
    public JsonObject saveFile(String name, byte[] bytes) {
        JsonObject d = new JsonObject();
        d.addProperty("name", name);
        insert("docs", d);
        String key = d.get("id").getAsInt() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        d.addProperty("url", baseUrl + "files/" + key);
        return d;
    }

    public static String fullName(JsonObject u) { return u == null ? "" : (s(u, "firstName") + " " + s(u, "lastName")).trim(); }

    public static String s(JsonObject o, String f) { return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : ""; }

    public static int i(JsonObject o, String f) { return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0; }

    public static boolean b(JsonObject o, String f) { return o.has(f) && !o.get(f).isJsonNull() && o.get(f).getAsBoolean(); }

    public static List<Integer> ids(JsonObject o, String f) {
        List<Integer> out = new ArrayList<>();
        if (o.has(f)) for (JsonElement e : o.getAsJsonArray(f)) out.add(e.getAsInt());
        return out;
    }

    public static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    public static String now() { return new SimpleDateFormat("HH:mm").format(new Date()); }

    /** Writes a notification for each of the users: the app lists them in GetallNotifications. */
    public void notify(List<Integer> userIds, String by, String content, String type, int meetingId) {
        for (int uid : userIds) {
            JsonObject n = new JsonObject();
            n.addProperty("userId", uid);
            n.addProperty("by", by);
            n.addProperty("content", content);
            n.addProperty("type", type);
            n.addProperty("meetingId", meetingId);
            n.addProperty("date", today());
            n.addProperty("time", now());
            n.addProperty("read", false);
            insert("notifications", n);
        }
    }
}
