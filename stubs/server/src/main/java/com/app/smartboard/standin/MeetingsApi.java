// Part of the stand-in board server: meetings, meeting types, attendance, proxies, publishing and the meeting pack.
package com.app.smartboard.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.app.smartboard.standin.Store.b;
import static com.app.smartboard.standin.Store.fail;
import static com.app.smartboard.standin.Store.i;
import static com.app.smartboard.standin.Store.ok;
import static com.app.smartboard.standin.Store.s;

final class MeetingsApi {
    static void register(BoardServer srv) {
        Store st = srv.store;
        srv.route("GetAllMeetings", r -> {
            boolean admin = "Admin".equals(r.str("UserType"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.where("meetings", "companyId", r.num("CompanyId")))
                if (admin || b(m, "published") && members(st, m).contains(r.num("UserId"))) rows.add(m);
            rows.sort(Comparator.comparing(m -> s(m, "date") + s(m, "start")));
            Map<String, List<JsonObject>> data = new LinkedHashMap<>();
            for (String k : new String[]{"Publish", "Past", "Unpublish", "Closed"}) data.put(k, new ArrayList<>());
            for (JsonObject m : rows) {
                String k = b(m, "closed") ? "Closed" : !b(m, "published") ? "Unpublish" : past(m) ? "Past" : "Publish";
                data.get(k).add(listRow(m));
            }
            Collections.reverse(data.get("Past"));
            Collections.reverse(data.get("Closed"));
            return ok("", data);
        });
        srv.route("GetMeetingTypes", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("meetingTypes", "companyId", r.num("CompanyId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("MeetingTypeId", i(t, "id"));
                row.addProperty("MeetingTypeName", s(t, "name"));
                row.addProperty("Status", "Active");
                out.add(row);
            }
            return out.size() == 0 ? fail("No meeting types have been added yet.") : ok("", out);
        });
        srv.route("ManageMeetingTypes", r -> {
            String name = r.str("MTypeName", "").trim();
            int id = r.num("MtypeId");
            if (name.isEmpty()) return fail("Please enter the meeting type name.");
            for (JsonObject t : st.where("meetingTypes", "companyId", r.num("CompanyId")))
                if (s(t, "name").equalsIgnoreCase(name) && i(t, "id") != id) return fail("This meeting type already exists.");
            JsonObject t = id == 0 ? new JsonObject() : st.byId("meetingTypes", id);
            if (t == null) return fail("This meeting type was not found.");
            t.addProperty("companyId", r.num("CompanyId"));
            t.addProperty("name", name);
            if (id == 0) st.insert("meetingTypes", t);
            return ok(id == 0 ? "The meeting type has been added." : "The meeting type has been updated.", null);
        });
        srv.route("DeleteMeetingTypes", r -> {
            JsonObject t = st.byId("meetingTypes", r.num("MtypeId"));
            if (t == null) return fail("This meeting type was not found.");
            if (st.find("meetings", "typeId", i(t, "id")) != null) return fail("This meeting type is used by a meeting and cannot be deleted.");
            st.delete("meetingTypes", t);
            return ok("The meeting type has been deleted.", null);
        });
        srv.route("GetGroupMembers", r -> {
            JsonObject g = st.byId("groups", r.num("GroupId"));
            JsonArray out = new JsonArray();
            for (JsonObject u : st.where("users", "companyId", r.num("CompanyId")))
                if ("Active".equals(s(u, "status")) && (g == null || Store.ids(g, "memberIds").contains(i(u, "id")))) out.add(member(u));
            return out.size() == 0 ? fail("There are no members to choose from.") : ok("", out);
        });
        srv.route("gettimezones", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject z : st.where("timezones", null, null)) {
                JsonObject row = new JsonObject();
                row.addProperty("TimeZoneId", i(z, "id"));
                row.addProperty("TimeZoneName", s(z, "name"));
                row.addProperty("UtcOffset", s(z, "offset"));
                out.add(row);
            }
            return ok("", out);
        });
        srv.route("EditMeeting_v1", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("This meeting was not found.");
            JsonObject d = new JsonObject(), data = new JsonObject(), tz = row(st, "timezones", i(m, "timezoneId"));
            d.addProperty("CompanyID", i(m, "companyId"));
            d.addProperty("MeetingTypeId", i(m, "typeId"));
            d.addProperty("MeetingTypeName", s(row(st, "meetingTypes", i(m, "typeId")), "name"));
            d.addProperty("MeetingTitle", s(m, "title"));
            d.addProperty("MeetingObjective", s(m, "description"));
            d.addProperty("MeetingLocation", s(m, "venue"));
            d.addProperty("Organiser", i(m, "organiserId"));
            d.addProperty("OrganiserName", Store.fullName(st.byId("users", i(m, "organiserId"))));
            d.addProperty("TimeZoneId", i(m, "timezoneId"));
            d.addProperty("TimeZone", s(tz, "name"));
            d.addProperty("TimeZoneValue", s(tz, "offset"));
            d.addProperty("MeetingDate", s(m, "date"));
            d.addProperty("MeetingStartTime", s(m, "start") + ":00");
            d.addProperty("MeetingEndTime", s(m, "end") + ":00");
            d.addProperty("AssignGroup", i(m, "groupId"));
            d.addProperty("GroupName", s(row(st, "groups", i(m, "groupId")), "name"));
            data.add("Basicdetail", d);
            JsonArray mem = new JsonArray(), rem = new JsonArray();
            for (int id : Store.ids(m, "memberIds")) mem.add(member(st.byId("users", id)));
            for (JsonElement e : m.getAsJsonArray("reminders")) {
                JsonObject row = new JsonObject();
                row.addProperty("ReminderDate", s(e.getAsJsonObject(), "date"));
                row.addProperty("ReminderTime", s(e.getAsJsonObject(), "time") + ":00");
                rem.add(row);
            }
            data.add("Member", mem);
            data.add("Reminder", rem);
            return ok("", data);
        });
        srv.route("SaveMeeting_v1", r -> {
            int mid = r.num("Mid");
            JsonObject m = mid == 0 ? new JsonObject() : st.byId("meetings", mid);
            if (m == null) return fail("This meeting was not found.");
            m.addProperty("companyId", r.num("CompanyId"));
            m.addProperty("title", r.str("Title", "").trim());
            m.addProperty("description", r.str("Description", ""));
            m.addProperty("venue", r.str("Venue", ""));
            m.addProperty("date", r.str("MeetingDate", ""));
            m.addProperty("start", hm(r.str("StartTime", "")));
            m.addProperty("end", hm(r.str("EndTime", "")));
            m.addProperty("typeId", r.num("MeetingTypeId"));
            m.addProperty("groupId", Math.max(0, r.num("GroupId")));
            m.addProperty("organiserId", Math.max(0, r.num("Organiser")));
            m.addProperty("timezoneId", Math.max(0, r.num("Timezone")));
            Set<Integer> ids = new LinkedHashSet<>();
            for (String x : r.str("MemberIds", "").split(",")) if (!x.trim().isEmpty()) ids.add(Integer.parseInt(x.trim()));
            m.add("memberIds", BoardServer.GSON.toJsonTree(ids));
            JsonArray rem = new JsonArray();
            if (r.body.has("Reminders") && r.body.get("Reminders").isJsonArray())
                for (JsonElement e : r.body.getAsJsonArray("Reminders")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("date", s(e.getAsJsonObject(), "ReminderDate"));
                    row.addProperty("time", hm(s(e.getAsJsonObject(), "ReminderTime")));
                    if (!rem.contains(row)) rem.add(row);
                }
            m.add("reminders", rem);
            if (mid == 0) {
                m.addProperty("createdBy", r.num("UserId"));
                for (String f : new String[]{"published", "closed", "agendaPublished", "minutesPublished", "resolutionsPublished"}) m.addProperty(f, false);
                m.add("attendance", new JsonObject());
                st.insert("meetings", m);
            }
            return ok(mid == 0 ? "The meeting has been created." : "The meeting has been updated.", null);
        });
        srv.route("GetMeetingDetail_v1", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("This meeting was not found.");
            int uid = r.num("UserId");
            boolean admin = "Admin".equals(s(row(st, "users", uid), "userType")), closed = b(m, "closed");
            JsonObject v = new JsonObject(), data = new JsonObject();
            v.addProperty("MeetingID", i(m, "id"));
            v.addProperty("MeetingTitle", s(m, "title"));
            v.addProperty("Location", s(m, "venue"));
            v.addProperty("MeetingDate", dmy(s(m, "date")));
            v.addProperty("MeetingTime", times(m));
            v.addProperty("TimeZone", s(row(st, "timezones", i(m, "timezoneId")), "name"));
            v.addProperty("OrganiserName", Store.fullName(st.byId("users", i(m, "organiserId"))));
            v.addProperty("MeetingObjective", s(m, "description"));
            v.addProperty("PastMeetingStatus", past(m));
            v.addProperty("IsAgendaVisible", admin && !closed);
            v.addProperty("IsShowClose", admin && b(m, "published") ? 1 : 0);
            v.addProperty("IsClosed", closed ? 1 : 0);
            v.addProperty("PublishStatus", b(m, "published") ? "Yes" : "No");
            data.add("ViewMeetingDetail", v);
            JsonArray mem = new JsonArray();
            for (int id : members(st, m)) {
                JsonObject u = st.byId("users", id), row = new JsonObject();
                if (u == null) continue;
                row.addProperty("MemberId", id);
                row.addProperty("MemberName", Store.fullName(u));
                row.addProperty("Role", s(u, "role"));
                row.addProperty("ProfileImagePath", s(u, "image"));
                row.addProperty("AttendanceStatus", s(att(m), String.valueOf(id)));
                row.addProperty("IsShowAttendance", !closed && (admin || id == uid) ? "Yes" : "No");
                mem.add(row);
            }
            data.add("MeetingMembers", mem);
            return ok("", data);
        });
        srv.route("AttendanceMarking", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("This meeting was not found.");
            if (b(m, "closed")) return fail("This meeting is closed.");
            att(m).addProperty(String.valueOf(r.num("MemberId")), r.str("type"));
            return ok("Attendance has been marked.", null);
        });
        srv.route("GetProxyDetail", r -> {
            JsonObject p = null;
            for (JsonObject x : st.where("proxies", "meetingId", r.num("Mid")))
                if (i(x, "memberId") == r.num("MemberId") && !"Reject".equals(s(x, "status"))) p = x;
            if (p == null) return fail("No proxy request was found for this member.");
            JsonObject d = proxyRow(st, p);
            d.addProperty("MemberId", i(p, "memberId"));
            return ok("", d);
        });
        srv.route("ProxyDetail", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            int id = r.num("ProxyId");
            JsonObject p = id == 0 ? new JsonObject() : st.byId("proxies", id);
            if (m == null || p == null) return fail("This proxy request was not found.");
            p.addProperty("meetingId", i(m, "id"));
            p.addProperty("memberId", r.num("MemberId"));
            p.addProperty("name", r.str("Pname", ""));
            p.addProperty("email", r.str("PEmail", ""));
            p.addProperty("phone", r.str("PPhone", ""));
            p.addProperty("reason", r.str("Reason", ""));
            p.addProperty("status", "Pending");
            if (id == 0) st.insert("proxies", p);
            att(m).addProperty(String.valueOf(r.num("MemberId")), "Proxy");
            return ok("The proxy request has been sent.", null);
        });
        srv.route("CancelProxy", r -> {
            JsonObject p = st.byId("proxies", r.num("ProxyId")), m = st.byId("meetings", r.num("Mid"));
            if (p != null) st.delete("proxies", p);
            if (m != null) att(m).remove(String.valueOf(r.num("MemberId")));
            return ok("The proxy request has been cancelled.", null);
        });
        srv.route("GetProxyLists", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : st.where("proxies", "meetingId", r.num("Mid"))) out.add(proxyRow(st, p));
            return out.size() == 0 ? fail("There are no proxy requests for this meeting.") : ok("", out);
        });
        srv.route("ProxyRequestAction", r -> {
            JsonObject p = st.byId("proxies", r.num("ProxyId"));
            if (p == null) return fail("This proxy request was not found.");
            boolean yes = "Approve".equals(r.str("Status"));
            p.addProperty("status", yes ? "Approve" : "Reject");
            JsonObject m = st.byId("meetings", i(p, "meetingId"));
            if (m != null && !yes) att(m).remove(String.valueOf(i(p, "memberId")));
            return ok(yes ? "The proxy request has been approved." : "The proxy request has been rejected.", null);
        });
        srv.route("PublishMeeting", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("This meeting was not found.");
            m.addProperty("published", true);
            st.notify(new ArrayList<>(members(st, m)), Store.fullName(r.user),
                    "Meeting " + s(m, "title") + " on " + dmy(s(m, "date")) + " has been published.", "meeting", i(m, "id"));
            return ok("The meeting has been published.", null);
        });
        srv.route("UnpublishMeeting", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("This meeting was not found.");
            m.addProperty("published", false);
            return ok("The meeting has been unpublished.", null);
        });
        srv.route("CloseReopenMeeting", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("This meeting was not found.");
            boolean close = "closemeeting".equals(r.str("type"));
            m.addProperty("closed", close);
            return ok(close ? "The meeting has been closed." : "The meeting has been re-opened.", null);
        });
        srv.openRoute("DownloadZip", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) throw new IllegalArgumentException("No meeting " + r.str("Mid"));
            StringBuilder sb = new StringBuilder(s(m, "title") + "\nDate: " + dmy(s(m, "date")) + "\nTime: " + times(m)
                    + "\nVenue: " + s(m, "venue") + "\n" + s(m, "description") + "\n\nAgenda:\n");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                for (JsonObject a : st.where("agenda", "meetingId", i(m, "id"))) {
                    sb.append("- ").append(s(a, "title")).append('\n');
                    for (int d : Store.ids(a, "docIds")) {
                        String key = s(row(st, "docs", d), "url").replaceFirst(".*/files/", "");
                        byte[] bytes = st.files.get(key);
                        if (bytes == null) continue;
                        zip.putNextEntry(new ZipEntry(key));
                        zip.write(bytes);
                        zip.closeEntry();
                    }
                }
                zip.putNextEntry(new ZipEntry("Meeting details.txt"));
                zip.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bos.toByteArray();
        });
    }

    /** The meeting's members: those picked one by one and those of its group. */
    static Set<Integer> members(Store st, JsonObject m) {
        Set<Integer> ids = new LinkedHashSet<>(Store.ids(m, "memberIds"));
        JsonObject g = st.byId("groups", i(m, "groupId"));
        if (g != null) ids.addAll(Store.ids(g, "memberIds"));
        return ids;
    }

    private static JsonObject row(Store st, String table, int id) {
        JsonObject o = st.byId(table, id);
        return o == null ? new JsonObject() : o;
    }

    static boolean past(JsonObject m) { return s(m, "date").compareTo(Store.today()) < 0; }

    private static JsonObject att(JsonObject m) {
        if (!m.has("attendance")) m.add("attendance", new JsonObject());
        return m.getAsJsonObject("attendance");
    }

    private static JsonObject listRow(JsonObject m) throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("MeetingID", i(m, "id"));
        row.addProperty("MeetingTitle", s(m, "title"));
        row.addProperty("MeetingLocation", s(m, "venue"));
        row.addProperty("MeetingObjective", s(m, "description"));
        row.addProperty("MeetingDate", dmy(s(m, "date")));
        row.addProperty("MeetingTime", times(m));
        row.addProperty("PublishStatus", b(m, "published") ? "Yes" : "No");
        return row;
    }

    private static JsonObject member(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("MemberId", i(u, "id"));
        row.addProperty("MemberName", Store.fullName(u));
        row.addProperty("EmailId", s(u, "email"));
        row.addProperty("JobTitle", s(u, "jobTitle"));
        row.addProperty("ProfileImagePath", s(u, "image"));
        return row;
    }

    private static JsonObject proxyRow(Store st, JsonObject p) {
        JsonObject row = new JsonObject();
        String status = s(p, "status");
        row.addProperty("ProxyId", i(p, "id"));
        row.addProperty("UserId", i(p, "memberId"));
        row.addProperty("MeetingId", i(p, "meetingId"));
        row.addProperty("ProxyName", s(p, "name"));
        row.addProperty("ProxyEmail", s(p, "email"));
        row.addProperty("ProxyPhone", s(p, "phone"));
        row.addProperty("ProxyReason", s(p, "reason"));
        row.addProperty("ProxyRequestStatus", "Approve".equals(status) ? "Approved" : "Reject".equals(status) ? "Rejected" : status);
        row.addProperty("RequestBy", Store.fullName(st.byId("users", i(p, "memberId"))));
        return row;
    }

    private static String hm(String t) { return t.length() > 5 ? t.substring(0, 5) : t; }

    private static String dmy(String ymd) throws Exception {
        return ymd.isEmpty() ? "" : new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(ymd));
    }

    private static String times(JsonObject m) throws Exception {
        SimpleDateFormat in = new SimpleDateFormat("HH:mm"), out = new SimpleDateFormat("hh:mm a", Locale.US);
        return s(m, "start").isEmpty() ? "" : out.format(in.parse(s(m, "start"))) + " - " + out.format(in.parse(s(m, "end")));
    }
}
