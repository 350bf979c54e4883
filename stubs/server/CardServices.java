/*
 * Stand-in for the card-services back end that the Retrofit interfaces of app/network/api/ call.
 * Not the real service: the card holders' accounts live in memory, seeded from
 * stubs/server/card-services.json, and each endpoint does its work on them. StubServer carries the
 * HTTP side; here each call gets its parsed JSON body and answers with the value the app's model
 * reads (JSON names = the models' field names), or throws Fail with an "M<code>" error code of
 * app/mapping/CodeMap.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class CardServices {

    /** An error reply: code without the "M"; status is the HTTP status for replies without envelope. */
    static final class Fail extends Exception {
        final String code;
        final int status;

        Fail(String code, int status) {
            super("M" + code);
            this.code = code;
            this.status = status;
        }

        Fail(String code) {
            this(code, 400);
        }
    }

    static final long SESSION_IDLE_MS = 20 * 60 * 1000L;
    static final long OTP_VALID_MS = 5 * 60 * 1000L;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final String[] LANGUAGES = {"en", "es", "ht"};

    final JsonObject data;
    final JsonObject program;
    final List<JsonObject> holders = new ArrayList<>();
    /** Session-ID -> {login, lastUse, expired} */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** otpSidToken -> {login, code, issued, tries} */
    final Map<String, JsonObject> pendingMfa = new HashMap<>();
    /** login -> the last MFA code issued to it */
    final Map<String, String> mfaCodes = new HashMap<>();
    /** Messages the service "sent": {to, channel, subject, text} */
    final List<JsonObject> outbox = new ArrayList<>();
    final SecureRandom random = new SecureRandom();

    CardServices(JsonObject data) {
        this.data = data;
        this.program = data.getAsJsonObject("program");
        LocalDate today = LocalDate.now();
        for (JsonElement e : data.getAsJsonArray("cardholders")) {
            JsonObject h = e.getAsJsonObject();
            // Seed dates are relative to the current month; a day past today or the month's end is pulled in.
            for (JsonElement t : h.getAsJsonArray("transactions")) {
                JsonObject tx = t.getAsJsonObject();
                LocalDate month = today.withDayOfMonth(1).minusMonths(tx.remove("monthsAgo").getAsInt());
                int day = Math.min(tx.remove("day").getAsInt(), month.lengthOfMonth());
                LocalDate date = month.withDayOfMonth(day);
                tx.addProperty("date", (date.isAfter(today) ? today : date).toString());
            }
            holders.add(h);
        }
    }

    /** Answers one call; route is the path after the base URL. */
    Object call(String route, JsonObject b, String sid) throws Fail {
        switch (route) {
            case "v1.3/checkPassword":
            case "v1.1/checkPassword": return checkPassword(b);
            case "v1.0/mfaOtpRequest": return requestMfaCode(b);
            case "v1.0/mfaCode": return validateMfaCode(b);
            case "v2.0/logout": sessions.remove(sid); return true;
            case "v1.0/captcha": return captcha(str(b, "prevQuestionId"));
            case "v1.0/getAuthInfo": return authType(byLogin(str(b, "login"), "1012"));
            case "v1.0/validationType": return validationType(b);
            case "v1.0/registration": return registration(b);
            case "v1.2/setLogin": return setLogin(b);
            case "v1.1/setEmail": return setEmail(b);
            case "v2.0/setSecurityProfile": return setSecurityProfile(b);
            case "v2.0/noticePreference": return sid == null ? completeSignUp(b) : contact(me(sid), b);
            case "v1.0/securityQuestion": return securityQuestion(b);
            case "v1.1/validateSecAnswer": return validateSecAnswer(b);
            case "v1.0/resetPassword": return resetPassword(b);
            case "goedcrecipient/resources/mobile_app_config.json": return withErrors(data.getAsJsonObject("config").deepCopy());
            case "v1.0/getCountryCode": return envelope(data.get("countries"));
            case "v1.1/bannerImage": return banners();
            case "v1.0/otherLink": me(sid); return withErrors(object("otherLinks", data.get("otherLinks")));
            case "v2.0/getProgramDocuments": me(sid); return object("programDocument", data.get("documents"));
            case "v2.0/getAccountSummary": return summary(me(sid));
            case "v4.0/getTransactionHistory": return history(me(sid), b);
            case "v2.0/getPersonalProfileInfo": return person(me(sid));
            case "v1.0/updatePersonInfo": return updatePerson(me(sid), b);
            case "v2.0/updatePersonLanguage": me(sid).addProperty("language", language(str(b, "language"))); return true;
            case "v1.0/enableTouchID": return enableTouchId(me(sid));
            case "v1.0/refreshTouchID": return refreshTouchId(me(sid), b);
            case "v1.0/submitCardSuspendService": return cardStatus(me(sid), "21");
            case "v1.0/submitCardUnSuspendService": return cardStatus(me(sid), "1");
            case "v3.0/getAltAuthInfo": return altAuthInfo(me(sid));
            case "v2.0/checkAltAuth": return checkAltAuth(me(sid), b);
            case "v2.0/managePin": return managePin(me(sid), b);
            case "v2.0/updateSecurityProfileInfo":
            case "v4.0/updateSecurityProfileInfo": return updateSecurityProfile(me(sid), b);
            case "v2.0/getDepositNotifInfo": return alerts(me(sid));
            case "v2.0/updateDepositNotifInfo": return updateAlerts(me(sid), b);
            case "v3.0/getNoticePreferencesInfo": return notices(me(sid));
            case "v3.0/updateNoticePreferencesInfo": return updateNotices(me(sid), b);
            case "v1.0/sendEmail": return sendEmail(me(sid), b);
            case "v1.0/routingNumber": return object("bankName", new JsonPrimitive(bank(str(b, "routingNumber"))));
            case "v3.0/transferFundsOneTime": return transferOneTime(me(sid), b);
            case "v3.0/transferFundsRecurring": return transferRecurring(me(sid), b);
            case "v1.0/checkCardReplaceEligibility": return replaceEligibility(me(sid));
            case "v1.0/validateCancelAndReplaceCardService": return replaceTerms(me(sid));
            case "v1.0/submitCancelAndReplaceCardService": return cancelOrReplace(me(sid), b);
            case "v1.0/viewStatement": return statement(me(sid), b.get("month").getAsInt(), b.get("year").getAsInt());
            default: throw new Fail("100", 404);
        }
    }

    // ---- sessions and login ----

    JsonObject me(String sid) throws Fail {
        JsonObject s = sid == null ? null : sessions.get(sid);
        if (s == null) {
            throw new Fail("001", 401);
        }
        long now = System.currentTimeMillis();
        if (s.get("expired").getAsBoolean() || now - s.get("lastUse").getAsLong() > SESSION_IDLE_MS) {
            sessions.remove(sid);
            throw new Fail("000", 401);
        }
        s.addProperty("lastUse", now);
        return byLogin(s.get("login").getAsString(), "001");
    }

    JsonObject checkPassword(JsonObject b) throws Fail {
        JsonObject h = byLogin(str(b, "login"), "054");
        String touchId = plain(str(b, "touchId"));
        if (touchId != null && !touchId.isEmpty()) {
            if (!touchId.equals(str(h, "touchId"))) {
                throw failure(h, "login", "054", "055");
            }
            if (flag(h, "touchIdStale")) {
                throw new Fail("2139");
            }
        } else if (!str(h, "password").equals(plain(str(b, "password")))) {
            throw failure(h, "login", "054", "055");
        }
        h.remove("fails.login");
        if (flag(h, "mfa")) {
            String sidToken = UUID.randomUUID().toString();
            JsonObject pending = new JsonObject();
            pending.addProperty("login", str(h, "login"));
            pendingMfa.put(sidToken, pending);
            JsonObject r = contacts(h);
            r.addProperty("mfaFlag", true);
            r.addProperty("sidToken", sidToken);
            return r;
        }
        return openSession(h);
    }

    JsonObject openSession(JsonObject h) {
        String sid = UUID.randomUUID().toString();
        JsonObject s = new JsonObject();
        s.addProperty("login", str(h, "login"));
        s.addProperty("lastUse", System.currentTimeMillis());
        s.addProperty("expired", false);
        sessions.put(sid, s);
        JsonObject r = contacts(h);
        r.addProperty("sessionId", sid);
        r.addProperty("mfaFlag", false);
        r.add("accountSummaryInfo", summary(h));
        r.add("featureAccessFlagInfo", program.get("features"));
        r.addProperty("showCardSuspend", true);
        r.addProperty("showCancelReplaceCard", true);
        r.addProperty("greenPopUpShow", !"EMAIL".equals(str(h.getAsJsonObject("notices"), "noticeType")));
        r.addProperty("passwordExpired", flag(h, "passwordExpired"));
        r.addProperty("passwordExpiredAllowed", false);
        r.addProperty("passwordChanged", flag(h, "touchIdStale"));
        return r;
    }

    JsonObject contacts(JsonObject h) {
        JsonObject r = new JsonObject();
        r.addProperty("email", str(h, "email"));
        r.addProperty("mobileNumber", str(h, "sms"));
        r.addProperty("contactViaEmail", !str(h, "email").isEmpty());
        r.addProperty("customerService", str(program, "customerService"));
        return r;
    }

    JsonObject requestMfaCode(JsonObject b) throws Fail {
        String sidToken = str(b, "otpSidToken");
        JsonObject p = sidToken == null ? null : pendingMfa.get(sidToken);
        if (p == null || !str(p, "login").equalsIgnoreCase(str(b, "userId"))) {
            throw new Fail("2136");
        }
        JsonObject h = byLogin(str(p, "login"), "2136");
        String code = String.format("%06d", random.nextInt(1000000));
        p.addProperty("code", code);
        p.addProperty("issued", System.currentTimeMillis());
        p.addProperty("tries", 0);
        mfaCodes.put(str(h, "login"), code);
        boolean sms = b.has("channel") && b.get("channel").getAsInt() == 2;
        send(sms ? str(h, "sms") : str(h, "email"), sms ? "sms" : "email", "Verification code", "Your verification code is " + code);
        JsonObject r = new JsonObject();
        r.addProperty("otpSidToken", sidToken);
        return r;
    }

    JsonObject validateMfaCode(JsonObject b) throws Fail {
        String sidToken = str(b, "otpSidToken");
        JsonObject p = sidToken == null ? null : pendingMfa.get(sidToken);
        if (p == null || !p.has("code") || !str(p, "login").equalsIgnoreCase(str(b, "userId"))) {
            throw new Fail("2136");
        }
        if (System.currentTimeMillis() - p.get("issued").getAsLong() > OTP_VALID_MS) {
            throw new Fail("2137");
        }
        if (!str(p, "code").equals(str(b, "otp"))) {
            int tries = p.get("tries").getAsInt() + 1;
            p.addProperty("tries", tries);
            if (tries >= 3) {
                pendingMfa.remove(sidToken);
                throw new Fail("2131");
            }
            throw new Fail("2134");
        }
        pendingMfa.remove(sidToken);
        return openSession(byLogin(str(p, "login"), "2136"));
    }

    JsonObject enableTouchId(JsonObject h) {
        h.addProperty("touchId", UUID.randomUUID().toString());
        h.remove("touchIdStale");
        return touchIdValues(h);
    }

    JsonObject refreshTouchId(JsonObject h, JsonObject b) throws Fail {
        if (!h.has("touchId") || !str(h, "touchId").equals(plain(str(b, "oldToken")))) {
            throw new Fail("2139");
        }
        h.addProperty("touchId", UUID.randomUUID().toString());
        h.remove("touchIdStale");
        return touchIdValues(h);
    }

    JsonObject touchIdValues(JsonObject h) {
        JsonObject r = new JsonObject();
        r.addProperty("touchId", h.has("touchId") ? encrypt(str(h, "touchId")) : "");
        r.addProperty("userId", encrypt(str(h, "login")));
        return r;
    }

    // ---- account ----

    JsonObject summary(JsonObject h) {
        JsonObject card = new JsonObject();
        String nbr = str(h, "cardNbr");
        card.addProperty("cardNbr", "************" + nbr.substring(nbr.length() - 4));
        card.addProperty("balance", money(balance(h)));
        card.addProperty("statusId", str(h, "statusId"));
        card.addProperty("status", "21".equals(str(h, "statusId")) ? "Suspended" : "3".equals(str(h, "statusId")) ? "Closed" : "Active");
        JsonArray balances = new JsonArray();
        balances.add(card);
        JsonObject r = new JsonObject();
        r.add("balance", balances);
        r.addProperty("cardPinned", h.has("pin"));
        r.addProperty("forcePin", flag(program, "forcePin"));
        r.addProperty("noOfMonth", program.get("noOfMonth").getAsInt());
        r.addProperty("programName", str(program, "programName"));
        r.addProperty("depositNotification", str(h.getAsJsonObject("alerts"), "depositAlert"));
        r.add("personInfo", person(h));
        return r;
    }

    JsonObject person(JsonObject h) {
        JsonObject p = new JsonObject();
        for (String k : new String[] {"fullName", "address1", "address2", "city", "state", "zipCode", "countryCodeId", "email", "sms"}) {
            p.addProperty(k, str(h, k));
        }
        p.addProperty("phoneNbr", str(h, "contactPhone"));
        p.addProperty("address", (str(h, "address1") + " " + str(h, "address2")).trim() + ", " + str(h, "city") + ", " + str(h, "state") + " " + str(h, "zipCode"));
        String ssn = str(h, "ssn");
        p.addProperty("maskedSSN", "XXX-XX-" + ssn.substring(ssn.length() - 4));
        p.addProperty("yearOfBirth", str(h, "dob").substring(str(h, "dob").length() - 4));
        p.addProperty("languageCode", str(h, "language"));
        p.addProperty("demographicChangeAllowed", flag(h, "demographicChangeAllowed"));
        return p;
    }

    Object updatePerson(JsonObject h, JsonObject b) throws Fail {
        String zip = str(b, "zipCode");
        if (zip != null && !zip.matches("\\d{5}")) {
            throw new Fail("041");
        }
        for (String k : new String[] {"address1", "address2", "city", "state", "zipCode", "countryCodeId"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                h.addProperty(k, b.get(k).getAsString());
            }
        }
        if (str(b, "phoneNbr") != null) {
            h.addProperty("contactPhone", digits(str(b, "phoneNbr")));
        }
        return true;
    }

    JsonArray history(JsonObject h, JsonObject b) {
        int month = Integer.parseInt(str(b, "selectedMonth"));
        int year = Integer.parseInt(str(b, "selectedYear"));
        JsonArray r = new JsonArray();
        for (JsonObject t : transactions(h, month, year)) {
            JsonObject o = t.deepCopy();
            LocalDate date = LocalDate.parse(str(o, "date"));
            o.remove("date");
            o.addProperty("amount", money(o.get("amount").getAsBigDecimal()));
            o.addProperty("transactionDate", date.format(DAY));
            o.addProperty("datePosted", "Pending".equals(str(o, "status")) ? "" : date.format(DAY));
            r.add(o);
        }
        return r;
    }

    /** The month's transactions, newest first. */
    List<JsonObject> transactions(JsonObject h, int month, int year) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("transactions")) {
            LocalDate date = LocalDate.parse(str(e.getAsJsonObject(), "date"));
            if (date.getMonthValue() == month && date.getYear() == year) {
                r.add(e.getAsJsonObject());
            }
        }
        r.sort((x, y) -> str(y, "date").compareTo(str(x, "date")));
        return r;
    }

    String cardStatus(JsonObject h, String statusId) throws Fail {
        if ("3".equals(str(h, "statusId"))) {
            throw new Fail("2112");
        }
        h.addProperty("statusId", statusId);
        return "Success";
    }

    // ---- security: alt-auth, PIN, password, question, image ----

    JsonObject altAuthInfo(JsonObject h) {
        JsonObject r = authType(h);
        r.addProperty("secQuestion", str(h, "secQuestion"));
        JsonObject security = new JsonObject();
        security.addProperty("secQuestion", str(h, "secQuestion"));
        security.addProperty("secAnswer", encrypt(str(h, "secAnswer")));
        security.addProperty("imgChosen", str(h, "imgChosen"));
        security.addProperty("imgAlias", str(h, "imgAlias"));
        r.add("securityInfo", security);
        r.add("pinMgmtInfo", object("operation", new JsonPrimitive(h.has("pin") ? "ChangePin" : "ActivatePin")));
        JsonObject last = h.has("oneTime") ? h.getAsJsonObject("oneTime") : new JsonObject();
        JsonObject oneTime = new JsonObject();
        oneTime.addProperty("accountType", last.has("accountType") ? str(last, "accountType") : "C");
        oneTime.addProperty("bankAccountNbr", encrypt(last.has("bankAccountNbr") ? str(last, "bankAccountNbr") : ""));
        oneTime.addProperty("bankRoutingNbr", last.has("bankRoutingNbr") ? str(last, "bankRoutingNbr") : "");
        oneTime.addProperty("availableBalance", balance(h));
        r.add("oneTimeTransferInfo", oneTime);
        JsonObject recurring = h.has("recurring") ? h.getAsJsonObject("recurring").deepCopy() : new JsonObject();
        if (!h.has("recurring")) {
            recurring.addProperty("accountType", "C");
            recurring.addProperty("bankRoutingNbr", "");
            recurring.addProperty("fundTransferStatus", "N");
            recurring.addProperty("percentage", 0);
        }
        String account = str(recurring, "bankAccountNbr");
        recurring.addProperty("bankAccountNbr", encrypt(account == null ? "" : account));
        recurring.addProperty("bankName", banks().has(str(recurring, "bankRoutingNbr")) ? str(banks(), str(recurring, "bankRoutingNbr")) : "");
        r.add("recurringTransferInfo", recurring);
        return r;
    }

    JsonObject checkAltAuth(JsonObject h, JsonObject b) throws Fail {
        int given = 0;
        boolean ok = true;
        String[][] pairs = {{"cvv", "cvv"}, {"secAnswer", "secAnswer"}, {"ssn", "ssn"}, {"dob", "dob"}, {"zip", "zipCode"}, {"uniqueIdentifier", "uniqueId"}};
        for (String[] pair : pairs) {
            String value = plain(str(b, pair[0]));
            if (value != null && !value.isEmpty()) {
                given++;
                ok &= same(value, str(h, pair[1]));
            }
        }
        if (given == 0 || !ok) {
            throw failure(h, "altAuth", "245", "240");
        }
        h.remove("fails.altAuth");
        return altAuthInfo(h);
    }

    JsonObject managePin(JsonObject h, JsonObject b) throws Fail {
        String current = plain(str(b, "currentPin"));
        String pin = plain(str(b, "newPin"));
        if (current != null && !current.isEmpty() && !current.equals(str(h, "pin"))) {
            throw new Fail("604");
        }
        if (pin == null || !pin.matches("\\d{4}") || !pin.equals(plain(str(b, "confirmPin")))) {
            throw new Fail("604");
        }
        h.addProperty("pin", pin);
        JsonObject r = new JsonObject();
        r.addProperty("showCardSuspend", true);
        return r;
    }

    JsonObject updateSecurityProfile(JsonObject h, JsonObject b) throws Fail {
        String password = plain(str(b, "newPassword"));
        if (password != null && !password.isEmpty()) {
            if (!str(h, "password").equals(plain(str(b, "currentPassword")))) {
                throw new Fail("0210");
            }
            if (password.equals(str(h, "password"))) {
                throw new Fail("028");
            }
            checkNewPassword(password, plain(str(b, "newConfirmPasswd")));
        }
        JsonObject common = obj(b, "secProfileCommonForm");
        boolean profile = common != null && (!empty(str(common, "secQuestion")) || !empty(str(common, "imgChosen")));
        if (profile) {
            checkProfile(common);
        }
        if (password != null && !password.isEmpty()) {
            setPassword(h, password);
        }
        if (profile) {
            setProfile(h, common);
        }
        JsonObject r = new JsonObject();
        r.addProperty("greenPopUpShow", !"EMAIL".equals(str(h.getAsJsonObject("notices"), "noticeType")));
        return r;
    }

    void checkNewPassword(String password, String confirm) throws Fail {
        if (password.length() < 8) {
            throw new Fail("011");
        }
        if (!password.equals(confirm)) {
            throw new Fail("012");
        }
    }

    void checkProfile(JsonObject common) throws Fail {
        if (common == null || empty(str(common, "secQuestion"))) {
            throw new Fail("1915");
        }
        String answer = plain(str(common, "secAnswer"));
        String confirm = plain(str(common, "confirmAnswer"));
        if (empty(answer) || (!empty(confirm) && !same(answer, confirm))) {
            throw new Fail("1917");
        }
        String image = str(common, "imgChosen");
        if (image == null || !image.matches("[1-9]|1[0-2]")) {
            throw new Fail("1916");
        }
    }

    void setPassword(JsonObject h, String password) {
        h.addProperty("password", password);
        h.addProperty("passwordExpired", false);
        h.remove("fails.login");
        if (h.has("touchId")) {
            h.addProperty("touchIdStale", true);
        }
    }

    void setProfile(JsonObject h, JsonObject common) {
        h.addProperty("secQuestion", str(common, "secQuestion").toUpperCase());
        h.addProperty("secAnswer", plain(str(common, "secAnswer")).trim().toUpperCase());
        h.addProperty("imgChosen", str(common, "imgChosen"));
        h.addProperty("imgAlias", str(common, "imgAlias") == null ? "" : str(common, "imgAlias").toUpperCase());
    }

    // ---- alerts, contact, notices, language, messages ----

    JsonObject alerts(JsonObject h) {
        JsonObject r = h.getAsJsonObject("alerts").deepCopy();
        r.addProperty("email", str(h, "email"));
        r.addProperty("sms", str(h, "sms"));
        r.addProperty("phone", str(h, "phone"));
        r.addProperty("contactPhone", str(h, "contactPhone"));
        r.addProperty("mobileServiceProvider", str(h, "carrier"));
        for (String k : new String[] {"badSmsNumber", "badEmail", "invalidPhoneNumber"}) {
            r.addProperty(k, false);
        }
        return r;
    }

    Object updateAlerts(JsonObject h, JsonObject b) throws Fail {
        setContacts(h, str(b, "email"), str(b, "sms"), str(b, "phone"), str(b, "mobileServiceProvider"));
        JsonObject alerts = h.getAsJsonObject("alerts");
        for (String k : alerts.keySet().toArray(new String[0])) {
            if (str(b, k) != null) {
                alerts.addProperty(k, str(b, k));
            }
        }
        return true;
    }

    /** Contact details from the contact preferences and the add-mobile screens (signed in). */
    Object contact(JsonObject h, JsonObject b) throws Fail {
        setContacts(h, str(b, "notifEmail"), str(b, "notifMobileNumber"), str(b, "notifPhoneNumber"), str(b, "mobileServiceProvider"));
        copy(b, h.getAsJsonObject("notices"), "noticeType", "notifLanguage", "statementNoticeType", "statementNotifEmail");
        return true;
    }

    void setContacts(JsonObject h, String email, String sms, String phone, String carrier) throws Fail {
        if (!empty(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("0111");
        }
        if (!empty(sms) && digits(sms).length() != 10 || !empty(phone) && digits(phone).length() != 10) {
            throw new Fail("2132");
        }
        if (email != null) {
            h.addProperty("email", email);
        }
        if (sms != null) {
            h.addProperty("sms", digits(sms));
        }
        if (phone != null) {
            h.addProperty("phone", digits(phone));
        }
        if (carrier != null) {
            h.addProperty("carrier", carrier);
        }
    }

    JsonObject notices(JsonObject h) {
        JsonObject r = h.getAsJsonObject("notices").deepCopy();
        r.addProperty("notifAddress", str(person(h), "address"));
        r.addProperty("isPaperStatementAllowed", str(program, "isPaperStatementAllowed"));
        return r;
    }

    Object updateNotices(JsonObject h, JsonObject b) {
        JsonObject notices = h.getAsJsonObject("notices");
        if (copy(b, notices, "noticeType", "notifEmail", "notifLanguage", "statementNoticeType", "statementNotifEmail") == 0) {
            // An empty form is the e-sign consent from the home screen: notices go by email from now on.
            notices.addProperty("noticeType", "EMAIL");
            notices.addProperty("statementNoticeType", "EMAIL");
            notices.addProperty("notifEmail", str(h, "email"));
            notices.addProperty("statementNotifEmail", str(h, "email"));
        }
        return true;
    }

    Object sendEmail(JsonObject h, JsonObject b) {
        JsonObject m = send(str(program, "customerServiceEmail"), "email", str(b, "subject"), str(b, "message"));
        m.addProperty("from", str(b, "notifEmail") != null ? str(b, "notifEmail") : str(h, "email"));
        return true;
    }

    JsonObject send(String to, String channel, String subject, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("channel", channel);
        m.addProperty("subject", subject);
        m.addProperty("text", text);
        outbox.add(m);
        return m;
    }

    static String language(String code) {
        String c = code == null ? "en" : code.toLowerCase();
        return c.length() > 2 ? c.substring(0, 2) : c;
    }

    // ---- transfers, lost card ----

    String bank(String routing) throws Fail {
        if (routing == null || !banks().has(routing)) {
            throw new Fail("1110");
        }
        return str(banks(), routing);
    }

    JsonObject banks() {
        return data.getAsJsonObject("banks");
    }

    JsonObject transferOneTime(JsonObject h, JsonObject b) throws Fail {
        if (!flag(program.getAsJsonObject("features"), "onetimeTransferEnable")) {
            throw new Fail("246");
        }
        String bank = bank(str(b, "bankRoutingNbr"));
        String account = plain(str(b, "bankAccountNbr"));
        BigDecimal amount = b.has("amount") ? b.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        if (account == null || !account.matches("\\d{4,17}")) {
            throw new Fail("1111");
        }
        if (amount.signum() <= 0) {
            throw new Fail("1100");
        }
        if (amount.compareTo(balance(h)) > 0) {
            throw new Fail("1112");
        }
        String confirmation = String.format("%010d", (long) random.nextInt(Integer.MAX_VALUE));
        JsonObject tx = debit(h, amount, "TRANSFER TO " + bank + " ****" + account.substring(account.length() - 4), "Transfer");
        tx.addProperty("confirmationNumber", confirmation);
        JsonObject last = new JsonObject();
        copy(b, last, "accountType", "bankRoutingNbr");
        last.addProperty("bankAccountNbr", account);
        h.add("oneTime", last);
        JsonObject r = new JsonObject();
        r.addProperty("bankName", bank);
        r.addProperty("confirmationNumber", confirmation);
        r.addProperty("accountNocCode", "");
        return r;
    }

    JsonElement transferRecurring(JsonObject h, JsonObject b) throws Fail {
        if (!flag(program.getAsJsonObject("features"), "recurringTransferEnable")) {
            throw new Fail("247");
        }
        if ("N".equalsIgnoreCase(str(b, "fundsTransferStatus"))) {
            if (h.has("recurring")) {
                h.getAsJsonObject("recurring").addProperty("fundTransferStatus", "N");
            }
            return JsonNull.INSTANCE;
        }
        String bank = bank(str(b, "bankRoutingNbr"));
        String account = plain(str(b, "bankAccountNbr"));
        int percentage = b.has("percentage") ? b.get("percentage").getAsInt() : 0;
        if (account == null || !account.matches("\\d{4,17}")) {
            throw new Fail("1111");
        }
        if (percentage < 1 || percentage > 100) {
            throw new Fail("1109");
        }
        JsonObject recurring = new JsonObject();
        copy(b, recurring, "accountType", "bankRoutingNbr");
        recurring.addProperty("bankAccountNbr", account);
        recurring.addProperty("fundTransferStatus", "Y");
        recurring.addProperty("percentage", percentage);
        h.add("recurring", recurring);
        JsonObject r = new JsonObject();
        r.addProperty("bankName", bank);
        r.addProperty("accountNocCode", "");
        return r;
    }

    /** Takes amount off the balance and books it as a pending transaction of today. */
    JsonObject debit(JsonObject h, BigDecimal amount, String merchant, String type) {
        h.addProperty("balance", balance(h).subtract(amount).toPlainString());
        JsonObject tx = new JsonObject();
        tx.addProperty("date", LocalDate.now().toString());
        tx.addProperty("merchant", merchant);
        tx.addProperty("location", "");
        tx.addProperty("transactionType", type);
        tx.addProperty("transactionTypeId", "6314");
        tx.addProperty("status", "Pending");
        tx.addProperty("amount", amount.negate());
        h.getAsJsonArray("transactions").add(tx);
        return tx;
    }

    Object replaceEligibility(JsonObject h) throws Fail {
        if ("3".equals(str(h, "statusId"))) {
            throw new Fail("2112");
        }
        return true;
    }

    JsonObject replaceTerms(JsonObject h) throws Fail {
        replaceEligibility(h);
        JsonObject r = new JsonObject();
        r.addProperty("standardDeliveryDate", LocalDate.now().plusDays(10).format(DAY));
        r.addProperty("expediteDeliveryDate", LocalDate.now().plusDays(3).format(DAY));
        r.addProperty("cardReplacementFeeMobile", money(new BigDecimal(str(program, "replacementFee"))));
        r.addProperty("expediteCardReplacementFeeMobile", money(new BigDecimal(str(program, "expediteFee"))));
        return r;
    }

    String cancelOrReplace(JsonObject h, JsonObject b) throws Fail {
        replaceEligibility(h);
        int reason = b.has("cancelReason") && !b.get("cancelReason").isJsonNull() ? b.get("cancelReason").getAsInt() : -1;
        if (reason != 11 && reason != 12 && reason != 25) {
            throw new Fail("2113");
        }
        if ("cancel".equalsIgnoreCase(str(b, "cancelorReplaceFlag"))) {
            h.addProperty("statusId", "3");
            return "Success";
        }
        boolean expedite = b.has("deliveryMethod") && !b.get("deliveryMethod").isJsonNull() && b.get("deliveryMethod").getAsInt() == 1;
        BigDecimal fee = new BigDecimal(str(program, expedite ? "expediteFee" : "replacementFee"));
        if (fee.compareTo(balance(h)) > 0) {
            throw new Fail("2128");
        }
        debit(h, fee, "CARD REPLACEMENT FEE", "Fee");
        String nbr = str(h, "cardNbr");
        h.addProperty("cardNbr", nbr.substring(0, 12) + String.format("%04d", random.nextInt(10000)));
        h.addProperty("statusId", "1");
        return "Success";
    }

    // ---- sign-up and recovery (no session) ----

    JsonObject validationType(JsonObject b) throws Fail {
        JsonObject h = byCard(b, "010");
        if (h.has("login")) {
            throw new Fail("016");
        }
        return withErrors(authType(h));
    }

    JsonObject registration(JsonObject b) throws Fail {
        JsonObject h = byCard(b, "010");
        JsonObject flags = h.getAsJsonObject("authType");
        if (flag(flags, "checkSSN") && !same(plain(str(b, "ssn")), str(h, "ssn"))
                || flag(flags, "checkDOB") && !same(str(b, "dob"), str(h, "dob"))
                || flag(flags, "checkZip") && !same(str(b, "zip"), str(h, "zipCode"))
                || flag(flags, "checkUniqueId") && !same(str(b, "uniqueId"), str(h, "uniqueId"))) {
            throw new Fail("098");
        }
        return captcha(null);
    }

    Object setLogin(JsonObject b) throws Fail {
        byCard(b, "010");
        checkCaptcha(b);
        String login = str(b, "login");
        if (login == null || !login.matches("[A-Za-z0-9]{8,10}")) {
            throw new Fail("0110");
        }
        if (find(login) != null) {
            throw new Fail("013");
        }
        String password = plain(str(b, "newPassword"));
        checkNewPassword(password == null ? "" : password, plain(str(b, "newConfirmPasswd")));
        return true;
    }

    JsonObject setEmail(JsonObject b) throws Fail {
        JsonObject h = byCard(obj(b, "setLoginForm"), "010");
        String email = str(b, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("014");
        }
        if (!email.equalsIgnoreCase(str(b, "confirmEmail"))) {
            throw new Fail("015");
        }
        String mobile = str(b, "notifMobileNumber");
        if (!empty(mobile) && digits(mobile).length() != 10) {
            throw new Fail("2132");
        }
        return authType(h);
    }

    JsonObject setSecurityProfile(JsonObject b) throws Fail {
        JsonObject email = obj(obj(b, "sAuthForm"), "setEmailForm");
        JsonObject h = byCard(obj(email, "setLoginForm"), "010");
        checkProfile(obj(b, "secProfileCommonForm"));
        JsonObject r = notices(h);
        r.addProperty("notifEmail", str(email, "email"));
        return r;
    }

    /** The last sign-up step: the card gets its login, password, contacts, security profile and notice settings. */
    Object completeSignUp(JsonObject b) throws Fail {
        if (!b.has("securityProfileForm")) {
            throw new Fail("001", 401);
        }
        JsonObject profile = obj(b, "securityProfileForm");
        JsonObject email = obj(obj(profile, "sAuthForm"), "setEmailForm");
        JsonObject login = obj(email, "setLoginForm");
        JsonObject h = byCard(login, "010");
        if (h.has("login") || find(str(login, "login")) != null) {
            throw new Fail("013");
        }
        String password = plain(str(login, "newPassword"));
        checkNewPassword(password == null ? "" : password, plain(str(login, "newConfirmPasswd")));
        checkProfile(obj(profile, "secProfileCommonForm"));
        String mobile = str(b, "notifMobileNumber") != null ? str(b, "notifMobileNumber") : str(email, "notifMobileNumber");
        String carrier = str(b, "mobileServiceProvider") != null ? str(b, "mobileServiceProvider") : str(email, "mobileServiceProvider");
        setContacts(h, str(email, "email"), empty(mobile) ? null : mobile, null, empty(carrier) ? null : carrier);
        h.addProperty("login", str(login, "login").toUpperCase());
        setPassword(h, password);
        setProfile(h, obj(profile, "secProfileCommonForm"));
        int languageId = login.has("languageId") ? login.get("languageId").getAsInt() : 1;
        h.addProperty("language", LANGUAGES[languageId >= 1 && languageId <= 3 ? languageId - 1 : 0]);
        copy(b, h.getAsJsonObject("notices"), "noticeType", "notifEmail", "notifLanguage", "statementNoticeType", "statementNotifEmail");
        return true;
    }

    JsonObject securityQuestion(JsonObject b) throws Fail {
        JsonObject h = byCard(b, "090");
        if (!h.has("login")) {
            throw new Fail("091");
        }
        JsonObject r = withErrors(new JsonObject());
        r.addProperty("secQuestion", str(h, "secQuestion"));
        r.add("captcha", captcha(null));
        return r;
    }

    /** Recover user id: a right answer sends the login id to the card holder's email. */
    JsonObject validateSecAnswer(JsonObject b) throws Fail {
        JsonObject h = byCard(b, "097");
        if (!h.has("login")) {
            throw new Fail("091");
        }
        checkCaptcha(b);
        if (!same(plain(str(b, "secAnswer")), str(h, "secAnswer"))) {
            throw failure(h, "answer", "095", "096");
        }
        h.remove("fails.answer");
        send(str(h, "email"), "email", "Your user ID", "Your user ID is " + str(h, "login"));
        return withErrors(new JsonObject());
    }

    Object resetPassword(JsonObject b) throws Fail {
        JsonObject h = byLogin(str(b, "login"), "1012");
        if (!same(plain(str(b, "cardNbr")), str(h, "cardNbr")) || !same(plain(str(b, "cvv")), str(h, "cvv"))) {
            throw new Fail("1011");
        }
        JsonObject given = obj(b, "authTypeCommonForm");
        JsonObject flags = h.getAsJsonObject("authType");
        if (flag(flags, "checkSSN") && !same(plain(str(given, "ssn")), str(h, "ssn"))
                || flag(flags, "checkDOB") && !same(str(given, "dob"), str(h, "dob"))
                || flag(flags, "checkZip") && !same(str(given, "zip"), str(h, "zipCode"))
                || flag(flags, "checkUniqueId") && !same(str(given, "uniqueId"), str(h, "uniqueId"))) {
            throw new Fail("104");
        }
        String password = plain(str(b, "newPassword"));
        if (password != null && password.equals(str(h, "password"))) {
            throw new Fail("1016");
        }
        checkNewPassword(password == null ? "" : password, plain(str(b, "newConfirmPasswd")));
        setPassword(h, password);
        return true;
    }

    JsonObject captcha(String previous) {
        JsonArray all = data.getAsJsonArray("captchas");
        int next = 0;
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i).getAsJsonObject(), "questionId").equals(previous)) {
                next = (i + 1) % all.size();
            }
        }
        JsonObject c = all.get(next).getAsJsonObject().deepCopy();
        c.remove("answer");
        return withErrors(c);
    }

    void checkCaptcha(JsonObject b) throws Fail {
        for (JsonElement e : data.getAsJsonArray("captchas")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "questionId").equals(str(b, "captchaQuestionId")) && str(c, "answer").equals(str(b, "captchaOptionId"))) {
                return;
            }
        }
        throw new Fail("099");
    }

    JsonObject authType(JsonObject h) {
        return h.getAsJsonObject("authType").deepCopy();
    }

    /** The banners; imageFileURL is a path on the banner host (the app puts its host before it). */
    JsonObject banners() {
        return withErrors(object("images", data.getAsJsonArray("banners").deepCopy()));
    }

    /** The image at a banner's imageFileURL: a solid placeholder PNG. */
    byte[] bannerImage(String path) throws Fail {
        for (JsonElement image : data.getAsJsonArray("banners")) {
            for (String language : LANGUAGES) {
                if (path.equals(str(image.getAsJsonObject().getAsJsonObject(language), "imageFileURL"))) {
                    BufferedImage png = new BufferedImage(320, 80, BufferedImage.TYPE_INT_RGB);
                    Graphics g = png.getGraphics();
                    g.setColor(new Color(0x1E88E5));
                    g.fillRect(0, 0, 320, 80);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        ImageIO.write(png, "png", out);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                    return out.toByteArray();
                }
            }
        }
        throw new Fail("100", 404);
    }

    /** The month's statement as a one-page PDF listing its transactions. */
    byte[] statement(JsonObject h, int month, int year) {
        String nbr = str(h, "cardNbr");
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 50 780 Td 14 TL");
        List<String> lines = new ArrayList<>();
        lines.add(str(program, "programName") + " STATEMENT " + month + "/" + year);
        lines.add(str(h, "fullName") + ", CARD ENDING " + nbr.substring(nbr.length() - 4));
        for (JsonObject t : transactions(h, month, year)) {
            lines.add(LocalDate.parse(str(t, "date")).format(DAY) + "  " + str(t, "merchant") + "  " + money(t.get("amount").getAsBigDecimal()));
        }
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- look-ups and helpers ----

    JsonObject find(String login) {
        for (JsonObject h : holders) {
            if (h.has("login") && str(h, "login").equalsIgnoreCase(login == null ? "" : login.trim())) {
                return h;
            }
        }
        return null;
    }

    JsonObject byLogin(String login, String code) throws Fail {
        JsonObject h = find(login);
        if (h == null) {
            throw new Fail(code);
        }
        return h;
    }

    /** The card holder whose card number and CVV the form gives (each may come encrypted). */
    JsonObject byCard(JsonObject form, String code) throws Fail {
        String nbr = digits(plain(str(form, "cardNbr")));
        String cvv = plain(str(form, "cvv"));
        for (JsonObject h : holders) {
            if (str(h, "cardNbr").equals(nbr) && str(h, "cvv").equals(cvv)) {
                return h;
            }
        }
        throw new Fail(code);
    }

    /** Counts one more failure of this kind; the limit-th in a row answers limitCode. */
    Fail failure(JsonObject h, String kind, String code, String limitCode) {
        int n = failures(h, kind) + 1;
        h.addProperty("fails." + kind, n);
        return new Fail(n >= 3 ? limitCode : code);
    }

    int failures(JsonObject h, String kind) {
        return h.has("fails." + kind) ? h.get("fails." + kind).getAsInt() : 0;
    }

    static BigDecimal balance(JsonObject h) {
        return new BigDecimal(str(h, "balance"));
    }

    static String money(BigDecimal amount) {
        return String.format(Locale.US, "%s$%,.2f", amount.signum() < 0 ? "-" : "", amount.abs());
    }

    static JsonObject envelope(JsonElement value) {
        JsonObject r = new JsonObject();
        r.addProperty("isSuccess", true);
        r.addProperty("returnType", value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() ? "Boolean"
                : value.isJsonPrimitive() ? "String" : value.isJsonArray() ? "List" : "Object");
        r.add("returnValues", value);
        return r;
    }

    static JsonObject withErrors(JsonObject o) {
        o.add("errors", new JsonArray());
        return o;
    }

    static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Copies the keys the form gives (non-null) into target; returns how many. */
    static int copy(JsonObject from, JsonObject target, String... keys) {
        int n = 0;
        for (String k : keys) {
            if (str(from, k) != null) {
                target.addProperty(k, str(from, k));
                n++;
            }
        }
        return n;
    }

    /** The object under key, or an empty one. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Answers, dates and codes match ignoring case, spaces and separators ("01/15/1980" = "01151980"). */
    static boolean same(String given, String stored) {
        return given != null && stored != null
                && given.replaceAll("[^A-Za-z0-9]", "").equalsIgnoreCase(stored.replaceAll("[^A-Za-z0-9]", ""));
    }

    // ---- AES-GCM as AppUtils.encryptAes: key = SHA-256 of the UTF-8 bytes of way2go.aes.key, base64(iv12 | ct | tag) ----

    static SecretKeySpec key() throws Exception {
        byte[] k = System.getProperty("way2go.aes.key").getBytes(StandardCharsets.UTF_8);
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(k), "AES");
    }

    /** The plain text of an encrypted field; a value that isn't one (a plain field) comes back as it is. */
    static String plain(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            byte[] all = Base64.getDecoder().decode(value);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    static String encrypt(String value) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] ct = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[12 + ct.length];
            System.arraycopy(iv, 0, all, 0, 12);
            System.arraycopy(ct, 0, all, 12, ct.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
