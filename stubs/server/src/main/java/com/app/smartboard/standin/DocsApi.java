// Part of the stand-in board server: document centre, calendar and notifications.
package com.app.smartboard.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import static com.app.smartboard.standin.Store.b;
import static com.app.smartboard.standin.Store.fail;
import static com.app.smartboard.standin.Store.i;
import static com.app.smartboard.standin.Store.ids;
import static com.app.smartboard.standin.Store.ok;
import static com.app.smartboard.standin.Store.s;

final class DocsApi {
    private static final String[] FOLDERS = {"Agenda", "Minutes", "Resolutions"};

    static void register(BoardServer srv) {
        Store st = srv.store;
        srv.route("GetGroupsDoc", r -> {
            JsonArray out = new JsonArray();
            Set<Integer> meetingGroups = new HashSet<>();
            for (JsonObject m : visibleMeetings(st, r.user)) meetingGroups.add(i(m, "groupId"));
            for (JsonObject g : st.where("groups", "companyId", i(r.user, "companyId"))) {
                if (!admin(r.user) && !ids(g, "memberIds").contains(r.userId()) && !meetingGroups.contains(i(g, "id"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("GroupName", s(g, "name"));
                row.addProperty("GroupId", i(g, "id"));
                out.add(row);
            }
            return out.size() == 0 ? fail("You are not a member of any group yet.") : ok("", out);
        });
        srv.route("GetMeetingsFolder", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : visibleMeetings(st, r.user)) {
                if (i(m, "groupId") != r.num("FolderId")) continue;
                JsonObject row = new JsonObject();
                row.addProperty("MeetingId", i(m, "id"));
                row.addProperty("MeetingTitle", s(m, "title"));
                out.add(row);
            }
            return out.size() == 0 ? fail("This group has no meetings yet.") : ok("", out);
        });
        srv.route("GetMeetingFolders", r -> {
            JsonArray out = new JsonArray();
            for (int f = 1; f <= FOLDERS.length; f++) out.add(row(f, FOLDERS[f - 1], "", ""));
            return ok("", out);
        });
        srv.route("MeetingFolderData_App", r -> {
            JsonObject m = meeting(st, r);
            int folder = r.num("FolderId");
            if (m == null) return fail("Meeting not found.");
            if (folder < 1 || folder > FOLDERS.length) return fail("Folder not found.");
            JsonArray out = new JsonArray();
            if (admin(r.user) || b(m, new String[]{"agendaPublished", "minutesPublished", "resolutionsPublished"}[folder - 1])) {
                if (folder == 1) {
                    for (JsonObject a : st.where("agenda", "meetingId", i(m, "id")))
                        if (!ids(a, "docIds").isEmpty()) out.add(row(i(a, "id"), s(a, "title"), "", ""));
                } else {
                    // the minutes and each resolution as AgendaApi writes their PDFs for the views
                    JsonObject view = AgendaApi.view(st, m, r.userId());
                    if (folder == 2 && !s(view, "MinutedocLink").isEmpty())
                        out.add(row(2, FOLDERS[1], "Minutes - " + s(m, "title") + ".pdf", s(view, "MinutedocLink")));
                    if (folder == 3) for (JsonElement e : AgendaApi.resolutions(st, m, view)) {
                        JsonObject o = e.getAsJsonObject();
                        out.add(row(3, FOLDERS[2], "Resolution - " + s(o, "AgendaTitle") + ".pdf", s(o, "ResolutionDoclink")));
                    }
                }
            }
            return out.size() == 0 ? fail("No documents found.") : ok("", out);
        });
        srv.route("Documentcentermeetingfolders_App", r -> {
            JsonObject m = meeting(st, r);
            if (m == null) return fail("Meeting not found.");
            JsonArray out = new JsonArray();
            if (admin(r.user) || b(m, "agendaPublished"))
                for (JsonObject a : st.where("agenda", "meetingId", i(m, "id"))) {
                    if (!s(a, "title").equals(r.str("foldername"))) continue;
                    for (int id : ids(a, "docIds")) {
                        JsonObject d = st.byId("docs", id);
                        if (d != null) out.add(row(i(a, "id"), s(a, "title"), s(d, "name"), s(d, "url")));
                    }
                }
            return out.size() == 0 ? fail("No documents found.") : ok("", out);
        });
        srv.route("AppCalendarData", r -> {
            TreeMap<String, Integer> dates = new TreeMap<>();
            for (JsonObject m : visibleMeetings(st, r.user)) dates.merge(s(m, "date"), 1, Integer::sum);
            JsonArray out = new JsonArray();
            dates.forEach((date, n) -> {
                JsonObject row = new JsonObject();
                row.addProperty("EventDate", date);
                row.addProperty("EvenetCount", n);
                out.add(row);
            });
            return ok("", out);
        });
        srv.route("AppCalendarEventsDetail", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : visibleMeetings(st, r.user)) {
                if (!s(m, "date").equals(r.str("SelectedDate"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("MeetingTitle", s(m, "title"));
                row.addProperty("MeetingLocation", s(m, "venue"));
                row.addProperty("MeetingDate", dmy(s(m, "date")));
                row.addProperty("MeetingTime", hm(s(m, "start")) + " - " + hm(s(m, "end")));
                row.addProperty("MeetingID", i(m, "id"));
                out.add(row);
            }
            return out.size() == 0 ? fail("No meetings on this date.") : ok("", out);
        });
        srv.route("GetallNotifications", r -> {
            String from = r.str("FromDate", ""), to = r.str("Todate", "");
            List<JsonObject> rows = st.where("notifications", "userId", r.userId());
            rows.sort((x, y) -> (s(y, "date") + s(y, "time") + String.format("%09d", i(y, "id")))
                    .compareTo(s(x, "date") + s(x, "time") + String.format("%09d", i(x, "id"))));
            JsonArray out = new JsonArray();
            for (JsonObject n : rows) {
                String date = s(n, "date");
                if (!from.isEmpty() && date.compareTo(from) < 0 || !to.isEmpty() && date.compareTo(to) > 0) continue;
                JsonObject m = st.byId("meetings", i(n, "meetingId")), row = new JsonObject();
                row.addProperty("NotificationType", s(n, "type"));
                row.addProperty("RelatedLink", "");
                row.addProperty("ViewStatus", b(n, "read") ? 1 : 0);
                row.addProperty("NotificationId", i(n, "id"));
                row.addProperty("LogTime", s(n, "time"));
                row.addProperty("AppNotificationType", s(n, "type"));
                row.addProperty("NotificationContent", s(n, "content"));
                row.addProperty("LogDate", dmy(date));
                row.addProperty("NotificationBy", s(n, "by"));
                row.addProperty("CompanyName", s(st.byId("companies", i(r.user, "companyId")), "name"));
                row.addProperty("MeetingTitle", m == null ? "" : s(m, "title"));
                row.addProperty("MeetingId", i(n, "meetingId"));
                out.add(row);
            }
            return ok("", out);
        });
        srv.route("Updatenotification", r -> {
            JsonObject n = st.byId("notifications", r.num("notificationId"));
            if (n == null || i(n, "userId") != r.userId()) return fail("Notification not found.");
            n.addProperty("read", true);
            return ok("Notification marked as read.", null);
        });
    }

    /** The meetings the user may see: an Admin all of the company's, a Member the published ones they are in (directly or by group). */
    static List<JsonObject> visibleMeetings(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        int uid = i(user, "id");
        for (JsonObject m : st.where("meetings", "companyId", i(user, "companyId"))) {
            JsonObject g = st.byId("groups", i(m, "groupId"));
            if (admin(user) || b(m, "published") && (ids(m, "memberIds").contains(uid) || g != null && ids(g, "memberIds").contains(uid))) out.add(m);
        }
        out.sort((x, y) -> (s(x, "date") + s(x, "start")).compareTo(s(y, "date") + s(y, "start")));
        return out;
    }

    private static JsonObject meeting(Store st, BoardServer.Req r) {
        for (JsonObject m : visibleMeetings(st, r.user)) if (i(m, "id") == r.num("MeetingId")) return m;
        return null;
    }

    private static boolean admin(JsonObject u) { return s(u, "userType").equals("Admin"); }

    private static String dmy(String ymd) {
        String[] p = ymd.split("-");
        return p.length == 3 ? p[2] + "-" + p[1] + "-" + p[0] : ymd;
    }

    private static String hm(String t) throws Exception {
        return t.isEmpty() ? "" : new SimpleDateFormat("hh:mm a", Locale.US).format(new SimpleDateFormat("HH:mm").parse(t));
    }

    private static JsonObject row(int folderId, String folderName, String docName, String link) {
        JsonObject o = new JsonObject();
        o.addProperty("FolderId", folderId);
        o.addProperty("FolderName", folderName);
        o.addProperty("DocumentName", docName);
        o.addProperty("FileLink", link);
        o.addProperty("ModifiedDate", "");
        return o;
    }
}
