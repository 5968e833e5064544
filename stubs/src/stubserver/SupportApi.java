// Replacement of the app's remote API server, for runs and tests: documents, complaints and their
// chat, banks/districts/branches/IFSC, static lists, postcodes, pay-in locations, deposit accounts
// and sending methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.ApiServer.*;

final class SupportApi {

    static final String[] DOC_S = {"DocIssueDate", "DocBodyBackURL", "DocAddedDate", "DocTable", "DocNumber",
            "DocExpireDate", "DocBodyBack", "DocType", "DocBody", "DocBodyURL", "DocTypeName", "IssuerCountryIsoCode",
            "DocTypeOther"};
    static final String[] DOC_EDIT = {"DocIssueDate", "DocNumber", "DocExpireDate", "DocType", "IssuerCountryIsoCode"};
    static final String[] COMPLAINT_S = {"AddedDate", "SenderUserId", "ComplaintDate", "ComplaintType", "Body",
            "SenderUserType", "ComplaintTime", "SenderUserName", "Status", "PaymentNumber", "isReadAdmin", "isReadSender"};
    static final String[] CHAT_S = {"AddedDate", "SenderUserId", "SenderUserType", "MessageBody"};
    static final String[] CHAT_N = {"ComplaintId", "MessageId"};
    static final String[] BRANCH_S = {"BankName", "DistrictName", "RoutingNo", "BranchAddress", "BankCode", "BranchName",
            "BranchCode", "BranchPayCode", "DistrictCode"};

    private SupportApi() {
    }

    static void register(ApiServer s) {
        // ---- documents ----
        s.post("/api/docs/createdoc", r -> {
            User u = docUser(s, r);
            if (r.s("DocType").isEmpty()) {
                throw new ApiError(107, "Select the document type");
            }
            JsonObject d = pick(r.body, DOC_S, new String[0]);
            storeDocBodies(s, r, d);
            if (str(d, "DocBodyURL").isEmpty()) {
                throw new ApiError(107, "Attach the document image");
            }
            d.addProperty("DocID", s.nextDocId++);
            d.addProperty("DocAddedDate", now("yyyy-MM-dd'T'HH:mm:ss"));
            d.addProperty("DocTypeName", docTypeName(s, str(d, "DocType")));
            u.docs.add(d);
            return ok("Document added successfully", null);
        });
        s.post("/api/docs/updatedoc", r -> {
            User u = s.signed(r);
            JsonObject d = null;
            for (JsonObject x : u.docs) {
                if (x.get("DocID").getAsInt() == r.i("DocID")) {
                    d = x;
                }
            }
            if (d == null) {
                throw new ApiError(105, "Document not found");
            }
            merge(d, r.body, DOC_EDIT, new String[0]);
            d.addProperty("DocTypeName", docTypeName(s, str(d, "DocType")));
            storeDocBodies(s, r, d);
            return ok("Document updated successfully", null);
        });
        s.postList("/api/docs/doclist", r -> {
            JsonArray out = new JsonArray();
            s.signed(r).docs.forEach(d -> out.add(d.deepCopy()));
            return okList("", out);
        });

        // ---- banks, districts, branches, IFSC ----
        s.postList("/api/utils/countrybanklist", r -> {
            s.signed(r);
            JsonArray banks = s.dataArray("banks", r.s("ReceivingCountryIso3Code").toUpperCase());
            if (banks.size() == 0) {
                throw new ApiError(102, "No bank list for this country");
            }
            // The app's bank list draws its last row as "Not in list (Click to add)", so the list ends with that row.
            banks.add(s.data.getAsJsonObject("bankNotInList").deepCopy());
            return ok("", banks);
        });
        s.postList("/api/utils/bankdistrictlist", r -> {
            s.raw(r, "Token");
            Map<String, JsonObject> districts = new LinkedHashMap<>();
            for (JsonElement e : s.data.getAsJsonArray("bgdBranches")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "BankCode").equals(r.s("BankCode"))) {
                    districts.computeIfAbsent(str(b, "DistrictCode"),
                            k -> pick(b, new String[]{"DistrictName", "DistrictCode"}, new String[0]));
                }
            }
            JsonArray out = new JsonArray();
            districts.values().forEach(out::add);
            return ok("", out);
        });
        s.postList("/api/utils/bankbranchlist", r -> {
            s.raw(r, "Token");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("bgdBranches")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "BankCode").equals(r.s("BankCode"))
                        && (r.s("DistrictCode").isEmpty() || str(b, "DistrictCode").equals(r.s("DistrictCode")))) {
                    JsonObject o = pick(b, BRANCH_S, new String[]{"BranchId"});
                    for (JsonElement k : s.dataArray("banks", "BGD")) {
                        if (str(k.getAsJsonObject(), "BankCode").equals(str(b, "BankCode"))) {
                            o.addProperty("BankName", str(k.getAsJsonObject(), "BankName"));
                        }
                    }
                    out.add(o);
                }
            }
            return ok("", out);
        });
        s.post("/api/utils/bankdetailbybranchcode", r -> {
            s.checkPublic(r);
            for (JsonElement e : s.data.getAsJsonArray("ifsc")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "BranchCode").equalsIgnoreCase(r.s("BranchCode").replace(" ", ""))) {
                    JsonObject o = pick(b, new String[]{"BRANCH", "DISTRICT", "BANK", "CONTACT", "CITY", "ADDRESS",
                            "STATE", "AccountNumber", "IBANNumber", "BranchCode", "BankCode"}, new String[0]);
                    o.addProperty("RTGS", b.get("RTGS").getAsBoolean());
                    return ok("", o);
                }
            }
            throw new ApiError(102, "No bank details found!");
        });

        // ---- small directories ----
        s.postList("/api/utils/lists", r -> {
            s.signed(r);
            JsonObject lists = s.data.getAsJsonObject("staticLists");
            if (!lists.has(r.s("ListType"))) {
                throw new ApiError(105, "Unknown list " + r.s("ListType"));
            }
            return ok("", lists.getAsJsonArray(r.s("ListType")).deepCopy());
        });
        s.postList("/api/postcode/finder", r -> {
            s.signed(r);
            String wanted = r.s("PostCode").replace(" ", "").toUpperCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("postcodes")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "PostCode").replace(" ", "").equalsIgnoreCase(wanted) && !wanted.isEmpty()) {
                    JsonObject o = pick(a, new String[]{"Address", "City", "PostCode"}, new String[]{"HouseNo"});
                    o.addProperty("ResultId", String.valueOf(out.size() + 1));
                    out.add(o);
                }
            }
            return okList("", out);
        });
        s.postList("/api/utils/payinlocationlist", r -> {
            s.signed(r);
            return okList("", s.dataArray("payInLocations", r.s("CountryIso3Code").toUpperCase()));
        });
        s.postList("/api/utils/sendingmethods", r -> {
            s.signed(r);
            return okList("", s.dataArray("sendingMethods", r.s("CountryIso3Code").toUpperCase()));
        });
        s.postList("/api/utils/depositbanklist", r -> {
            s.signed(r);
            return okList("", s.dataArray("depositAccounts", r.s("CountryIso3Code").toUpperCase()));
        });

        // ---- complaints and their chat ----
        s.postList("/api/complaint/getcomplaintlist", r -> {
            JsonArray out = new JsonArray();
            s.signed(r).complaints.forEach(c -> out.add(complaintOut(c)));
            return ok("", out);
        });
        s.post("/api/complaint/insertcomplaint", r -> {
            User u = s.signed(r);
            if (r.s("Body").trim().isEmpty()) {
                throw new ApiError(107, "Enter the details of your request");
            }
            String type = r.s("ComplaintType");
            for (JsonElement e : s.data.getAsJsonObject("staticLists").getAsJsonArray("COMPLAINTTYPE")) {
                if (str(e.getAsJsonObject(), "Text").equals(type)) {
                    type = str(e.getAsJsonObject(), "Id");
                }
            }
            String number = r.s("PaymentNumber");
            if (r.i("PaymentID") != 0) {
                JsonObject t = MoneyApi.trans(u, r.i("PaymentID"));
                number = str(t, "PaymentNumber");
                if (r.s("ComplaintType").equals("Cancel Transaction")) {
                    MoneyApi.cancel(t, true);
                }
            }
            JsonObject c = pick(r.body, COMPLAINT_S, new String[0]);
            c.addProperty("ComplaintId", s.nextComplaintId++);
            c.addProperty("ComplaintType", type);
            c.addProperty("PaymentID", r.i("PaymentID"));
            c.addProperty("PaymentNumber", number);
            c.addProperty("SenderUserId", String.valueOf(u.id));
            c.addProperty("SenderUserType", "0");
            if (str(c, "SenderUserName").isEmpty()) {
                c.addProperty("SenderUserName", str(u.p, "FullName"));
            }
            c.addProperty("AddedDate", now("yyyy-MM-dd HH:mm:ss"));
            c.addProperty("ComplaintDate", now("yyyy-MM-dd"));
            c.addProperty("ComplaintTime", now("HH:mm:ss"));
            c.addProperty("Status", "Open");
            c.addProperty("isReadAdmin", "0");
            c.addProperty("isReadSender", "1");
            c.add("ComplaintLogList", new JsonArray());
            u.complaints.add(c);
            return ok("Your request has been submitted", complaintOut(c));
        });
        s.postList("/api/complaint/getcomplaintloglist", r -> {
            User u = s.signed(r);
            JsonArray out = new JsonArray();
            for (JsonObject c : u.complaints) {
                if (c.get("ComplaintId").getAsInt() == r.i("ComplaintId")) {
                    for (JsonElement m : c.getAsJsonArray("ComplaintLogList")) {
                        m.getAsJsonObject().addProperty("isReadSender", "1");
                        out.add(pick(m.getAsJsonObject(), CHAT_S, CHAT_N));
                    }
                    c.addProperty("isReadSender", "1");
                }
            }
            // Any error here makes the chat screen ask again at once, so an unknown complaint is just empty.
            return ok("", out);
        });
        s.post("/api/complaint/insertcomplaintlog", r -> {
            User u = s.signed(r);
            for (JsonObject c : u.complaints) {
                if (c.get("ComplaintId").getAsInt() == r.i("ComplaintId")) {
                    if (str(c, "Status").equalsIgnoreCase("Close")) {
                        throw new ApiError(108, "This request is closed");
                    }
                    if (r.s("MessageBody").trim().isEmpty()) {
                        throw new ApiError(107, "Enter a message");
                    }
                    addMessage(s, c, "0", String.valueOf(u.id), r.s("MessageBody"));
                    c.addProperty("isReadAdmin", "0");
                    return ok("Message sent", null);
                }
            }
            throw new ApiError(105, "Request not found");
        });
    }

    static void addMessage(ApiServer s, JsonObject c, String senderType, String senderId, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("AddedDate", now("yyyy-MM-dd HH:mm:ss"));
        m.addProperty("SenderUserId", senderId);
        m.addProperty("ComplaintId", c.get("ComplaintId").getAsInt());
        m.addProperty("SenderUserType", senderType);
        m.addProperty("MessageId", s.nextMessageId++);
        m.addProperty("MessageBody", body);
        m.addProperty("isReadSender", senderType.equals("0") ? "1" : "0");
        c.getAsJsonArray("ComplaintLogList").add(m);
    }

    private static JsonObject complaintOut(JsonObject c) {
        JsonObject o = pick(c, COMPLAINT_S, new String[]{"ComplaintId", "PaymentID"});
        JsonArray log = new JsonArray();
        for (JsonElement m : c.getAsJsonArray("ComplaintLogList")) {
            log.add(pick(m.getAsJsonObject(), CHAT_S, CHAT_N));
        }
        o.add("ComplaintLogList", log);
        return o;
    }

    /** createdoc sends a Token when signed (multipart); the JSON form carries only UserId, whose session must be live. */
    private static User docUser(ApiServer s, Req r) {
        if (!r.s("Token").isEmpty()) {
            return s.signed(r);
        }
        int id = r.i("UserId") != 0 ? r.i("UserId") : r.i("ID");
        for (Session ss : s.byUserToken.values()) {
            if (ss.user.id == id && ss.expires >= System.currentTimeMillis()) {
                return ss.user;
            }
        }
        throw new ApiError(101, "Session expired, please sign in again");
    }

    /** Front and back images: JSON DocBody/DocBodyBack, or file parts (a part named "...back..." is the back). */
    private static void storeDocBodies(ApiServer s, Req r, JsonObject d) {
        String front = "", back = "";
        if (r.parts.isEmpty()) {
            front = s.storeBody("doc", r.s("DocBody"));
            back = s.storeBody("doc", r.s("DocBodyBack"));
        } else {
            for (Part p : r.parts) {
                if (p.name.toLowerCase().contains("back")) {
                    back = s.storeFile("doc", p.filename, p.contentType, p.bytes);
                } else if (front.isEmpty()) {
                    front = s.storeFile("doc", p.filename, p.contentType, p.bytes);
                }
            }
        }
        if (!front.isEmpty()) {
            d.addProperty("DocBodyURL", front);
        }
        if (!back.isEmpty()) {
            d.addProperty("DocBodyBackURL", back);
        }
        d.addProperty("DocBody", "");
        d.addProperty("DocBodyBack", "");
    }

    private static String docTypeName(ApiServer s, String type) {
        JsonObject names = s.data.getAsJsonObject("docTypes");
        return names.has(type) ? names.get(type).getAsString() : type;
    }
}
