// Part of the stand-in board server: agenda editor, agenda/minutes/resolutions views, proposals, comments and votes.
package com.app.smartboard.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static com.app.smartboard.standin.Store.fail;
import static com.app.smartboard.standin.Store.i;
import static com.app.smartboard.standin.Store.ids;
import static com.app.smartboard.standin.Store.ok;
import static com.app.smartboard.standin.Store.s;

final class AgendaApi {
    static void register(BoardServer srv) {
        Store st = srv.store;
        srv.route("App_GetAllAgendaItems", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid")), data = new JsonObject();
            if (m == null) return fail("Meeting not found.");
            data.addProperty("PublishStatus", Store.b(m, "agendaPublished"));
            data.add("Agendaitems", tree(st, id(m), 0, 1, r.num("ParentId"), r.num("ChildId")));
            return ok("", data);
        });
        srv.route("AddAgendaItems", r -> {
            if (r.num("agendaid") != 0) {
                JsonObject a = st.byId("agenda", r.num("agendaid"));
                if (a == null) return fail("This agenda item no longer exists.");
                remove(st, a);
                return ok("Agenda item deleted.", null);
            }
            String name = r.str("ItemName", "").trim();
            if (name.isEmpty()) return fail("Please enter Agenda.");
            if (st.byId("meetings", r.num("Mid")) == null) return fail("Meeting not found.");
            JsonObject a = new JsonObject();
            a.addProperty("meetingId", r.num("Mid"));
            a.addProperty("parentId", r.num("ParentId"));
            a.addProperty("title", name);
            a.addProperty("description", "");
            a.add("docIds", new JsonArray());
            a.addProperty("minute", "");
            a.addProperty("resolution", "");
            st.insert("agenda", a);
            return ok("Agenda item added.", null);
        });
        srv.route("App_GetAgendaDocs", r -> {
            JsonObject a = st.byId("agenda", r.num("agendaid")), data = new JsonObject();
            if (a == null) return fail("This agenda item no longer exists.");
            data.addProperty("AgendaTitle", s(a, "title"));
            data.addProperty("AgendaDescription", s(a, "description"));
            data.add("AgendaDocs", docs(st, a));
            return ok("", data);
        });
        srv.route("EditAgendaItem", r -> {
            JsonObject a = st.byId("agenda", r.num("agendaid"));
            if (a == null) return fail("This agenda item no longer exists.");
            String name = r.str("ItemName", "").trim();
            if (name.isEmpty()) return fail("Please enter Agenda name.");
            a.addProperty("title", name);
            a.addProperty("description", r.str("Description", ""));
            for (String k : new TreeMap<>(r.files).keySet()) a.getAsJsonArray("docIds").add(id(st.saveFile(r.fileNames.get(k), r.files.get(k))));
            return ok("Agenda item updated.", null);
        });
        srv.route("DeleteAgendaDoc", r -> {
            JsonObject a = st.byId("agenda", r.num("agendaid"));
            if (a == null || !ids(a, "docIds").contains(r.num("DocId"))) return fail("This document no longer exists.");
            a.getAsJsonArray("docIds").remove(new JsonPrimitive(r.num("DocId")));
            deleteDoc(st, r.num("DocId"));
            return ok("Document deleted.", null);
        });
        srv.route("App_PublishAgenda", r -> publish(st, r, "agendaPublished", "agenda", "Agenda"));
        srv.route("App_PublishMinutes", r -> publish(st, r, "minutesPublished", "minutes", "Minutes"));
        srv.route("PublishResolutions_App", r -> publish(st, r, "resolutionsPublished", "resolutions", "Resolutions"));

        BoardServer.Handler show = r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("Meeting not found.");
            JsonObject data = view(st, m, r.userId());
            return list(data, data.getAsJsonArray("MeetingAgendaitem"), "No agenda items have been added yet.");
        };
        srv.route("ShowMeetingAgendas", show);
        srv.route("ShowMeetingAgendas_App", show);
        srv.route("ShowMeetingResolutions_App", show);
        srv.route("GetResolutionDocuments", r -> {
            JsonObject m = st.byId("meetings", r.num("Mid"));
            if (m == null) return fail("Meeting not found.");
            JsonObject data = view(st, m, r.userId());
            JsonArray items = resolutions(st, m, data);
            data.add("MeetingAgendaitem", items);
            return list(data, items, "No resolutions have been recorded yet.");
        });
        srv.route("ProposeAgenda", r -> propose(st, r, "agenda"));
        srv.route("ProposeMinute", r -> propose(st, r, "minutes"));
        srv.route("AddMeetingMinute", r -> write(st, r, "minute", "Minutes"));
        srv.route("AddMeetingResolution", r -> write(st, r, "resolution", "Resolution"));
        srv.route("GetAgendaComments", r -> comments(st, r, "agenda"));
        srv.route("GetMinutescomment", r -> comments(st, r, "minutes"));
        srv.route("AddAgendaCommets", r -> comment(st, r, "agenda"));
        srv.route("AddMinutecomment", r -> comment(st, r, "minutes"));

        srv.route("createvote", r -> {
            JsonObject a = st.byId("agenda", r.num("AgendaId"));
            if (a == null) return fail("Please select an agenda item.");
            String subject = r.str("Subject", "").trim();
            if (subject.isEmpty()) return fail("Please enter the voting subject.");
            JsonObject v = st.find("votes", "agendaId", id(a));
            boolean isNew = v == null;
            if (isNew) {
                v = new JsonObject();
                v.addProperty("meetingId", i(a, "meetingId"));
                v.addProperty("agendaId", id(a));
            }
            v.addProperty("subject", subject);
            v.addProperty("type", "secret".equalsIgnoreCase(r.str("VoteType")) ? "secret" : "open");
            if (isNew) {
                st.insert("votes", v);
                JsonObject m = st.byId("meetings", i(a, "meetingId"));
                if (m != null) st.notify(new ArrayList<>(MeetingsApi.members(st, m)), Store.fullName(r.user), "A vote has been opened on " + s(a, "title") + ": " + subject, "vote", id(m));
            }
            JsonObject data = new JsonObject();
            data.addProperty("AgendaId", id(a));
            data.addProperty("MeetingId", i(v, "meetingId"));
            data.addProperty("VoteId", id(v));
            data.addProperty("SubjectTitle", subject);
            data.addProperty("VoteType", s(v, "type"));
            return ok(isNew ? "The vote has been created." : "The vote has been updated.", data);
        });
        srv.route("removevote", r -> {
            JsonObject v = st.find("votes", "agendaId", r.num("AgendaId"));
            if (v == null) return fail("There is no vote on this agenda item.");
            removeVote(st, v);
            return ok("The vote has been removed.", null);
        });
        srv.route("getvotedagendas", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : st.where("votes", "meetingId", r.num("MId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("AgendaId", i(v, "agendaId"));
                row.addProperty("VoteId", id(v));
                row.addProperty("AgendaTitle", s(st.byId("agenda", i(v, "agendaId")), "title"));
                row.addProperty("VoteType", s(v, "type"));
                out.add(row);
            }
            return out.size() == 0 ? fail("No votes have been created for this meeting.") : ok("", out);
        });
        srv.route("getvotedetail", r -> {
            JsonObject v = st.byId("votes", r.num("VoteId")), data = new JsonObject();
            if (v == null) return fail("This vote no longer exists.");
            JsonObject m = st.byId("meetings", i(v, "meetingId"));
            JsonArray members = new JsonArray();
            int yes = 0;
            boolean voted = false;
            for (JsonObject ans : st.where("answers", "voteId", id(v))) {
                JsonObject u = st.byId("users", i(ans, "userId")), row = new JsonObject();
                if (s(ans, "status").equals("y")) yes++;
                voted |= i(ans, "userId") == r.userId();
                row.addProperty("UserId", id(u));
                row.addProperty("UserName", Store.fullName(u));
                row.addProperty("UserRole", s(u, "role"));
                row.addProperty("UserImage", s(u, "image"));
                row.addProperty("ResponseStatus", s(ans, "status").equals("y") ? "Yes" : "No");
                members.add(row);
            }
            data.addProperty("AgendaTitle", s(st.byId("agenda", i(v, "agendaId")), "title"));
            data.addProperty("VotingSubject", s(v, "subject"));
            data.addProperty("ShowVotingOption", !voted && m != null && MeetingsApi.members(st, m).contains(r.userId()) ? "Y" : "N");
            data.addProperty("VoteType", s(v, "type"));
            data.addProperty("TotalYes", yes);
            data.addProperty("TotalNo", members.size() - yes);
            data.add("MemberData", members);
            return ok("", data);
        });
        srv.route("addmembervote", r -> {
            JsonObject v = st.byId("votes", r.num("VoteId"));
            if (v == null) return fail("This vote no longer exists.");
            JsonObject m = st.byId("meetings", i(v, "meetingId"));
            if (m == null || !MeetingsApi.members(st, m).contains(r.userId())) return fail("Only members of this meeting can vote.");
            if (!rows(st, "answers", "voteId", id(v), "userId", r.userId()).isEmpty()) return fail("You have already voted.");
            JsonObject ans = new JsonObject();
            ans.addProperty("voteId", id(v));
            ans.addProperty("userId", r.userId());
            ans.addProperty("status", "y".equalsIgnoreCase(r.str("Status")) ? "y" : "n");
            st.insert("answers", ans);
            return ok("Thank you, your vote has been recorded.", null);
        });
    }

    private static int id(JsonObject o) { return i(o, "id"); }

    /** Rows of a table matching every field/value pair. */
    private static List<JsonObject> rows(Store st, String table, Object... kv) {
        List<JsonObject> out = st.where(table, (String) kv[0], kv[1]);
        for (int n = 2; n < kv.length; n += 2) {
            String f = (String) kv[n], v = String.valueOf(kv[n + 1]);
            out.removeIf(o -> !s(o, f).equals(v));
        }
        return out;
    }

    private static List<JsonObject> children(Store st, int meetingId, int parentId) {
        return rows(st, "agenda", "meetingId", meetingId, "parentId", parentId);
    }

    private static JsonArray tree(Store st, int meetingId, int parentId, int level, int openParent, int openChild) {
        JsonArray out = new JsonArray();
        for (JsonObject a : children(st, meetingId, parentId)) {
            JsonObject o = new JsonObject();
            o.addProperty("AgendaID", id(a));
            o.addProperty("AgendaTitle", s(a, "title"));
            o.addProperty("Description", s(a, "description"));
            o.addProperty("ParentID", parentId);
            o.addProperty("Expanded", id(a) == openParent || id(a) == openChild);
            o.add("Agendaitems", level < 3 ? tree(st, meetingId, id(a), level + 1, openParent, openChild) : new JsonArray());
            out.add(o);
        }
        return out;
    }

    private static void remove(Store st, JsonObject a) {
        for (JsonObject c : children(st, i(a, "meetingId"), id(a))) remove(st, c);
        for (JsonObject c : st.where("comments", "agendaId", id(a))) st.delete("comments", c);
        for (JsonObject v : st.where("votes", "agendaId", id(a))) removeVote(st, v);
        for (int d : ids(a, "docIds")) deleteDoc(st, d);
        st.delete("agenda", a);
    }

    private static void removeVote(Store st, JsonObject v) {
        for (JsonObject ans : st.where("answers", "voteId", id(v))) st.delete("answers", ans);
        st.delete("votes", v);
    }

    private static void deleteDoc(Store st, int docId) {
        JsonObject d = st.byId("docs", docId);
        if (d == null) return;
        st.files.remove(s(d, "url").substring((st.baseUrl + "files/").length()));
        st.delete("docs", d);
    }

    private static JsonArray docs(Store st, JsonObject a) {
        JsonArray out = new JsonArray();
        for (int d : ids(a, "docIds")) {
            JsonObject doc = st.byId("docs", d), o = new JsonObject();
            if (doc == null) continue;
            o.addProperty("FilePath", s(doc, "url"));
            o.addProperty("MeetingDocumentID", d);
            out.add(o);
        }
        return out;
    }

    private static Object publish(Store st, BoardServer.Req r, String field, String type, String what) {
        JsonObject m = st.byId("meetings", r.num("Mid"));
        if (m == null) return fail("Meeting not found.");
        boolean on = "publish".equalsIgnoreCase(r.str("type"));
        m.addProperty(field, on);
        if (on) st.notify(new ArrayList<>(MeetingsApi.members(st, m)), Store.fullName(r.user), what + " of " + s(m, "title") + " published.", type, id(m));
        return ok(what + (on ? " published." : " unpublished."), null);
    }

    /** The view's agenda items that have a resolution, each with its resolution's PDF. */
    static JsonArray resolutions(Store st, JsonObject m, JsonObject view) {
        JsonArray items = new JsonArray();
        for (JsonElement e : view.getAsJsonArray("MeetingAgendaitem")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "Resolution").isEmpty()) continue;
            List<String> lines = new ArrayList<>();
            lines.add("Resolution " + s(o, "row_no") + ": " + s(o, "AgendaTitle"));
            lines.add(s(m, "title") + ", " + s(m, "date"));
            lines.add("");
            lines.add(s(o, "Resolution"));
            o.addProperty("ResolutionDoclink", pdf(st, "m" + id(m) + "/resolution-" + i(o, "AgendaID") + ".pdf", lines));
            items.add(o);
        }
        return items;
    }

    /** The meeting's agenda items in order, numbered 1, 1.1, 1.1.1, with docs, comments, votes, minutes and resolutions. */
    static JsonObject view(Store st, JsonObject m, int userId) {
        JsonObject d = new JsonObject();
        JsonArray items = new JsonArray();
        List<String> agenda = new ArrayList<>(), minutes = new ArrayList<>();
        agenda.add("Agenda: " + s(m, "title"));
        agenda.add(s(m, "date") + " " + s(m, "start") + ", " + s(m, "venue"));
        minutes.add("Minutes: " + s(m, "title"));
        minutes.add(agenda.get(1));
        walk(st, id(m), 0, "", items, agenda, minutes);
        d.addProperty("MeetingTitle", s(m, "title"));
        d.addProperty("MeetingLocation", s(m, "venue"));
        d.addProperty("MeetingDate", s(m, "date"));
        d.addProperty("MeetingStartTime", s(m, "start"));
        d.addProperty("AgendaPublish", Store.b(m, "agendaPublished") ? 1 : 0);
        d.addProperty("MinutePublish", Store.b(m, "minutesPublished") ? 1 : 0);
        d.addProperty("ResolutionPublish", Store.b(m, "resolutionsPublished") ? 1 : 0);
        d.addProperty("PastMeetingStatus", s(m, "date").compareTo(Store.today()) < 0 ? 1 : 0);
        d.addProperty("IsShowVote", st.find("votes", "meetingId", id(m)) == null ? 0 : 1);
        d.addProperty("AgendaProposeStatus", proposal(st, id(m), userId, "agenda"));
        d.addProperty("MinuteProposeStatus", proposal(st, id(m), userId, "minutes"));
        d.add("MeetingAgendaitem", items);
        d.addProperty("AgendaDocLink", items.size() == 0 ? "" : pdf(st, "m" + id(m) + "/agenda.pdf", agenda));
        d.addProperty("MinutedocLink", minutes.size() == 2 ? "" : pdf(st, "m" + id(m) + "/minutes.pdf", minutes));
        return d;
    }

    private static void walk(Store st, int meetingId, int parentId, String prefix, JsonArray items, List<String> agenda, List<String> minutes) {
        int n = 0;
        for (JsonObject a : children(st, meetingId, parentId)) {
            String no = prefix + (++n);
            JsonObject o = new JsonObject(), v = st.find("votes", "agendaId", id(a));
            o.addProperty("row_no", no);
            o.addProperty("AgendaID", id(a));
            o.addProperty("MeetingID", meetingId);
            o.addProperty("AgendaTitle", s(a, "title"));
            o.addProperty("Description", s(a, "description"));
            o.add("AgendaDocumentItems", docs(st, a));
            o.addProperty("CommentsCount", rows(st, "comments", "agendaId", id(a), "kind", "agenda").size());
            o.addProperty("MinutesComment", rows(st, "comments", "agendaId", id(a), "kind", "minutes").size());
            o.addProperty("VoteId", v == null ? 0 : id(v));
            o.addProperty("VoteType", v == null ? "" : s(v, "type"));
            o.addProperty("SubjectTitle", v == null ? "" : s(v, "subject"));
            o.addProperty("MinutesDescription", s(a, "minute"));
            o.addProperty("MinuteId", s(a, "minute").isEmpty() ? 0 : id(a));
            o.addProperty("Resolution", s(a, "resolution"));
            o.addProperty("ResolutionId", s(a, "resolution").isEmpty() ? 0 : id(a));
            o.addProperty("ResolutionDoclink", "");
            items.add(o);
            agenda.add(no + " " + s(a, "title"));
            if (!s(a, "description").isEmpty()) agenda.add(s(a, "description"));
            if (!s(a, "minute").isEmpty()) {
                minutes.add(no + " " + s(a, "title"));
                minutes.add(s(a, "minute"));
            }
            walk(st, meetingId, id(a), no + ".", items, agenda, minutes);
        }
    }

    /** A list reply: status false with the message when the list is empty, the data sent either way. */
    private static JsonObject list(JsonObject data, JsonArray items, String emptyMessage) {
        JsonObject o = ok(items.size() == 0 ? emptyMessage : "", data);
        o.addProperty("status", items.size() > 0);
        return o;
    }

    /** Writes a one-page PDF of the lines, served at the returned URL. */
    private static String pdf(Store st, String key, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 770 Td 15 TL");
        for (String line : lines)
            for (String l : line.split("\r?\n"))
                for (String part : l.split("(?<=\\G.{90})")) text.append(" (").append(part.replaceAll("[\\\\()]", "\\\\$0")).append(") '");
        text.append(" ET");
        String[] obj = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[obj.length];
        for (int n = 0; n < obj.length; n++) {
            off[n] = pdf.length();
            pdf.append(n + 1).append(" 0 obj\n").append(obj[n]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 6\n0000000000 65535 f \n");
        for (int o : off) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        st.files.put(key, pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        return st.baseUrl + "files/" + key;
    }

    private static String proposal(Store st, int meetingId, int userId, String kind) {
        List<JsonObject> p = rows(st, "proposals", "meetingId", meetingId, "userId", userId, "kind", kind);
        return p.isEmpty() ? "" : s(p.get(0), "status").equals("Yes") ? "Accepted" : "Rejected";
    }

    private static Object propose(Store st, BoardServer.Req r, String kind) {
        if (st.byId("meetings", r.num("MeetingId")) == null) return fail("Meeting not found.");
        List<JsonObject> p = rows(st, "proposals", "meetingId", r.num("MeetingId"), "userId", r.userId(), "kind", kind);
        JsonObject row = p.isEmpty() ? new JsonObject() : p.get(0);
        boolean yes = "Yes".equalsIgnoreCase(r.str("Acceptstatus"));
        row.addProperty("status", yes ? "Yes" : "No");
        if (p.isEmpty()) {
            row.addProperty("meetingId", r.num("MeetingId"));
            row.addProperty("userId", r.userId());
            row.addProperty("kind", kind);
            st.insert("proposals", row);
        }
        return ok("You have " + (yes ? "accepted" : "rejected") + " the " + kind + ".", null);
    }

    private static Object write(Store st, BoardServer.Req r, String field, String what) {
        JsonObject a = st.byId("agenda", r.num("AgendaId"));
        if (a == null || i(a, "meetingId") != r.num("Mid")) return fail("This agenda item no longer exists.");
        String text = r.str("Description", "").trim();
        if (text.isEmpty()) return fail("This field cannot be blank.");
        a.addProperty(field, text);
        return ok(what + " saved.", null);
    }

    private static Object comments(Store st, BoardServer.Req r, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows(st, "comments", "agendaId", r.num("AgendaId"), "kind", kind)) {
            JsonObject u = st.byId("users", i(c, "userId")), o = new JsonObject();
            o.addProperty(kind.equals("agenda") ? "MessageID" : "MinutesMessageID", id(c));
            o.addProperty("AgendaID", i(c, "agendaId"));
            o.addProperty("UserID", i(c, "userId"));
            o.addProperty("UserName", Store.fullName(u));
            o.addProperty("ProfileImagePath", s(u, "image"));
            o.addProperty("MessageContent", s(c, "content"));
            o.addProperty("MessageDate", s(c, "date"));
            o.addProperty("MessageTime", s(c, "time"));
            o.addProperty("IsShowDelete", i(c, "userId") == r.userId() ? "Yes" : "No");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("AgendaComments", kind.equals("agenda") ? list : new JsonArray());
        data.add("MinuteComments", kind.equals("agenda") ? new JsonArray() : list);
        return ok(list.size() == 0 ? "No comments yet." : "", data);
    }

    private static Object comment(Store st, BoardServer.Req r, String kind) {
        if (r.num("MessageId") != 0) {
            JsonObject c = st.byId("comments", r.num("MessageId"));
            if (c == null || i(c, "userId") != r.userId()) return fail("You can delete only your own comments.");
            st.delete("comments", c);
            return ok("Comment deleted.", null);
        }
        String content = r.str("Content", "").trim();
        if (content.isEmpty()) return fail("Please enter a comment.");
        JsonObject a = st.byId("agenda", r.num("AgendaId"));
        if (a == null) return fail("This agenda item no longer exists.");
        JsonObject c = new JsonObject();
        c.addProperty("meetingId", i(a, "meetingId"));
        c.addProperty("agendaId", id(a));
        c.addProperty("kind", kind);
        c.addProperty("userId", r.userId());
        c.addProperty("content", content);
        c.addProperty("date", Store.today());
        c.addProperty("time", Store.now());
        st.insert("comments", c);
        return ok("Comment added.", null);
    }
}
