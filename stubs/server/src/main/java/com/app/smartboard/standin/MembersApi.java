// Part of the stand-in board server: members, groups and the signed-in user's profile.
package com.app.smartboard.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.app.smartboard.standin.Store.fail;
import static com.app.smartboard.standin.Store.fullName;
import static com.app.smartboard.standin.Store.i;
import static com.app.smartboard.standin.Store.ids;
import static com.app.smartboard.standin.Store.ok;
import static com.app.smartboard.standin.Store.s;

final class MembersApi {
    private static final String ADMIN_ONLY = "Only an administrator can make this change.";

    static void register(BoardServer srv) {
        Store st = srv.store;
        srv.route("GetAllmembers", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.where("users", "companyId", r.num("CompanyId")))
                out.add(obj("MemberId", i(u, "id"), "MemberName", fullName(u), "Email", s(u, "email"), "Role", s(u, "role"),
                        "Status", s(u, "status"), "ProfileImagePath", s(u, "image")));
            return ok("", out);
        });
        srv.route("ChangeMemberStatus", r -> {
            JsonObject u = st.byId("users", r.num("MemberId"));
            if (u == null) return fail("Member not found.");
            if (!admin(r)) return fail(ADMIN_ONLY);
            u.addProperty("status", r.str("status", "").equals("1") ? "Inactive" : "Active");
            return ok(fullName(u) + " is now " + s(u, "status") + ".", new JsonArray());
        });
        srv.route("GetMembertitles", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("titles", null, null)) out.add(obj("TitleValue", i(t, "id"), "TitleName", s(t, "name")));
            return ok("", out);
        });
        srv.route("GetGroups", r -> {
            JsonArray groups = new JsonArray(), roles = new JsonArray();
            for (JsonObject g : st.where("groups", "companyId", r.num("CompanyId"))) groups.add(obj("GroupId", i(g, "id"), "GroupName", s(g, "name")));
            for (JsonObject o : st.where("roles", null, null)) roles.add(obj("RoleId", i(o, "id"), "RoleName", s(o, "name"), "RoleType", s(o, "type")));
            return ok("", obj("groupdata", groups, "roledata", roles));
        });
        srv.route("EditMember", r -> {
            JsonObject u = st.byId("users", r.num("MemberId"));
            if (u == null) return fail("Member not found.");
            JsonArray groups = new JsonArray();
            for (JsonObject g : groupsOf(st, u))
                groups.add(obj("GroupId", i(g, "id"), "GroupName", s(g, "name"), "GroupDescription", s(g, "description"),
                        "GroupOwner", i(g, "ownerId"), "GroupOwnerName", fullName(st.byId("users", i(g, "ownerId")))));
            JsonObject m = obj("MemberId", i(u, "id"), "Title", s(u, "title"), "FirstName", s(u, "firstName"), "LastName", s(u, "lastName"),
                    "Role", s(u, "role"), "PriEmail", s(u, "email"), "PriPhone", s(u, "phone"), "SecEmail", s(u, "secEmail"),
                    "SecPhone", s(u, "secPhone"), "JobTitle", s(u, "jobTitle"), "Organisation", s(u, "organisation"),
                    "InvitationStatus", s(u, "invitationStatus"), "ProfileImagePath", s(u, "image"), "SignaturePath", s(u, "signature"));
            return ok("", obj("memberdata", m, "Groupdatas", groups));
        });
        srv.route("SaveMember", r -> {
            if (!admin(r)) return fail(ADMIN_ONLY);
            int cid = r.num("CompanyId");
            String email = r.str("Pemail", "").trim();
            JsonObject same = AccountApi.user(st, email, cid), u = st.byId("users", r.num("MemberId"));
            if (same != null && same != u) return fail("A member with this email already exists.");
            JsonObject role = st.find("roles", "name", r.str("Role"));
            if (role == null) role = st.byId("roles", r.num("Role"));
            if (role == null) return fail("Please select Role.");
            boolean add = u == null;
            if (add) {
                u = new JsonObject();
                u.addProperty("companyId", cid);
                u.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
                u.addProperty("status", "Active");
                u.addProperty("secEmail", "");
                u.addProperty("secPhone", "");
                u.addProperty("image", "");
                u.addProperty("signature", "");
                st.insert("users", u);
                // a real server mails the password; the stand-in writes it to its log
                System.out.println("[stand-in] password for " + email + ": " + s(u, "password"));
            }
            u.addProperty("email", email);
            u.addProperty("userType", s(role, "type"));
            u.addProperty("role", s(role, "name"));
            u.addProperty("title", r.str("title", ""));
            u.addProperty("firstName", r.str("Fname", ""));
            u.addProperty("lastName", r.str("Lname", ""));
            u.addProperty("phone", r.str("Pcontact", ""));
            u.addProperty("jobTitle", r.str("jobTitle", ""));
            u.addProperty("organisation", r.str("Organisation", ""));
            u.addProperty("invitationStatus", r.str("invitestatus", ""));
            keepFile(st, r, "Imagefile", u, "image");
            keepFile(st, r, "SignFile", u, "signature");
            List<Integer> chosen = parseIds(r.str("GroupIds", ""));
            int id = i(u, "id");
            for (JsonObject g : st.where("groups", "companyId", cid))
                setMember(g, id, chosen.contains(i(g, "id")) || id == i(g, "ownerId") || id == i(g, "secretaryId"));
            return ok(add ? "Member added successfully." : "Member updated successfully.", obj("MemeberId", id));
        });

        srv.route("GetallGroupdata", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : st.where("groups", "companyId", r.num("CompanyId")))
                out.add(obj("GroupID", i(g, "id"), "GroupName", s(g, "name"), "GroupDescription", s(g, "description"),
                        "GroupOwner", i(g, "ownerId"), "GroupOwnerName", fullName(st.byId("users", i(g, "ownerId"))),
                        "GroupStatus", s(g, "status"), "NoofMember", String.valueOf(ids(g, "memberIds").size())));
            return ok("", obj("getallgroups", out, "getmemberdata", new JsonArray()));
        });
        srv.route("ChangeGroupStatus", r -> {
            JsonObject g = st.byId("groups", r.num("groupid"));
            if (g == null) return fail("Group not found.");
            if (!admin(r)) return fail(ADMIN_ONLY);
            g.addProperty("status", r.str("status", "").equals("1") ? "Inactive" : "Active");
            return ok(s(g, "name") + " is now " + s(g, "status") + ".", new JsonArray());
        });
        srv.route("Editgroup", r -> {
            JsonObject g = st.byId("groups", r.num("groupid"));
            if (g == null) return fail("Group not found.");
            JsonArray members = new JsonArray();
            for (int id : ids(g, "memberIds"))
                if (id != i(g, "ownerId") && id != i(g, "secretaryId")) members.add(member(st.byId("users", id)));
            JsonObject gd = obj("GroupID", i(g, "id"), "GroupName", s(g, "name"), "GroupDescription", s(g, "description"),
                    "GroupOwner", i(g, "ownerId"), "GroupOwnerName", fullName(st.byId("users", i(g, "ownerId"))),
                    "Secretary", i(g, "secretaryId"), "SecretaryName", fullName(st.byId("users", i(g, "secretaryId"))));
            return ok("", obj("groupdatas", gd, "memberdatas", members));
        });
        srv.route("ChangeGroupowners", r -> {
            JsonArray chair = new JsonArray(), sec = new JsonArray(), members = new JsonArray();
            int owner = r.num("Ownerid"), secretary = r.num("Secid");
            for (JsonObject u : st.where("users", "companyId", r.num("companyId"))) {
                if (!s(u, "status").equals("Active")) continue;
                chair.add(member(u));
                if (i(u, "id") != owner) sec.add(member(u));
                if (i(u, "id") != owner && i(u, "id") != secretary) members.add(member(u));
            }
            return ok("", obj("chairperson", chair, "secretary", sec, "members", members));
        });
        srv.route("SaveGroup", r -> {
            if (!admin(r)) return fail(ADMIN_ONLY);
            int cid = r.num("companyId");
            String name = r.str("Groupname", "").trim();
            JsonObject g = st.byId("groups", r.num("groupid"));
            if (name.isEmpty()) return fail("Group Name should not be empty.");
            for (JsonObject o : st.where("groups", "companyId", cid))
                if (o != g && s(o, "name").equalsIgnoreCase(name)) return fail("A group with this name already exists.");
            boolean add = g == null;
            if (add) {
                g = new JsonObject();
                g.addProperty("companyId", cid);
                g.addProperty("status", "Active");
                st.insert("groups", g);
            }
            g.addProperty("name", name);
            g.addProperty("description", r.str("Description", ""));
            g.addProperty("ownerId", r.num("Ownerid"));
            g.addProperty("secretaryId", r.num("Secid"));
            Set<Integer> all = new LinkedHashSet<>();
            all.add(r.num("Ownerid"));
            all.add(r.num("Secid"));
            all.addAll(parseIds(r.str("Memberids", "")));
            g.add("memberIds", BoardServer.GSON.toJsonTree(all));
            return ok(add ? "Group added successfully." : "Group updated successfully.", null);
        });
        srv.route("GetGroupwisemembers", r -> {
            JsonObject g = st.byId("groups", r.num("groupid"));
            if (g == null) return fail("Group not found.");
            JsonArray out = new JsonArray();
            for (int id : ids(g, "memberIds")) {
                JsonObject u = st.byId("users", id);
                out.add(obj("MemberId", id, "MemberName", fullName(u), "JobTitle", s(u, "jobTitle"), "MobileNo", s(u, "phone"), "ProfileImagePath", s(u, "image")));
            }
            return ok("", out);
        });
        srv.route("GetMemberData", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.where("users", "companyId", r.num("companyId"))) out.add(member(u));
            return ok("", out);
        });
        srv.route("AddMembertoGroup", r -> {
            JsonObject g = st.byId("groups", r.num("groupid")), u = st.byId("users", r.num("MemberId"));
            if (g == null || u == null) return fail("Group or member not found.");
            if (!admin(r)) return fail(ADMIN_ONLY);
            if (ids(g, "memberIds").contains(i(u, "id"))) return fail("You have already added this member.");
            setMember(g, i(u, "id"), true);
            return ok(fullName(u) + " has been added to " + s(g, "name") + ".", null);
        });
        srv.route("RemoveMemberFromGroup", r -> {
            JsonObject g = st.byId("groups", r.num("groupid"));
            int id = r.num("MemberId");
            if (g == null || !ids(g, "memberIds").contains(id)) return fail("This member is not in the group.");
            if (!admin(r)) return fail(ADMIN_ONLY);
            if (id == i(g, "ownerId") || id == i(g, "secretaryId")) return fail("The group's chairperson or secretary can't be removed.");
            setMember(g, id, false);
            return ok("Member removed from the group.", new JsonArray());
        });

        srv.route("ProfileSettings", r -> {
            JsonObject u = st.byId("users", r.num("UserId"));
            if (u == null) return fail("User not found.");
            JsonArray groups = new JsonArray();
            for (JsonObject g : groupsOf(st, u)) groups.add(obj("item_text", s(g, "name")));
            String image = s(u, "image");
            return ok("", obj("UserID", i(u, "id"), "Title", s(u, "title"), "Role", s(u, "role"), "ProfileImagePath", image,
                    "ProfileImageName", image.substring(image.lastIndexOf('/') + 1), "FirstName", s(u, "firstName"),
                    "LastName", s(u, "lastName"), "PriEmail", s(u, "email"), "SecEmail", s(u, "secEmail"), "PriPhone", s(u, "phone"),
                    "SecPhone", s(u, "secPhone"), "Organisation", s(u, "organisation"), "JobTitle", s(u, "jobTitle"), "selectedgroup", groups));
        });
        srv.route("UpdateProfile", r -> {
            JsonObject u = st.byId("users", r.num("UserId"));
            if (u == null) return fail("User not found.");
            if (i(u, "id") != r.userId() && !admin(r)) return fail(ADMIN_ONLY);
            u.addProperty("firstName", r.str("Fname", ""));
            u.addProperty("lastName", r.str("Lname", ""));
            u.addProperty("phone", r.str("Pcontact", ""));
            u.addProperty("jobTitle", r.str("jobTitle", ""));
            u.addProperty("organisation", r.str("Organisation", ""));
            keepFile(st, r, "Imagefile", u, "image");
            return ok("Your profile has been updated.", obj("MemeberId", i(u, "id")));
        });
    }

    private static boolean admin(BoardServer.Req r) { return s(r.user, "userType").equals("Admin"); }

    /** A JSON object from alternating names and values. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], BoardServer.GSON.toJsonTree(kv[n + 1]));
        return o;
    }

    private static JsonObject member(JsonObject u) {
        return obj("MemberId", i(u, "id"), "MemberName", fullName(u), "EmailId", s(u, "email"), "JobTitle", s(u, "jobTitle"), "ProfileImagePath", s(u, "image"));
    }

    private static List<JsonObject> groupsOf(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.where("groups", "companyId", i(u, "companyId"))) if (ids(g, "memberIds").contains(i(u, "id"))) out.add(g);
        return out;
    }

    private static void setMember(JsonObject g, int id, boolean in) {
        Set<Integer> all = new LinkedHashSet<>(ids(g, "memberIds"));
        if (in) all.add(id); else all.remove(id);
        g.add("memberIds", BoardServer.GSON.toJsonTree(all));
    }

    private static List<Integer> parseIds(String list) {
        List<Integer> out = new ArrayList<>();
        for (String p : list.split(",")) if (!p.trim().isEmpty()) out.add(Integer.parseInt(p.trim()));
        return out;
    }

    /** Keeps an uploaded, non-empty file and puts its URL in the user's field. */
    private static void keepFile(Store st, BoardServer.Req r, String part, JsonObject u, String field) {
        byte[] bytes = r.files.get(part);
        String name = r.fileNames.get(part);
        if (bytes != null && bytes.length > 0) u.addProperty(field, s(st.saveFile(name.isEmpty() ? part : name, bytes), "url"));
    }
}
