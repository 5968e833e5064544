// Replacement of the app's remote API server, for runs and tests: accounts, sign-in, OTP password
// reset, profile, photo, dashboard, promo codes and password change.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.ApiServer.*;

final class UserApi {

    static final String[] USER_S = {"ReferralCode", "Email", "Address", "Employer", "PostalCode", "Gender", "City",
            "NationalityIsoCode", "CurrencyIsoCode", "HouseNo", "Occupation", "CountryOfBirthIsoCode", "Phone", "DOB",
            "FullName", "CountryIsoCode", "AgentPromoCode", "FirstName", "LastName", "MiddleName", "Photo"};
    static final String[] USER_N = {"CustomerID", "ID", "BirthDay", "BirthMonth", "BirthYear", "AgentLimitAmount"};
    static final String[] PROFILE_S = {"Address", "City", "CountryIsoCode", "CountryOfBirthIsoCode", "DOB", "Email",
            "Gender", "HouseNo", "NationalityIsoCode", "Occupation", "Phone", "PostalCode", "FirstName", "LastName"};
    static final String[] PROFILE_N = {"BirthDay", "BirthMonth", "BirthYear"};
    static final long OTP_MILLIS = 15 * 60 * 1000;

    private UserApi() {
    }

    static void register(ApiServer s) {
        s.post("/api/users/sendotp", r -> {
            s.checkPublic(r);
            User u = known(s, r.s("Email"));
            sendOtp(s, u);
            JsonObject o = ok("OTP sent to your e-mail", null);
            o.addProperty("MessageId", s.nextMessageId++);
            o.addProperty("Status", 1);
            o.addProperty("To", str(u.p, "Email"));
            o.addProperty("OTPToken", "");
            return o;
        });
        s.post("/api/users/forgotpassword", r -> {
            s.checkPublic(r);
            User u = known(s, r.s("Email"));
            sendOtp(s, u);
            return ok("OTP sent", new JsonPrimitive("A code to reset your password has been sent to " + str(u.p, "Email")));
        });
        s.post("/api/users/verifyotp", r -> {
            s.checkPublic(r);
            String email = r.s("Email").trim().toLowerCase();
            String[] otp = s.otps.get(email);
            if (otp == null || Long.parseLong(otp[1]) < System.currentTimeMillis() || !otp[0].equals(r.s("OTP").trim())) {
                JsonObject d = new JsonObject();
                d.addProperty("OTP", "Invalid or expired OTP");
                throw new ApiError(100, "Invalid or expired OTP", d);
            }
            if (r.s("NewPassword").isEmpty()) {
                throw new ApiError(107, "Enter a new password");
            }
            User u = s.userByEmail(email);
            u.password = r.s("NewPassword");
            s.otps.remove(email);
            return ok("Password changed", new JsonPrimitive("Your password has been changed successfully. Please sign in."));
        });
        s.post("/api/users/register", r -> {
            s.checkPublic(r);
            String email = r.s("Email").trim();
            if (!email.contains("@")) {
                throw new ApiError(204, "Invalid e-mail address");
            }
            if (s.userByEmail(email) != null) {
                throw new ApiError(103, "Email already exist");
            }
            if (r.s("Password").isEmpty()) {
                throw new ApiError(107, "Enter a password");
            }
            JsonObject c = s.country(r.s("CountryIsoCode"));
            if (c == null || !c.getAsJsonArray("Lists").contains(new JsonPrimitive("1"))) {
                throw new ApiError(107, "Select your country");
            }
            User u = new User();
            u.id = s.nextUserId++;
            u.password = r.s("Password");
            u.p = pick(r.body, USER_S, new String[0]);
            u.p.addProperty("Email", email);
            u.p.addProperty("FullName", (r.s("FirstName") + " " + r.s("LastName")).trim());
            u.p.addProperty("CountryIsoCode", str(c, "Iso3Code"));
            u.p.addProperty("CurrencyIsoCode", str(c, "CurrencyIsoCode"));
            u.p.addProperty("AgentPromoCode", r.s("ReferralCode"));
            u.p.addProperty("Photo", "");
            for (String k : USER_N) {
                u.p.addProperty(k, 0);
            }
            u.p.addProperty("ID", u.id);
            u.p.addProperty("CustomerID", 100000 + u.id);
            s.users.put(u.id, u);
            JsonObject o = ok("Registration successful", u.p.deepCopy());
            o.addProperty("AuthToken", s.newSession(u).rawToken);
            return o;
        });
        s.post("/api/users/login", r -> {
            s.checkPublic(r);
            User u = s.userByEmail(r.s("Email"));
            if (u == null) {
                throw new ApiError(202, "No account found with this e-mail");
            }
            if (!u.password.equals(r.s("Password"))) {
                throw new ApiError(203, "Incorrect password");
            }
            u.deviceToken = r.s("DeviceToken");
            u.deviceType = r.s("DeviceType");
            Session ss = s.newSession(u);
            JsonObject t = new JsonObject();
            t.addProperty("auth_key", ss.authKey);
            t.addProperty("auth_token", ss.rawToken);
            t.addProperty("user_id", String.valueOf(u.id));
            t.addProperty("issue_on", ss.issueOn);
            t.addProperty("expire_on", ss.expireOn);
            return ok("Signed in", t);
        });
        s.post("/api/users/profile", r -> ok("", s.signed(r).p.deepCopy()));
        s.post("/api/users/updateprofile", r -> {
            User u = s.signed(r);
            User other = s.userByEmail(r.s("Email"));
            if (other != null && other != u) {
                throw new ApiError(103, "Email already exist");
            }
            JsonObject c = r.s("CountryIsoCode").isEmpty() ? null : s.country(r.s("CountryIsoCode"));
            merge(u.p, r.body, PROFILE_S, PROFILE_N);
            u.p.addProperty("FullName", (str(u.p, "FirstName") + " " + str(u.p, "LastName")).trim());
            if (c != null) {
                u.p.addProperty("CurrencyIsoCode", str(c, "CurrencyIsoCode"));
            }
            if (str(u.p, "DOB").isEmpty() && num(u.p, "BirthDay") > 0) {
                u.p.addProperty("DOB", String.format("%02d-%02d-%04d", (int) num(u.p, "BirthDay"),
                        (int) num(u.p, "BirthMonth"), (int) num(u.p, "BirthYear")));
            }
            return ok("Profile updated successfully", null);
        });
        s.post("/api/users/updatephoto", r -> {
            User u;
            String url;
            if (r.parts.isEmpty()) {
                u = s.signed(r, "AuthKey");
                if (s.raw(r, "Token") != u) {
                    throw new ApiError(101, "Session expired, please sign in again");
                }
                url = s.storeBody("photo", r.s("PhotoBody"));
            } else {
                u = s.signed(r);
                Part photo = r.parts.get(0);
                for (Part p : r.parts) {
                    if (p.filename != null) {
                        photo = p;
                    }
                }
                url = s.storeFile("photo", photo.filename, photo.contentType, photo.bytes);
            }
            if (url.isEmpty()) {
                throw new ApiError(107, "No photo received");
            }
            u.p.addProperty("Photo", url);
            JsonObject o = ok("Photo updated", null);
            o.addProperty("PhotoUrl", url);
            return o;
        });
        s.post("/api/users/getdashboard", r -> {
            User u = s.signed(r);
            JsonObject o = ok("", u.p.deepCopy());
            o.add("dashboard", dashboard(u, "InCompletedTransections"));
            return o;
        });
        s.postAce("/api/aceUser/GetDashboard", r -> {
            User u = r.s("Token").isEmpty() ? s.raw(r, "AuthToken") : s.signed(r);
            JsonObject o = dashboard(u, "InCompleteTransections");
            o.remove("TotalUnreadMessages");
            o.addProperty("Name", str(u.p, "FullName"));
            o.addProperty("Email", str(u.p, "Email"));
            o.add("result", result(0, ""));
            return o;
        });
        s.post("/api/Api/Users/GetPromoProfile", r -> {
            for (JsonElement e : s.data.getAsJsonArray("promoCodes")) {
                if (str(e.getAsJsonObject(), "AgentPromoCode").equalsIgnoreCase(r.s("AgentPromoCode").trim())) {
                    return ok("Valid promo code", pick(e.getAsJsonObject(), USER_S, USER_N));
                }
            }
            throw new ApiError(104, "Invalid promo code");
        });
        s.post("/api/users/changepassword", r -> {
            User u = s.signed(r);
            if (!u.password.equals(r.s("OldPassword"))) {
                throw new ApiError(203, "Old password is incorrect");
            }
            if (r.s("NewPassword").isEmpty()) {
                throw new ApiError(107, "Enter a new password");
            }
            u.password = r.s("NewPassword");
            JsonObject o = ok("Password changed successfully", null);
            o.addProperty("Message", "Password changed successfully");
            return o;
        });
    }

    private static User known(ApiServer s, String email) {
        User u = s.userByEmail(email);
        if (u == null) {
            throw new ApiError(202, "No account found with this e-mail");
        }
        return u;
    }

    private static void sendOtp(ApiServer s, User u) {
        String email = str(u.p, "Email").toLowerCase();
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.otps.put(email, new String[]{code, String.valueOf(System.currentTimeMillis() + OTP_MILLIS)});
        s.lastOtps.put(email, code);
        System.out.println("OTP for " + str(u.p, "Email") + ": " + code);
    }

    static JsonObject dashboard(User u, String incompleteKey) {
        int incomplete = 0, completed = 0, unread = 0;
        double total = 0;
        for (JsonObject t : u.trans) {
            String st = str(t, "PaymentStatus");
            if (st.equals("Incomplete") || st.equals("Pending")) {
                incomplete++;
            } else if (st.equals("Paid") || st.equals("Ok")) {
                completed++;
            }
            if (!st.startsWith("Cancel")) {
                total += num(t, "PayInAmount");
            }
        }
        for (JsonObject c : u.complaints) {
            for (JsonElement m : c.getAsJsonArray("ComplaintLogList")) {
                if (str(m.getAsJsonObject(), "isReadSender").equals("0")) {
                    unread++;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("TotalTransections", u.trans.size());
        d.addProperty("TotalAmount", round2(total));
        d.addProperty("TotalBene", u.benes.size());
        d.addProperty(incompleteKey, incomplete);
        d.addProperty("CompletedTransections", completed);
        d.addProperty("TotalIDoc", u.docs.size());
        d.addProperty("TotalUnreadMessages", unread);
        return d;
    }
}
