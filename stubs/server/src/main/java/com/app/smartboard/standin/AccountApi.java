// Part of the stand-in board server: version check, sign-in, password reset, dashboard and sign-out.
package com.app.smartboard.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static com.app.smartboard.standin.Store.fail;
import static com.app.smartboard.standin.Store.ok;
import static com.app.smartboard.standin.Store.s;

final class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(BoardServer srv) {
        Store st = srv.store;
        srv.openRoute("AppVersions", r -> {
            JsonObject data = new JsonObject();
            data.add("androiddetail", st.db.getAsJsonObject("appVersion"));
            return ok("", data);
        });
        srv.openRoute("Getlogincompanies", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.where("users", "email", r.str("username"))) {
                JsonObject c = st.byId("companies", Store.i(u, "companyId")), row = new JsonObject();
                row.addProperty("CompanyName", s(c, "name"));
                row.addProperty("CompanyId", c.get("id").getAsInt());
                out.add(row);
            }
            return out.size() == 0 ? fail("No company found for this email.") : ok("", out);
        });
        srv.openRoute("login", r -> {
            JsonObject u = user(st, r.str("username"), r.num("companyId"));
            if (u == null || !s(u, "password").equals(r.str("password"))) return fail("Invalid username or password.");
            if (!s(u, "status").equals("Active")) return fail("Your account is inactive.");
            u.addProperty("pushToken", r.str("AppToken", ""));
            JsonObject log = new JsonObject();
            log.addProperty("userId", u.get("id").getAsInt());
            log.addProperty("device", r.str("IMEIno", ""));
            st.insert("logins", log);
            JsonObject data = new JsonObject();
            data.addProperty("Token", st.newToken(u.get("id").getAsInt()));
            data.addProperty("Userid", u.get("id").getAsInt());
            data.addProperty("UserType", s(u, "userType"));
            data.addProperty("CompanyID", Store.i(u, "companyId"));
            data.addProperty("LoginLogID", log.get("id").getAsInt());
            data.addProperty("CompanyName", s(st.byId("companies", Store.i(u, "companyId")), "name"));
            return ok("Login successful.", data);
        });
        srv.openRoute("resetpasswordOTP", r -> {
            JsonObject u = user(st, r.str("emailid"), r.num("CompanyId"));
            if (u == null) return fail("No account found for this email.");
            JsonObject code = st.find("resetCodes", "userId", u.get("id").getAsInt());
            if (code == null) {
                code = new JsonObject();
                code.addProperty("userId", u.get("id").getAsInt());
                st.insert("resetCodes", code);
            }
            code.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
            code.addProperty("verified", false);
            // a real server mails the code; the stand-in writes it to its log
            System.out.println("[stand-in] password reset code for " + s(u, "email") + ": " + s(code, "code"));
            JsonObject data = new JsonObject();
            data.addProperty("UserId", u.get("id").getAsInt());
            return ok("A recovery code has been sent to " + s(u, "email") + ".", data);
        });
        srv.openRoute("ValidateOTP", r -> {
            JsonObject code = st.find("resetCodes", "userId", r.num("userid"));
            if (code == null || !s(code, "code").equals(r.str("Verifyotp"))) return fail("The code you entered is not valid.");
            code.addProperty("verified", true);
            return ok("Code verified.", null);
        });
        srv.openRoute("savechangepassword", r -> {
            JsonObject code = st.find("resetCodes", "userId", r.num("userid"));
            JsonObject u = st.byId("users", r.num("userid"));
            if (code == null || !Store.b(code, "verified") || u == null) return fail("Please verify your recovery code first.");
            u.addProperty("password", r.str("newpassword"));
            st.delete("resetCodes", code);
            return ok("Your password has been changed. Please sign in with the new password.", null);
        });
        srv.route("MobileAppDashboard", r -> {
            JsonObject u = r.user, c = st.byId("companies", Store.i(u, "companyId")), data = new JsonObject();
            JsonObject dash = st.db.getAsJsonObject("dashboard").getAsJsonObject(s(u, "userType"));
            data.addProperty("UserId", u.get("id").getAsInt());
            data.addProperty("Name", Store.fullName(u));
            data.addProperty("MobileNo", s(u, "phone"));
            data.addProperty("EmailId", s(u, "email"));
            data.addProperty("CompanyId", c.get("id").getAsInt());
            data.addProperty("CompanyName", s(c, "name"));
            data.addProperty("CompanyAddress", s(c, "address"));
            data.addProperty("CompanyLogo", s(c, "logo"));
            data.addProperty("ProfileImage", s(u, "image"));
            data.add("Dashboarddata", menu(dash.getAsJsonArray("tiles"), "DashboardMenuId", "DashboardMenuName", "DashboardMenuIcon"));
            data.add("Sidemenudata", menu(dash.getAsJsonArray("menu"), null, "MenuName", "MenuIcon"));
            return ok("", data);
        });
        srv.route("Logout", r -> {
            for (JsonObject t : st.where("tokens", "userId", r.userId())) st.delete("tokens", t);
            return ok("You have been logged out.", null);
        });
    }

    static JsonObject user(Store st, String email, int companyId) {
        for (JsonObject u : st.where("users", "email", email)) if (Store.i(u, "companyId") == companyId) return u;
        return null;
    }

    private static JsonArray menu(JsonArray items, String idName, String name, String icon) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : items) {
            JsonObject row = new JsonObject();
            if (idName != null) row.addProperty(idName, ++n);
            row.addProperty(name, s(e.getAsJsonObject(), "name"));
            row.addProperty(icon, s(e.getAsJsonObject(), "icon"));
            out.add(row);
        }
        return out;
    }
}
