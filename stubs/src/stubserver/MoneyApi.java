// Replacement of the app's remote API server, for runs and tests: countries, payout methods, payers,
// rates and fees, recipients (benes), transactions and the card payment page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.ApiServer.*;

final class MoneyApi {

    static final String[] BENE_S = {"BenePostCode", "BeneCity", "BeneMiddleName", "BeneBranchName", "BeneAddress",
            "BeneAccountNumber", "BeneName", "BeneCountryIsoCode", "BeneIBAN", "BeneBankBranchCode", "BenePhone",
            "BeneRelationWithSender", "BeneBankCode", "BeneBankName", "BeneFirstName", "BeneLastName", "BeneBankAddress"};
    static final String[] BENE_N = {"BenePayMethod"};
    static final String[] TRANS_S = {"ReceivingCountry", "PayerID", "ExchangeRate", "SenderName", "ReceiverBankCode",
            "ReceiverBranchName", "MobileAppPayment", "SendingCountry", "BeneName", "BenePhone", "ReceivingCurrency",
            "PayoutBranchCode", "SendingCurrency", "ReceiverBankIBAN", "ReceiverBankName", "PayoutBranchName",
            "PayoutBranchAddress", "ReceiverBankAccountNumber", "SendingPaymentMethod", "PaymentStatus", "PaymentDate",
            "PayerName", "ReceiverBankBranchCode", "PayerBranchCode", "SendingCountryIso3Code", "ReceiverBankAccountTitle",
            "ReceivingCountryIso3Code", "PaymentMethod", "SendingReason", "PaymentNumber", "PaymentPageURL", "PaymentTime"};
    static final String[] TRANS_N = {"PayOutAmount", "PaymentID", "BeneID", "PayInAmount", "ServiceCharges"};

    private MoneyApi() {
    }

    static void register(ApiServer s) {
        // ---- countries, payout methods, payers, rates, fees ----
        s.postList("/api/utils/countrylist", r -> {
            s.checkPublic(r);
            return okList("", s.countriesOfList(r.s("Type")));
        });
        s.postAce("/api/Api/Utils/RecievingCountryList", r -> {
            anyAuth(s, r);
            JsonObject o = ok("", null);
            o.add("AceReceivingCountryList", s.countriesOfList("2"));
            return o;
        });
        s.postAce("/api/aceUtils/GetSendingCountryList", r -> {
            anyAuth(s, r);
            JsonObject o = ok("", null);
            o.add("AceSendingCountryList", s.countriesOfList("1"));
            return o;
        });
        s.postList("/api/utils/allowedpayments", r -> {
            s.signed(r);
            JsonObject methods = s.data.getAsJsonObject("payoutMethods");
            String iso3 = r.s("CountryIso3Code").toUpperCase();
            if (!methods.has(iso3)) {
                throw new ApiError(105, "No payout methods for this country");
            }
            JsonArray out = new JsonArray();
            for (JsonElement m : methods.getAsJsonArray(iso3)) {
                out.add(s.data.getAsJsonObject("payoutMethodTypes").get(m.getAsString()).deepCopy());
            }
            return ok("", out);
        });
        s.postList("/api/utils/payerlist", r -> {
            User u = s.signed(r);
            String cur = str(u.p, "CurrencyIsoCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("payers")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "Country").equalsIgnoreCase(r.s("ReceivingCountryIso3Code"))
                        && p.getAsJsonArray("Methods").contains(new JsonPrimitive(r.s("PaymentMethod")))
                        && p.getAsJsonObject("Rates").has(cur)) {
                    JsonObject o = pick(p, new String[]{"PaymentNumberTotalDigits", "PaymentNumberPrefix", "PayerName",
                            "CurrencyIsoCode", "allCurrencies"}, new String[]{"PayerId", "MaximumAmount", "MinimumAmount"});
                    o.addProperty("PaymentMethod", r.s("PaymentMethod"));
                    o.addProperty("ExchangeRate", p.getAsJsonObject("Rates").get(cur).getAsDouble());
                    out.add(o);
                }
            }
            return okList("", out);
        });
        s.postList("/api/utils/payerbranchlist", r -> {
            s.signed(r);
            JsonObject p = payer(s, r.i("PayerID"));
            JsonArray out = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("Branches")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject o = pick(b, new String[]{"BranchAddress", "BranchName", "BranchCode"}, new String[0]);
                o.addProperty("BranhCity", str(b, "City"));
                o.addProperty("BranchPayCode", str(b, "BranchCode"));
                o.addProperty("ReceivingCountryIsoCode", str(p, "Country"));
                o.addProperty("ReceivingCurrencyIsoCode", str(p, "CurrencyIsoCode"));
                out.add(o);
            }
            return ok("", out);
        });
        s.post("/api/aceUtils/GetExchangeRate", r -> {
            JsonObject req = r.body.has("AceExchangeRateRequest") ? r.body.getAsJsonObject("AceExchangeRateRequest") : new JsonObject();
            JsonObject p = payer(s, (int) num(req, "PayerID"));
            JsonObject rate = rateOf(s, p, s.countriesOfList("1").get(0).getAsJsonObject());
            if (rate == null) {
                throw new ApiError(102, "No exchange rate available");
            }
            rate.remove("CreationDate");
            return ok("", rate);
        });
        s.postList("/api/utils/publicexchangerate", r -> {
            s.checkPublic(r);
            JsonObject sending = sendingCountry(s, r.s("SendingCountryIso3Code"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("payers")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject rate = str(p, "Country").equalsIgnoreCase(r.s("ReceivingCountryIso3Code")) ? rateOf(s, p, sending) : null;
                if (rate != null) {
                    out.add(rate);
                }
            }
            return okList("", out);
        });
        s.post("/api/utils/servicecharges", r -> {
            s.signed(r);
            payer(s, r.i("PayerID"));
            return charges(s, r.d("Amount"));
        });
        s.post("/api/utils/publicservicecharges", r -> {
            s.checkPublic(r);
            return charges(s, r.d("Amount"));
        });

        // ---- recipients ----
        s.post("/api/benes/createbene", r -> {
            User u = s.signed(r);
            JsonObject b = pick(r.body, BENE_S, BENE_N);
            checkBene(s, b);
            b.addProperty("BeneID", s.nextBeneId++);
            u.benes.add(b);
            return ok("Recipient added successfully", b.deepCopy());
        });
        s.post("/api/benes/updatebene", r -> {
            User u = s.signed(r);
            JsonObject b = bene(u, r.i("BeneID"));
            JsonObject changed = b.deepCopy();
            merge(changed, r.body, BENE_S, BENE_N);
            checkBene(s, changed);
            merge(b, changed, BENE_S, BENE_N);
            return ok("Recipient updated successfully", b.deepCopy());
        });
        s.postList("/api/benes/benelist", r -> {
            User u = s.signed(r);
            JsonArray out = new JsonArray();
            u.benes.forEach(b -> out.add(b.deepCopy()));
            return okList("", out);
        });
        s.postAce("/api/aceBene/GetBene", r -> {
            JsonObject o = ok("", null);
            o.add("AceBene", bene(s.raw(r, "AuthToken"), r.i("BeneID")).deepCopy());
            return o;
        });
        s.postAce("/api/Api/Benes/DeleteBene", r -> {
            User u = s.signed(r);
            JsonObject b = bene(u, r.i("BeneID"));
            u.benes.remove(b);
            JsonObject o = ok("Recipient deleted", null);
            o.add("AceBene", b);
            return o;
        });

        // ---- transactions ----
        s.post("/api/trans/createtrans", r -> ok("Transaction created successfully", create(s, s.signed(r), r).deepCopy()));
        s.postList("/api/trans/translist", r -> {
            User u = s.signed(r);
            JsonArray out = new JsonArray();
            for (int i = u.trans.size() - 1; i >= 0 && (r.i("Limit") <= 0 || out.size() < r.i("Limit")); i--) {
                out.add(u.trans.get(i).deepCopy());
            }
            return okList("", out);
        });
        s.post("/api/trans/canceltrans", r -> {
            User u = s.signed(r);
            JsonObject t = null;
            for (JsonObject x : u.trans) {
                if (str(x, "PaymentNumber").equalsIgnoreCase(r.s("PaymentNumber").trim())) {
                    t = x;
                }
            }
            if (t == null) {
                throw new ApiError(105, "Transaction not found");
            }
            cancel(t, false);
            t.addProperty("CancelReason", r.s("CancelReason"));
            return ok("Transaction " + str(t, "PaymentStatus").toLowerCase(), null);
        });
        s.post("/api/Api/Trans/SendEmail", r -> {
            User u = s.signed(r);
            if (r.i("UserId") != u.id) {
                throw new ApiError(101, "Session expired, please sign in again");
            }
            JsonObject t = trans(u, r.i("PaymentId"));
            s.sentMails.add(str(u.p, "Email") + " " + str(t, "PaymentNumber"));
            System.out.println("Receipt for " + str(t, "PaymentNumber") + " e-mailed to " + str(u.p, "Email"));
            return ok("Email sent", null);
        });
    }

    private static void anyAuth(ApiServer s, Req r) {
        if (!r.s("Token").equals(sha256(APP_ID))) {
            if (r.s("Token").isEmpty()) {
                s.raw(r, "AuthToken");
            } else {
                s.signed(r);
            }
        }
    }

    static JsonObject payer(ApiServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("payers")) {
            if (e.getAsJsonObject().get("PayerId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(105, "Payer not found");
    }

    private static JsonObject sendingCountry(ApiServer s, String iso3) {
        JsonObject c = iso3.isEmpty() ? null : s.country(iso3);
        return c != null ? c : s.countriesOfList("1").get(0).getAsJsonObject();
    }

    /** The payer's current rate from the sending country's currency, as an ExchangeRate row, or null. */
    private static JsonObject rateOf(ApiServer s, JsonObject payer, JsonObject sending) {
        String cur = str(sending, "CurrencyIsoCode");
        if (!payer.getAsJsonObject("Rates").has(cur)) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("CreationDate", now("yyyy-MM-dd'T'HH:mm:ss"));
        o.addProperty("ExchangeRate", payer.getAsJsonObject("Rates").get(cur).getAsString());
        o.addProperty("RecievingCountryName", str(s.country(str(payer, "Country")), "CountryName"));
        o.addProperty("RecievingCurrencyyISOCode", str(payer, "CurrencyIsoCode"));
        o.addProperty("SendingCountryName", str(sending, "CountryName"));
        o.addProperty("SendingCurrencyISOCode", cur);
        o.addProperty("SendingCountryISOCode", str(sending, "Iso3Code"));
        o.addProperty("PayerID", payer.get("PayerId").getAsInt());
        o.addProperty("PayerName", str(payer, "PayerName"));
        return o;
    }

    /** The fee rule of data.json: the fee of the first band whose UpTo is at least the amount. */
    static double fee(ApiServer s, double amount) {
        if (amount <= 0) {
            return 0;
        }
        double fee = 0;
        for (JsonElement e : s.data.getAsJsonObject("feeRule").getAsJsonArray("Bands")) {
            fee = num(e.getAsJsonObject(), "Fee");
            if (amount <= num(e.getAsJsonObject(), "UpTo")) {
                break;
            }
        }
        return fee;
    }

    private static JsonObject charges(ApiServer s, double amount) {
        JsonObject c = new JsonObject();
        c.addProperty("Charges", fee(s, amount));
        return ok("", c);
    }

    private static void checkBene(ApiServer s, JsonObject b) {
        if (str(b, "BeneFirstName").trim().isEmpty()) {
            throw new ApiError(107, "Enter the recipient's name");
        }
        JsonObject c = s.country(str(b, "BeneCountryIsoCode"));
        if (c == null || !c.getAsJsonArray("Lists").contains(new JsonPrimitive("2"))) {
            throw new ApiError(107, "Select the recipient's country");
        }
        int m = (int) num(b, "BenePayMethod");
        JsonArray allowed = s.data.getAsJsonObject("payoutMethods").getAsJsonArray(str(c, "Iso3Code"));
        if ((m != 9 && m != 10) || !allowed.contains(new JsonPrimitive(m == 10 ? "Bank" : "Cash"))) {
            throw new ApiError(107, "Select a delivery method");
        }
        b.addProperty("BeneCountryIsoCode", str(c, "Iso3Code"));
        b.addProperty("BeneName", (str(b, "BeneFirstName").trim() + " " + str(b, "BeneLastName").trim()).trim());
    }

    static JsonObject bene(User u, int id) {
        for (JsonObject b : u.benes) {
            if (b.get("BeneID").getAsInt() == id) {
                return b;
            }
        }
        throw new ApiError(105, "Recipient not found");
    }

    static JsonObject trans(User u, int paymentId) {
        for (JsonObject t : u.trans) {
            if (t.get("PaymentID").getAsInt() == paymentId) {
                return t;
            }
        }
        throw new ApiError(105, "Transaction not found");
    }

    /** Cancels at once what is not paid in yet; a request only marks it "Cancelling" for the support team. */
    static void cancel(JsonObject t, boolean requestOnly) {
        String st = str(t, "PaymentStatus");
        if (st.equals("Incomplete") || st.equals("Pending")) {
            t.addProperty("PaymentStatus", requestOnly ? "Cancelling" : "Cancelled");
        } else if (st.equals("In-process") || st.equals("Available For Payout") || st.equals("Compliance Hold")) {
            t.addProperty("PaymentStatus", "Cancelling");
        } else {
            throw new ApiError(108, "This transaction cannot be cancelled (" + st + ")");
        }
    }

    private static JsonObject create(ApiServer s, User u, Req r) {
        JsonObject b = bene(u, r.i("BeneID"));
        JsonObject p = payer(s, (int) r.d("PayerID"));
        String recv = r.s("ReceivingCountryIso3Code").isEmpty() ? str(p, "Country") : r.s("ReceivingCountryIso3Code");
        if (!str(p, "Country").equalsIgnoreCase(recv)) {
            throw new ApiError(107, str(p, "PayerName") + " does not pay out in " + recv);
        }
        String method = r.s("PaymentMethod");
        if (!p.getAsJsonArray("Methods").contains(new JsonPrimitive(method))) {
            throw new ApiError(107, str(p, "PayerName") + " does not offer the delivery method \"" + method + "\"");
        }
        String cur = str(u.p, "CurrencyIsoCode");
        if (!p.getAsJsonObject("Rates").has(cur)) {
            throw new ApiError(107, "No exchange rate available");
        }
        double rate = p.getAsJsonObject("Rates").get(cur).getAsDouble();
        double amount = round2(r.d("PayInAmount"));
        if (amount < num(p, "MinimumAmount") || amount > num(p, "MaximumAmount")) {
            throw new ApiError(106, String.format("Amount must be between %s and %s %s",
                    number(num(p, "MinimumAmount")), number(num(p, "MaximumAmount")), cur));
        }
        String pay = r.s("SendingPaymentMethod");
        boolean known = false;
        for (JsonElement e : s.dataArray("sendingMethods", str(u.p, "CountryIsoCode"))) {
            known |= str(e.getAsJsonObject(), "PaymentMethodCode").equals(pay);
        }
        if (!known) {
            throw new ApiError(107, "Select how you will pay (Bank, Cash or Card)");
        }
        JsonObject t = pick(r.body, TRANS_S, TRANS_N);
        int id = s.nextPaymentId++;
        String digits = String.valueOf(Math.max(1, (int) num(p, "PaymentNumberTotalDigits")));
        t.addProperty("PaymentID", id);
        t.addProperty("PaymentNumber", str(p, "PaymentNumberPrefix") + String.format("%0" + digits + "d", id));
        t.addProperty("PayerID", String.valueOf(p.get("PayerId").getAsInt()));
        t.addProperty("PayerName", str(p, "PayerName"));
        t.addProperty("PaymentMethod", method);
        t.addProperty("SendingPaymentMethod", pay);
        t.addProperty("PayInAmount", number(amount));
        t.addProperty("ExchangeRate", String.valueOf(rate));
        t.addProperty("PayOutAmount", number(round2(amount * rate)));
        t.addProperty("ServiceCharges", number(fee(s, amount)));
        t.addProperty("SendingCurrency", cur);
        t.addProperty("ReceivingCurrency", str(p, "CurrencyIsoCode"));
        t.addProperty("SendingCountryIso3Code", str(u.p, "CountryIsoCode"));
        t.addProperty("SendingCountry", str(s.country(str(u.p, "CountryIsoCode")), "CountryName"));
        t.addProperty("ReceivingCountryIso3Code", str(p, "Country"));
        t.addProperty("ReceivingCountry", str(s.country(str(p, "Country")), "CountryName"));
        t.addProperty("SenderName", str(u.p, "FullName"));
        t.addProperty("BeneID", b.get("BeneID").getAsInt());
        t.addProperty("BeneName", str(b, "BeneName"));
        t.addProperty("BenePhone", str(b, "BenePhone"));
        String[][] bank = {{"ReceiverBankName", "BeneBankName"}, {"ReceiverBranchName", "BeneBranchName"},
                {"ReceiverBankCode", "BeneBankCode"}, {"ReceiverBankBranchCode", "BeneBankBranchCode"},
                {"ReceiverBankAccountNumber", "BeneAccountNumber"}, {"ReceiverBankIBAN", "BeneIBAN"},
                {"ReceiverBankAccountTitle", "BeneName"}};
        for (String[] k : bank) {
            if (str(t, k[0]).isEmpty()) {
                t.addProperty(k[0], str(b, k[1]));
            }
        }
        String branch = r.s("PayOutBranchCode").isEmpty() ? r.s("PayerBranchCode") : r.s("PayOutBranchCode");
        for (JsonElement e : p.getAsJsonArray("Branches")) {
            if (str(e.getAsJsonObject(), "BranchCode").equals(branch)) {
                t.addProperty("PayoutBranchCode", branch);
                t.addProperty("PayerBranchCode", branch);
                t.addProperty("PayoutBranchName", str(e.getAsJsonObject(), "BranchName"));
                t.addProperty("PayoutBranchAddress", str(e.getAsJsonObject(), "BranchAddress"));
            }
        }
        boolean card = pay.equals("Card");
        t.addProperty("PaymentStatus", card ? "Incomplete" : "Pending");
        t.addProperty("PaymentPageURL", card ? s.baseUrl() + "/pay/page" : "");
        t.addProperty("PaymentDate", now("yyyy-MM-dd"));
        t.addProperty("PaymentTime", now("HH:mm:ss"));
        t.addProperty("MobileAppPayment", "1");
        u.trans.add(t);
        return t;
    }

    /** The card payment page the app opens in a WebView. */
    static String payPage(ApiServer s, String path, Req r) {
        JsonObject t = null;
        for (User u : s.users.values()) {
            for (JsonObject x : u.trans) {
                if (String.valueOf(x.get("PaymentID").getAsInt()).equals(r.query.get("id"))) {
                    t = x;
                }
            }
        }
        if (t == null) {
            return "<html><body><h3>Unknown payment</h3></body></html>";
        }
        String total = String.valueOf(number(round2(num(t, "PayInAmount") + num(t, "ServiceCharges"))));
        // A billing stand-in: it takes no card payment, so the transaction stays unpaid.
        return "<html><body><h3>Pay via Debit/Credit Card</h3><p>" + str(t, "PaymentNumber") + ": " + total + " "
                + str(t, "SendingCurrency") + "</p><p>No card payment is taken here.</p></body></html>";
    }
}
