// Stand-in for the app's backend: the affiliate area's routes.
package stubs.server;

import static stubs.server.StubServer.data;
import static stubs.server.StubServer.message;
import static stubs.server.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;

/**
 * The affiliate area's routes (dashboard, profile, ads, commissions, transactions, withdrawals),
 * computed from the catalogue's "affiliates": each affiliate's profile, sites, ads, bookings with
 * their commissions, bank accounts and withdrawal transactions. Every route needs the signed-in
 * user whose affiliateId is the affiliate's id.
 */
public final class AffiliateRoutes {
    private static final String[] EDITABLE = {"firstName", "lastName", "phoneNo", "company", "addressLine1", "addressLine2",
            "country", "state", "city", "postCode", "preferredLanguage", "regionFocus", "hearAbout", "automaticWithdrawRequest"};
    /** A date after every booking: earned(a, EVER) is all the commission earned. */
    private static final String EVER = "9999-12-31";
    private static final String[] REQUIRED = {"firstName", "lastName", "phoneNo", "addressLine1", "country", "state", "city", "postCode"};

    private AffiliateRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "/api/v2/affiliators/{id}/dashboard", c -> {
            JsonObject a = affiliate(server, c, c.params.get("id")), p = a.getAsJsonObject("profile"), d = new JsonObject();
            Predicate<JsonObject> booked = b -> !is(b, "status", "canceled");
            d.add("id", a.get("id"));
            d.addProperty("name", name(p));
            d.add("email", p.get("email"));
            d.add("totalClick", a.get("totalClick"));
            d.addProperty("totalBooking", count(a, booked));
            d.addProperty("totalBookingAmount", sum(a, "bookings", "amount", booked));
            d.addProperty("conversion", String.format(Locale.US, "%.2f%%", 100.0 * count(a, booked) / Math.max(1, a.get("totalClick").getAsInt())));
            d.addProperty("totalCommission", earned(a, EVER));
            d.addProperty("totalWithdraw", sum(a, "transactions", "amount", t -> !is(t, "status", "rejected")));
            d.add("status", p.get("status"));
            return data(d);
        });
        server.route("GET", "/api/v2/affiliators/{id}/profile", c -> data(profile(affiliate(server, c, c.params.get("id")))));
        server.route("PATCH", "/api/v2/affiliators/{id}/profile-update", c -> {
            JsonObject a = affiliate(server, c, c.params.get("id")), body = body(c);
            for (String key : REQUIRED)
                if (!body.has(key) || body.get(key).getAsString().trim().isEmpty()) throw new Fail(422, "The " + key + " field is required.");
            for (String key : EDITABLE)
                if (body.has(key)) a.getAsJsonObject("profile").add(key, body.get(key));
            JsonObject out = message("Profile updated successfully.");
            out.add("data", profile(a));
            return out;
        });
        for (String kind : new String[] {"text-ads", "image-ads", "search-boxes", "banners"})
            server.route("GET", "/api/v2/affiliators/{id}/" + kind, c -> {
                JsonObject a = affiliate(server, c, c.params.get("id")), d = new JsonObject();
                JsonArray ads = new JsonArray();
                for (JsonElement e : a.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject(), out = pick(ad, "id", "name");
                    if (!is(ad, "kind", kind)) continue;
                    out.addProperty("generatedCode", code(server, ad, a.getAsJsonObject("profile").get("code").getAsString()));
                    out.add("site", pick(find(a.getAsJsonArray("sites"), ad.get("siteId").getAsString()), "url", "name"));
                    ads.add(out);
                }
                d.add("ads", ads);
                return data(d);
            });
        server.route("GET", "/api/v2/affiliation-commission", c -> {
            JsonObject a = affiliate(server, c, c.query.get("affiliateId"));
            JsonArray list = new JsonArray();
            for (JsonElement s : a.getAsJsonArray("sites")) {
                Map<String, Double> byMonth = new TreeMap<>();
                for (JsonObject b : bookings(a, c, s.getAsJsonObject().get("id")))
                    byMonth.merge(b.get("date").getAsString().substring(0, 7), b.get("commission").getAsDouble(), Double::sum);
                JsonArray months = new JsonArray();
                byMonth.forEach((ym, amount) -> {
                    JsonObject m = new JsonObject();
                    m.addProperty("yearMonth", ym.substring(0, 4) + " " + Integer.parseInt(ym.substring(5)));
                    m.addProperty("amount", amount);
                    months.add(m);
                });
                JsonObject row = pick(s.getAsJsonObject(), "id", "name");
                row.addProperty("status", c.query.get("status"));
                row.add("commissions", months);
                list.add(row);
            }
            return data(list);
        });
        server.route("GET", "/api/v2/affiliation-commission/details/{id}", c -> {
            JsonObject a = affiliate(server, c, String.valueOf(c.user().get("affiliateId"))), d = new JsonObject();
            JsonObject site = find(a.getAsJsonArray("sites"), c.params.get("id"));
            if (site == null) throw new Fail(404, "No site " + c.params.get("id"));
            JsonArray lines = new JsonArray();
            for (JsonObject b : bookings(a, c, site.get("id"))) {
                JsonObject line = pick(b, "bookingNo");
                line.addProperty("bookingAmount", money(b.get("amount").getAsDouble()));
                line.addProperty("commissionAmount", money(b.get("commission").getAsDouble()));
                lines.add(line);
            }
            for (String key : new String[] {"year", "month", "status"}) d.addProperty(key, c.query.get(key));
            d.add("commissions", lines);
            return data(d);
        });
        server.route("GET", "/api/v2/affiliation-transaction/details/{id}", c -> {
            JsonObject a = affiliate(server, c, c.params.get("id")), d = new JsonObject();
            String status = String.valueOf(c.query.get("status")).toLowerCase(Locale.ROOT), last = LocalDate.now().toString();
            JsonArray list = new JsonArray();
            double withdrawn = 0;
            for (JsonElement e : a.getAsJsonArray("transactions")) {
                JsonObject t = e.getAsJsonObject(), row = new JsonObject();
                String date = t.get("date").getAsString();
                if (!is(t, "status", "rejected")) withdrawn += t.get("amount").getAsDouble();
                if (!is(t, "status", status)) continue;
                row.addProperty("transactionAmount", money(t.get("amount").getAsDouble()));
                row.addProperty("availableBalance", money(earned(a, date) - withdrawn));
                row.add("status", t.get("status"));
                list.add(row);
                last = date;
            }
            d.add("id", a.get("id"));
            d.addProperty("name", name(a.getAsJsonObject("profile")));
            d.addProperty("year", last.substring(0, 4));
            d.addProperty("month", String.valueOf(Integer.parseInt(last.substring(5, 7))));
            d.add("transactions", list);
            return data(d);
        });
        server.route("GET", "/api/v2/affiliation-transaction/create/{id}", c -> {
            JsonObject a = affiliate(server, c, c.params.get("id")), d = new JsonObject();
            double balance = balance(a);
            int min = a.get("withdrawThreshold").getAsInt();
            d.addProperty("availableBalance", money(balance));
            d.addProperty("withdrawThreshold", min);
            d.addProperty("message", balance >= min ? "You can withdraw from " + min + " up to " + money(balance) + " THB."
                    : "Your balance is below the minimum transaction amount of " + min + " THB.");
            d.addProperty("requestApplicable", balance >= min);
            d.add("accounts", a.get("accounts"));
            return data(d);
        });
        server.route("POST", "/api/v2/affiliation-transaction/store/{id}", c -> {
            JsonObject a = affiliate(server, c, c.params.get("id")), body = body(c), d = new JsonObject();
            JsonObject account = find(a.getAsJsonArray("accounts"), String.valueOf(body.get("affiliationBankAccountId")));
            if (account == null) throw new Fail(422, "The selected bank account is invalid.");
            double amount, balance = balance(a);
            try {
                amount = Double.parseDouble(body.get("withdrawAmount").getAsString());
            } catch (RuntimeException e) {
                throw new Fail(422, "The withdraw amount must be a number.");
            }
            int min = a.get("withdrawThreshold").getAsInt();
            boolean wu = is(account, "entry_type", "western_union");
            String refusal = amount <= 0 || amount < min ? "The minimum transaction amount is " + min + " THB."
                    : amount > balance ? "The amount is more than your available balance of " + money(balance) + " THB."
                    : wu && (blank(body, "wu_question") || blank(body, "wu_answer")) ? "Western Union needs a question and an answer." : null;
            if (refusal == null) {
                JsonObject t = new JsonObject();
                t.addProperty("id", 1 + (int) max(a.getAsJsonArray("transactions")));
                t.add("accountId", account.get("id"));
                t.addProperty("amount", amount);
                t.addProperty("status", "pending");
                t.addProperty("date", LocalDate.now().toString());
                if (wu) for (String key : new String[] {"wu_question", "wu_answer"}) t.add(key, body.get(key));
                a.getAsJsonArray("transactions").add(t);
            }
            d.addProperty("status", refusal == null);
            d.addProperty("message", refusal != null ? refusal : "Your withdrawal request of " + money(amount) + " THB has been received.");
            return data(d);
        });
    }

    /** The affiliate with this id, if it is the signed-in user's: 401 without a user, 404, 403. */
    private static JsonObject affiliate(StubServer server, Call call, String id) {
        JsonObject user = call.user(), affiliate = find(server.catalogue.getAsJsonArray("affiliates"), id);
        if (affiliate == null) throw new Fail(404, "No affiliate " + id);
        if (!user.has("affiliateId") || user.get("affiliateId").getAsInt() != affiliate.get("id").getAsInt())
            throw new Fail(403, "This affiliate account is not yours.");
        return affiliate;
    }

    private static JsonObject profile(JsonObject a) {
        JsonObject p = a.getAsJsonObject("profile").deepCopy();
        p.add("id", a.get("id"));
        p.addProperty("totalCommission", (int) earned(a, EVER));
        return p;
    }

    /** The site's bookings with the call's status and, when given, its year and month. */
    private static List<JsonObject> bookings(JsonObject a, Call c, JsonElement siteId) {
        String year = c.query.get("year"), month = c.query.get("month");
        String prefix = year == null ? "" : year + "-" + (month == null ? "" : String.format("%02d-", Integer.parseInt(month)));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("siteId").equals(siteId) && is(b, "status", c.query.get("status")) && b.get("date").getAsString().startsWith(prefix)) list.add(b);
        }
        return list;
    }

    /** Commission earned (completed bookings) up to the date, inclusive. */
    private static double earned(JsonObject a, String date) {
        return sum(a, "bookings", "commission", b -> is(b, "status", "completed") && b.get("date").getAsString().compareTo(date) <= 0);
    }

    /** Earned commission less every withdrawal not rejected (pending ones included). */
    private static double balance(JsonObject a) {
        return earned(a, EVER) - sum(a, "transactions", "amount", t -> !is(t, "status", "rejected"));
    }

    private static int count(JsonObject a, Predicate<JsonObject> which) {
        return (int) sum(a, "bookings", null, which);
    }

    /** Sum of the field over the list's items that match (with a null field, their count). */
    private static double sum(JsonObject a, String list, String field, Predicate<JsonObject> which) {
        double sum = 0;
        for (JsonElement e : a.getAsJsonArray(list))
            if (which.test(e.getAsJsonObject())) sum += field == null ? 1 : e.getAsJsonObject().get(field).getAsDouble();
        return sum;
    }

    private static double max(JsonArray list) {
        double max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsDouble());
        return max;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list)
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The code an affiliate puts on a site: a link, a picture link or a search box, with the ref. */
    private static String code(StubServer server, JsonObject ad, String ref) {
        String name = ad.get("name").getAsString(), link = "https://tours.example/"
                + (ad.has("tourId") ? "activity/" + find(server.catalogue.getAsJsonArray("tours"), ad.get("tourId").getAsString()).get("slug").getAsString() : "")
                + "?ref=" + ref;
        if (is(ad, "kind", "text-ads")) return "<a href=\"" + link + "\">" + name + "</a>";
        if (is(ad, "kind", "search-boxes"))
            return "<form action=\"https://tours.example/search\"><input type=\"hidden\" name=\"ref\" value=\"" + ref + "\"><input name=\"q\"></form>";
        return "<a href=\"" + link + "\"><img src=\"" + ad.get("image").getAsString() + "\" alt=\"" + name + "\"></a>";
    }

    private static JsonObject body(Call c) {
        if (c.body == null || !c.body.isJsonObject()) throw new Fail(422, "A JSON object body is required.");
        return c.body.getAsJsonObject();
    }

    private static boolean is(JsonObject o, String key, String value) {
        return o.has(key) && o.get(key).getAsString().equals(value);
    }

    private static boolean blank(JsonObject o, String key) {
        return !o.has(key) || o.get(key).getAsString().trim().isEmpty();
    }

    private static String name(JsonObject p) {
        return p.get("firstName").getAsString() + " " + p.get("lastName").getAsString();
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
