// Stand-in for the app's backend: the routes of booking (packages, cart, bookings, payments).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static stubs.server.StubServer.data;
import static stubs.server.StubServer.pick;

/**
 * The routes of booking: a tour's calendar, its packages on a date, their schedules and prices; the
 * user's cart; bookings with their customer, coupon and payment (card through PaymentGateway, PayPal,
 * pay@all barcode, zero amount); the user's booking lists and saved cards. Totals are worked out from
 * the catalogue's prices and the quantities booked, in the booking's currency; a booking is marked
 * paid only when the payment stand-in says it was paid.
 */
final class BookingRoutes {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WORDS = {"tiger", "otter", "gecko", "heron", "panda", "koala"};

    private BookingRoutes() {
    }

    static void register(StubServer s) {
        PaymentGateway.register(s);
        Map<String, List<JsonObject>> carts = new ConcurrentHashMap<>();
        List<JsonObject> bookings = s.bookings;

        s.route("GET", "/api/v2/tours/{id}/calendar", c -> data(calendar(find(s, "tours", c.params.get("id"))).stream()
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll)));
        s.route("GET", "/api/v2/tours/{id}/packages/{date}", c -> {
            JsonObject t = find(s, "tours", c.params.get("id"));
            boolean open = calendar(t).contains(c.params.get("date"));
            return data(items(s, "packages").filter(p -> open && p.get("tourId").equals(t.get("id"))).map(p -> pick(p, "id", "name", "description",
                    "minimumSeatBooking", "hasPickUpLocation", "isCashPayment", "transferType", "excludedCountries")).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        });
        s.route("GET", "/api/v2/packages/{id}/schedules", c -> {
            JsonElement id = find(s, "packages", c.params.get("id")).get("id");
            return data(items(s, "schedules").filter(o -> o.get("packageId").equals(id)).map(o -> pick(o, "id", "duration", "isInstantBookingAllowed"))
                    .collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        });
        s.route("GET", "/api/v2/packages/{id}/quantities", c -> {
            JsonObject p = find(s, "packages", c.params.get("id")), t = find(s, "tours", p.get("tourId").getAsString());
            String to = currency(s, c.headers.getFirst("X-Currency"));
            return data(items(s, "prices").filter(o -> o.get("packageId").equals(p.get("id"))).map(o -> {
                JsonObject q = pick(o, "id", "name", "remarks", "point");
                q.addProperty("currency", to);
                for (String key : new String[] {"marketPrice", "amujamuPrice", "discountedPrice"}) q.addProperty(key, convert(s, o.get(key).getAsDouble(), t, to));
                return q;
            }).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        });

        s.route("PATCH", "/api/v2/user/mycart", c -> {
            List<JsonObject> cart = carts.computeIfAbsent(account(c.user()), k -> new CopyOnWriteArrayList<>());
            JsonObject tour = checked(s, c.body.getAsJsonObject().getAsJsonObject("tour"));
            for (JsonElement p : tour.getAsJsonArray("packages")) {
                JsonObject item = pick(tour, "id", "date");
                item.add("package", p);
                cart.removeIf(o -> same(o, tour, p.getAsJsonObject().get("id")));
                cart.add(item);
            }
            return success(true);
        });
        s.route("GET", "/api/v2/user/mycart", c -> {
            String to = currency(s, c.headers.getFirst("X-Currency"));
            JsonObject out = new JsonObject();
            JsonArray active = new JsonArray(), expired = new JsonArray();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject item : carts.getOrDefault(account(c.user()), List.of())) {
                JsonObject t = find(s, "tours", item.get("id").getAsString()), p = item.getAsJsonObject("package");
                boolean open = calendar(t).contains(item.get("date").getAsString());
                JsonObject group = groups.computeIfAbsent(open + " " + t.get("id") + " " + item.get("date"), k -> {
                    JsonObject o = pick(t, "id", "name", "activityType");
                    o.add("date", item.get("date"));
                    o.add("thumbnail", t.get("thumbnailImageUrl"));
                    o.add("packages", new JsonArray());
                    (open ? active : expired).add(o);
                    return o;
                });
                JsonObject pack = bookedPackage(s, t, p, to);
                pack.add("pickupMessage", p.get("pickupMessage"));
                pack.add("transfer", p.has("transfer") ? p.get("transfer") : new JsonObject());
                if (!open) pack.addProperty("reason", "This date is no longer available.");
                group.getAsJsonArray("packages").add(pack);
            }
            out.add("activeTours", active);
            out.add("expireTours", expired);
            return data(out);
        });
        s.route("POST", "/api/v2/user/mycart/remove", c -> {
            List<JsonObject> cart = carts.getOrDefault(account(c.user()), new ArrayList<>());
            boolean removed = false;
            for (JsonElement t : c.body.getAsJsonObject().getAsJsonArray("tours"))
                for (JsonElement id : t.getAsJsonObject().getAsJsonArray("packages")) removed |= cart.removeIf(o -> same(o, t.getAsJsonObject(), id));
            return success(removed);
        });

        s.route("POST", "/api/v2/user/bookings", c -> {
            JsonObject user = c.user(), body = c.body.getAsJsonObject(), b = new JsonObject();
            JsonArray tours = body.getAsJsonArray("tours");
            if (tours == null || tours.size() == 0) throw new StubServer.Fail(422, "Please choose at least one package.");
            tours.forEach(t -> checked(s, t.getAsJsonObject()));
            int id = 1001 + bookings.size();
            b.addProperty("id", id);
            b.addProperty("referenceNumber", "AMJ" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
            b.addProperty("owner", account(user));
            b.addProperty("currency", currency(s, body.has("currency") ? body.get("currency").getAsString() : c.headers.getFirst("X-Currency")));
            b.addProperty("status", "initiated");
            b.addProperty("date", LocalDateTime.now().format(STAMP));
            b.add("customer", body.get("customer"));
            b.add("tours", tours);
            b.addProperty("couponCode", "");
            b.add("payment", payment("", ""));
            bookings.add(b);
            return data(view(s, b));
        });
        s.route("GET", "/api/v2/bookings/{id}", c -> data(view(s, mine(c, bookings, c.params.get("id")))));
        s.route("PUT", "/api/v2/user/bookings/{id}", c -> {
            JsonObject b = unpaid(mine(c, bookings, c.params.get("id"))), body = c.body.getAsJsonObject();
            String code = body.has("couponCode") ? body.get("couponCode").getAsString().trim() : b.get("couponCode").getAsString();
            String problem = code.isEmpty() ? null : couponProblem(s, b, code);
            if (problem != null) throw new StubServer.Fail(422, problem);
            b.addProperty("couponCode", code);
            if (body.has("customer")) body.getAsJsonObject("customer").entrySet().forEach(e -> b.getAsJsonObject("customer").add(e.getKey(), e.getValue()));
            return data(view(s, b));
        });
        s.route("POST", "/api/v2/bookings/{id}/coupon", c -> {
            JsonObject b = unpaid(mine(c, bookings, c.params.get("id"))), out = new JsonObject();
            String code = c.body == null ? "" : c.body.getAsJsonObject().get("couponCode").getAsString().trim();
            String problem = code.isEmpty() ? "Please enter a coupon code." : couponProblem(s, b, code);
            out.addProperty("isAllowed", problem == null);
            if (problem != null) {
                out.addProperty("reason", problem);
                return data(out);
            }
            double total = total(s, b), discount = discount(s, b, code);
            out.addProperty("discount", discount);
            out.addProperty("discountedTotal", round(total - discount));
            return data(out);
        });
        s.route("POST", "/api/v2/bookings/{id}/barcode", c -> {
            JsonObject b = unpaid(mine(c, bookings, c.params.get("id"))), out = new JsonObject();
            if (grandTotal(s, b) == 0) throw new StubServer.Fail(422, "This booking has nothing to pay.");
            if (!cashAllowed(s, b)) throw new StubServer.Fail(422, "Cash payment is not available for this booking.");
            String expires = LocalDateTime.now().plusHours(1).format(STAMP);
            b.add("payment", payment("pay@all", ""));
            b.addProperty("status", "pending");
            out.addProperty("barcodeImageUrl", "https://img.tours.example/barcodes/" + b.get("referenceNumber").getAsString() + ".png");
            out.addProperty("expiresAt", expires);
            JsonObject reply = data(out);
            reply.add("errors", new JsonArray());
            return reply;
        });
        s.route("POST", "/api/v2/bookings/{id}/token", c -> {
            JsonObject b = unpaid(mine(c, bookings, c.params.get("id"))), out = new JsonObject();
            if ("zeropay".equals(gateway(c)) && grandTotal(s, b) != 0) throw new StubServer.Fail(422, "This booking has an amount to pay.");
            b.addProperty("animal", WORDS[(int) (Math.random() * WORDS.length)]);
            out.add("animal", b.get("animal"));
            return data(out);
        });
        s.route("POST", "/api/v2/bookings/{id}/confirm", c -> {
            JsonObject b = unpaid(mine(c, bookings, c.params.get("id")));
            boolean ok = "zeropay".equals(gateway(c)) && grandTotal(s, b) == 0 && b.has("animal")
                    && b.get("animal").equals(c.body.getAsJsonObject().get("animal"));
            if (ok) b.addProperty("confirmed", true);
            return success(ok);
        });
        s.route("POST", "/api/v2/bookings/{id}/verify", c -> {
            JsonObject b = mine(c, bookings, c.params.get("id"));
            String gateway = gateway(c), reference = b.get("referenceNumber").getAsString(), tx = null;
            if (b.get("status").getAsString().equals("paid")) return success(b.getAsJsonObject("payment").get("gateway").getAsString().equals(gateway));
            double due = grandTotal(s, b);
            if (gateway.equals("2c2p")) {
                Currency cur = Currency.getInstance(b.get("currency").getAsString());
                tx = PaymentGateway.paid(reference, String.format(Locale.US, "%012d", Math.round(due * Math.pow(10, Math.max(cur.getDefaultFractionDigits(), 0)))),
                        String.format(Locale.US, "%03d", cur.getNumericCode()));
            } else if (gateway.equals("paypal") && due > 0) {
                tx = PaymentGateway.payPal(reference);
            } else if (gateway.equals("zeropay") && due == 0 && b.has("confirmed")) {
                tx = "";
            }
            if (tx == null) return success(false);
            b.addProperty("status", "paid");
            b.add("payment", payment(gateway, tx));
            return success(true);
        });
        s.route("GET", "/api/v2/user/mybookings/{key}", c -> {
            String key = c.params.get("key");
            if (key.matches("\\d+")) return data(view(s, mine(c, bookings, key)));
            String who = account(c.user());
            JsonArray out = new JsonArray();
            for (int i = bookings.size() - 1; i >= 0; i--)
                if (bookings.get(i).get("owner").getAsString().equals(who) && bookings.get(i).get("status").getAsString().equals(key)) out.add(view(s, bookings.get(i)));
            return data(out);
        });

        s.route("GET", "/api/v2/user/mycards", c -> data(cards(c.user())));
        s.route("POST", "/api/v2/user/mycards", c -> {
            JsonObject user = c.user(), body = c.body.getAsJsonObject();
            String masked = body.get("maskedCardNumber").getAsString(), who = account(user);
            List<String> references = bookings.stream().filter(b -> b.get("owner").getAsString().equals(who)).map(b -> b.get("referenceNumber").getAsString())
                    .collect(Collectors.toList());
            String[] card = PaymentGateway.storedCard(references, masked.substring(Math.max(0, masked.length() - 4)));
            if (card == null) throw new StubServer.Fail(422, "No paid card payment to save.");
            JsonArray cards = cards(user);
            if (StreamSupport.stream(cards.spliterator(), false).noneMatch(o -> o.getAsJsonObject().get("storedCardUniqueId").getAsString().equals(card[0]))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", StreamSupport.stream(cards.spliterator(), false).mapToInt(x -> x.getAsJsonObject().get("id").getAsInt()).max().orElse(0) + 1);
                o.add("cardHolderName", body.get("cardHolderName"));
                o.addProperty("maskedCardNumber", masked);
                o.addProperty("storedCardUniqueId", card[0]);
                o.addProperty("cardType", card[1]);
                cards.add(o);
            }
            return success(true);
        });
    }

    static Stream<JsonObject> items(StubServer s, String key) {
        JsonArray list = s.catalogue.getAsJsonArray(key);
        return list == null ? Stream.empty() : StreamSupport.stream(list.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    static JsonObject find(StubServer s, String key, String id) {
        return items(s, key).filter(o -> o.get("id").getAsString().equals(id)).findFirst().orElseThrow(() -> new StubServer.Fail(404, "No " + key + " " + id));
    }

    private static String account(JsonObject user) {
        return user.get("email").getAsString();
    }

    static JsonObject success(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        return data(o);
    }

    private static String gateway(StubServer.Call c) {
        return c.body == null || !c.body.getAsJsonObject().has("gateway") ? "" : c.body.getAsJsonObject().get("gateway").getAsString();
    }

    /** The bookable dates: tomorrow and the 59 days after it, less the tour's closed week days (1 Monday ... 7 Sunday). */
    static List<String> calendar(JsonObject tour) {
        List<String> days = new ArrayList<>();
        for (LocalDate d = LocalDate.now().plusDays(1); days.size() < 60 && d.isBefore(LocalDate.now().plusDays(61)); d = d.plusDays(1)) {
            int weekday = d.getDayOfWeek().getValue();
            if (StreamSupport.stream(tour.getAsJsonArray("closedDays").spliterator(), false).noneMatch(x -> x.getAsInt() == weekday)) days.add(d.toString());
        }
        return days;
    }

    /** A known currency code, else THB. */
    private static String currency(StubServer s, String code) {
        return items(s, "currencies").anyMatch(k -> k.get("code").getAsString().equals(code)) ? code : "THB";
    }

    private static double rate(StubServer s, String code) {
        return items(s, "currencies").filter(k -> k.get("code").getAsString().equals(code)).findFirst().orElseThrow().get("rate").getAsDouble();
    }

    /** An amount in the tour's currency, in another currency, to two decimals. */
    private static double convert(StubServer s, double amount, JsonObject tour, String to) {
        return round(amount * rate(s, to) / rate(s, tour.get("currency").getAsString()));
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The price a quantity sells at: the discounted one when there is one. */
    private static double price(JsonObject q) {
        return q.get("discountedPrice").getAsDouble() > 0 ? q.get("discountedPrice").getAsDouble() : q.get("amujamuPrice").getAsDouble();
    }

    /** Checks a tour entry of a cart or booking body against the catalogue: open date, schedules, quantities and minimum seats. */
    private static JsonObject checked(StubServer s, JsonObject tour) {
        JsonObject t = find(s, "tours", tour.get("id").getAsString());
        if (!calendar(t).contains(tour.get("date").getAsString())) throw new StubServer.Fail(422, "This date is not available.");
        JsonArray packages = tour.getAsJsonArray("packages");
        if (packages == null || packages.size() == 0) throw new StubServer.Fail(422, "Please choose a package.");
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject(), pack = find(s, "packages", p.get("id").getAsString());
            if (!pack.get("tourId").equals(t.get("id"))) throw new StubServer.Fail(422, "The package is not part of this tour.");
            if (items(s, "schedules").noneMatch(o -> o.get("id").equals(p.get("scheduleId")) && o.get("packageId").equals(pack.get("id"))))
                throw new StubServer.Fail(422, "Please choose a schedule.");
            int seats = 0;
            for (JsonElement q : p.getAsJsonArray("quantities")) {
                JsonObject o = q.getAsJsonObject();
                if (items(s, "prices").noneMatch(r -> r.get("id").equals(o.get("id")) && r.get("packageId").equals(pack.get("id"))) || o.get("quantity").getAsInt() < 0)
                    throw new StubServer.Fail(422, "Unknown quantity " + o.get("id"));
                seats += o.get("quantity").getAsInt();
            }
            if (seats == 0 || seats < pack.get("minimumSeatBooking").getAsInt())
                throw new StubServer.Fail(422, "Please take minimum " + Math.max(1, pack.get("minimumSeatBooking").getAsInt()) + " seats.");
        }
        return tour;
    }

    private static boolean same(JsonObject item, JsonObject tour, JsonElement packageId) {
        return item.get("id").getAsString().equals(tour.get("id").getAsString()) && item.get("date").equals(tour.get("date"))
                && item.getAsJsonObject("package").get("id").getAsString().equals(packageId.getAsString());
    }

    /** A booked package (from a cart item or booking) with its catalogue data and priced quantities. */
    private static JsonObject bookedPackage(StubServer s, JsonObject tour, JsonObject booked, String to) {
        JsonObject pack = find(s, "packages", booked.get("id").getAsString()), out = pick(pack, "id", "name", "excludedCountries"), schedule = new JsonObject();
        out.addProperty("isCashPaymentAllowed", pack.get("isCashPayment").getAsBoolean() && tour.get("isCashPaymentAllowed").getAsBoolean());
        items(s, "schedules").filter(o -> o.get("id").equals(booked.get("scheduleId"))).findFirst().ifPresent(o -> schedule.add("duration", o.get("duration")));
        schedule.add("id", booked.get("scheduleId"));
        out.add("schedule", schedule);
        JsonArray quantities = new JsonArray();
        for (JsonElement e : booked.getAsJsonArray("quantities")) {
            JsonObject q = e.getAsJsonObject(), row = find(s, "prices", q.get("id").getAsString()), o = pick(row, "id", "name", "point");
            o.add("quantity", q.get("quantity"));
            o.addProperty("price", convert(s, price(row), tour, to));
            o.addProperty("currency", to);
            quantities.add(o);
        }
        out.add("quantities", quantities);
        return out;
    }

    /** The booking of the signed-in user with this id; 404 for another user's. */
    static JsonObject mine(StubServer.Call c, List<JsonObject> bookings, String id) {
        String who = account(c.user());
        return bookings.stream().filter(b -> b.get("id").getAsString().equals(id) && b.get("owner").getAsString().equals(who)).findFirst()
                .orElseThrow(() -> new StubServer.Fail(404, "No booking " + id));
    }

    private static JsonObject unpaid(JsonObject b) {
        if (b.get("status").getAsString().equals("paid")) throw new StubServer.Fail(422, "This booking is already paid.");
        return b;
    }

    /** The booking as every screen reads it. */
    static JsonObject view(StubServer s, JsonObject b) {
        String to = b.get("currency").getAsString();
        JsonObject o = pick(b, "id", "referenceNumber", "status", "date", "customer", "payment"), price = new JsonObject();
        boolean paid = b.get("status").getAsString().equals("paid");
        JsonArray tours = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("tours")) {
            JsonObject booked = e.getAsJsonObject(), t = find(s, "tours", booked.get("id").getAsString()), l = find(s, "locations", t.get("locationId").getAsString());
            JsonObject tour = pick(t, "id", "name"), location = new JsonObject(), country = new JsonObject();
            tour.add("image", t.get("thumbnailImageUrl"));
            tour.add("date", booked.get("date"));
            location.add("name", l.get("name"));
            country.add("name", l.get("country"));
            tour.add("location", location);
            tour.add("country", country);
            JsonArray packages = new JsonArray();
            for (JsonElement p : booked.getAsJsonArray("packages")) {
                JsonObject pack = bookedPackage(s, t, p.getAsJsonObject(), to);
                pack.add("date", booked.get("date"));
                pack.addProperty("isReviewEnabled", paid && LocalDate.parse(booked.get("date").getAsString()).isBefore(LocalDate.now()));
                pack.addProperty("isReviewed", items(s, "reviews").anyMatch(r -> b.get("id").equals(r.get("bookingId")) && pack.get("id").equals(r.get("packageId"))));
                packages.add(pack);
            }
            tour.add("packages", packages);
            tours.add(tour);
        }
        double total = total(s, b), coupon = b.get("couponCode").getAsString().isEmpty() ? 0 : discount(s, b, b.get("couponCode").getAsString());
        price.addProperty("currency", to);
        price.addProperty("original", total);
        price.addProperty("tour", total);
        price.addProperty("discount", 0);
        price.addProperty("couponDiscount", coupon);
        price.addProperty("pointEquivalentCurrency", 0);
        price.addProperty("grandTotal", round(total - coupon));
        o.add("price", price);
        o.add("tours", tours);
        o.addProperty("downloadTicketUrl", paid ? "https://tickets.tours.example/tickets/" + b.get("referenceNumber").getAsString() + (tours.size() > 1 ? ".zip" : ".pdf") : "");
        return o;
    }

    private static JsonObject payment(String gateway, String transactionId) {
        JsonObject p = new JsonObject();
        p.addProperty("gateway", gateway);
        p.addProperty("transactionId", transactionId);
        p.addProperty("date", LocalDateTime.now().format(STAMP));
        return p;
    }

    /** The booking's total in its currency, from the catalogue's prices; with tourIds, only those tours'. */
    private static double total(StubServer s, JsonObject b, JsonArray tourIds) {
        double total = 0;
        for (JsonElement e : b.getAsJsonArray("tours")) {
            JsonObject booked = e.getAsJsonObject(), t = find(s, "tours", booked.get("id").getAsString());
            if (tourIds != null && tourIds.size() > 0 && !tourIds.contains(t.get("id"))) continue;
            for (JsonElement p : booked.getAsJsonArray("packages"))
                for (JsonElement q : p.getAsJsonObject().getAsJsonArray("quantities"))
                    total += q.getAsJsonObject().get("quantity").getAsInt() * convert(s, price(find(s, "prices", q.getAsJsonObject().get("id").getAsString())), t, b.get("currency").getAsString());
        }
        return round(total);
    }

    private static double total(StubServer s, JsonObject b) {
        return total(s, b, null);
    }

    private static double grandTotal(StubServer s, JsonObject b) {
        return view(s, b).getAsJsonObject("price").get("grandTotal").getAsDouble();
    }

    private static Optional<JsonObject> coupon(StubServer s, String code) {
        return items(s, "coupons").filter(k -> k.get("name").getAsString().equalsIgnoreCase(code)).findFirst();
    }

    /** Why the coupon does not apply to the booking, or null when it does. */
    private static String couponProblem(StubServer s, JsonObject b, String code) {
        JsonObject k = coupon(s, code).orElse(null);
        if (k == null) return "Invalid coupon code.";
        ZoneId zone = ZoneId.of(k.get("timezone").getAsString());
        if (LocalDateTime.parse(k.get("expiresAt").getAsString(), STAMP).atZone(zone).isBefore(LocalDateTime.now(zone).atZone(zone))) return "This coupon has expired.";
        if (total(s, b, k.getAsJsonArray("tourIds")) == 0) return "This coupon is not valid for the tours booked.";
        return null;
    }

    /** The coupon's discount on the tours it covers: a percentage, or its amount in the booking's currency; never more than they cost. */
    private static double discount(StubServer s, JsonObject b, String code) {
        JsonObject k = coupon(s, code).orElseThrow();
        double covered = total(s, b, k.getAsJsonArray("tourIds"));
        double off = k.get("percentage").getAsDouble() > 0 ? covered * k.get("percentage").getAsDouble() / 100
                : k.get("amount").getAsDouble() * rate(s, b.get("currency").getAsString()) / rate(s, k.get("currency").getAsString());
        return round(Math.min(off, covered));
    }

    /** Cash (pay@all) is allowed when every tour and package allows it and none excludes the customer's nationality. */
    private static boolean cashAllowed(StubServer s, JsonObject b) {
        JsonElement nationality = b.getAsJsonObject("customer").get("nationality");
        for (JsonElement e : view(s, b).getAsJsonArray("tours"))
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("packages"))
                if (!p.getAsJsonObject().get("isCashPaymentAllowed").getAsBoolean() || p.getAsJsonObject().getAsJsonArray("excludedCountries").contains(nationality)) return false;
        return true;
    }

    /** The user's saved cards, kept with the account. */
    private static JsonArray cards(JsonObject user) {
        if (!user.has("cards")) user.add("cards", new JsonArray());
        return user.getAsJsonArray("cards");
    }
}
