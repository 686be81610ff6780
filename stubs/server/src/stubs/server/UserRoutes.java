// Stand-in for the app's backend: the user's own routes (profile, password, coupons, reviews).
package stubs.server;

import static stubs.server.BookingRoutes.find;
import static stubs.server.BookingRoutes.items;
import static stubs.server.BookingRoutes.success;
import static stubs.server.StubServer.data;
import static stubs.server.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import stubs.server.StubServer.Fail;

/**
 * The signed-in user's own routes: profile and password changes, removing a saved card, the coupon
 * wallet, whether an unpaid booking may still be paid, and reviews of booked packages. Reviews are
 * added to the catalogue's "reviews" (so the tour shows them too) with their booking; each earns
 * reward points, kept with the account.
 */
final class UserRoutes {
    private static final int REVIEW_POINTS = 10, IMAGE_POINTS = 5;

    private UserRoutes() {
    }

    static void register(StubServer s) {
        s.route("PATCH", "/api/v2/user/myprofile", c -> {
            JsonObject user = c.user(), body = c.body.getAsJsonObject();
            for (String key : new String[] {"firstName", "lastName"})
                if (text(body, key).trim().isEmpty()) throw new Fail(422, "The " + key + " field is required.");
            if (items(s, "countries").noneMatch(k -> k.get("a3Code").getAsString().equals(text(body, "countryCode"))))
                throw new Fail(422, "The selected country is invalid.");
            if (body.has("timezone") && !text(body, "timezone").equals("UTC") && items(s, "timezones").noneMatch(z -> z.get("name").equals(body.get("timezone"))))
                throw new Fail(422, "The selected timezone is invalid.");
            for (String key : new String[] {"firstName", "lastName", "contactNumber", "countryCode", "timezone"})
                if (body.has(key)) user.addProperty(key, text(body, key).trim());
            return AccountRoutes.profile(user);
        });
        s.route("PATCH", "/api/v2/user/mypassword", c -> {
            JsonObject user = c.user(), body = c.body.getAsJsonObject();
            if (!text(user, "password").equals(text(body, "currentPassword"))) return success(false);
            if (text(body, "newPassword").length() < 6) throw new Fail(422, "The new password must be at least 6 characters.");
            user.addProperty("password", text(body, "newPassword"));
            s.tokens.values().removeIf(u -> u == user);
            return success(true);
        });
        s.route("DELETE", "/api/v2/user/mycards/{id}", c -> {
            JsonArray cards = c.user().has("cards") ? c.user().getAsJsonArray("cards") : new JsonArray();
            for (int i = 0; i < cards.size(); i++)
                if (cards.get(i).getAsJsonObject().get("id").getAsString().equals(c.params.get("id"))) {
                    cards.remove(i);
                    return null;
                }
            throw new Fail(404, "No card " + c.params.get("id"));
        });
        s.route("GET", "/api/v2/user/mycoupons", c -> {
            JsonElement userId = c.user().get("id");
            DateTimeFormatter stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            return data(items(s, "coupons").filter(k -> {
                ZoneId zone = ZoneId.of(k.get("timezone").getAsString());
                return LocalDateTime.parse(k.get("expiresAt").getAsString(), stamp).isAfter(LocalDateTime.now(zone)) && (k.get("type").getAsString().equals("general")
                        || items(s, "userCoupons").anyMatch(u -> u.get("couponId").equals(k.get("id")) && u.get("userId").equals(userId)));
            }).map(k -> pick(k, "id", "name", "type", "percentage", "amount", "currency", "expiresAt", "timezone")).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        });
        // Asked without a token: the booking's id is enough to learn whether it can still be paid.
        s.route("GET", "/api/v2/bookings/{id}/check", c -> {
            JsonObject b = s.bookings.stream().filter(o -> o.get("id").getAsString().equals(c.params.get("id"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "No booking " + c.params.get("id"))), out = new JsonObject();
            String status = b.get("status").getAsString(), reason = null;
            if (status.equals("paid")) reason = "This booking has already been paid.";
            else if (status.equals("pending")) reason = "This booking is waiting for its payment at 7-Eleven.";
            else if (!status.equals("initiated")) reason = "This booking has been cancelled.";
            else for (JsonElement t : b.getAsJsonArray("tours"))
                if (!BookingRoutes.calendar(find(s, "tours", t.getAsJsonObject().get("id").getAsString())).contains(t.getAsJsonObject().get("date").getAsString()))
                    reason = "The tour date of this booking is no longer available.";
            out.addProperty("isAllowed", reason == null);
            if (reason != null) out.addProperty("reason", reason);
            return data(out);
        });
        s.route("POST", "/api/v2/user/reviews", c -> {
            JsonObject user = c.user(), body = c.body.getAsJsonObject();
            JsonObject b = BookingRoutes.mine(c, s.bookings, text(body, "bookingId")), booked = BookingRoutes.view(s, b);
            int points = 0;
            for (JsonElement e : body.getAsJsonArray("reviews")) {
                JsonObject r = e.getAsJsonObject(), pack = null;
                for (JsonElement t : booked.getAsJsonArray("tours"))
                    for (JsonElement p : t.getAsJsonObject().getAsJsonArray("packages"))
                        if (t.getAsJsonObject().get("id").getAsString().equals(text(r, "tourId")) && p.getAsJsonObject().get("id").getAsString().equals(text(r, "packageId")))
                            pack = p.getAsJsonObject();
                int rating = r.getAsJsonArray("ratings").get(0).getAsJsonObject().get("rating").getAsInt();
                String problem = pack == null ? "This package is not part of your booking."
                        : pack.get("isReviewed").getAsBoolean() ? "You have already reviewed this package."
                        : !pack.get("isReviewEnabled").getAsBoolean() ? "You can review this package after your tour."
                        : rating < 1 || rating > 5 ? "Please rate your tour experience." : null;
                if (problem != null) {
                    JsonObject out = success(false);
                    out.getAsJsonObject("data").addProperty("message", problem);
                    return out;
                }
                JsonObject review = new JsonObject();
                JsonArray images = new JsonArray();
                review.addProperty("id", items(s, "reviews").mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1);
                for (JsonElement image : r.getAsJsonArray("images")) {
                    Base64.getMimeDecoder().decode(image.getAsString());
                    JsonObject i = new JsonObject();
                    String name = "https://img.tours.example/reviews/" + review.get("id") + "-" + (images.size() + 1);
                    i.addProperty("src", name + ".jpg");
                    i.addProperty("thumb", name + "-thumb.jpg");
                    images.add(i);
                }
                review.add("tourId", find(s, "tours", text(r, "tourId")).get("id"));
                review.add("packageId", pack.get("id"));
                review.add("bookingId", b.get("id"));
                review.add("userId", user.get("id"));
                review.addProperty("name", r.get("isAnonymous").getAsBoolean() ? "Anonymous" : text(user, "firstName") + " " + text(user, "lastName").charAt(0) + ".");
                review.addProperty("avatar", "");
                review.addProperty("rating", rating);
                review.addProperty("comments", text(r, "comment"));
                review.addProperty("reviewDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                review.add("images", images);
                s.catalogue.getAsJsonArray("reviews").add(review);
                points += REVIEW_POINTS + IMAGE_POINTS * images.size();
            }
            user.addProperty("rewardPoints", (user.has("rewardPoints") ? user.get("rewardPoints").getAsInt() : 0) + points);
            JsonObject out = success(true);
            out.getAsJsonObject("data").addProperty("pointsEarned", points);
            return out;
        });
        s.route("GET", "/api/v2/user/mybookings/{bookingId}/package/{packId}/review", c -> {
            JsonElement userId = c.user().get("id");
            return data(items(s, "reviews").filter(r -> userId.equals(r.get("userId")) && r.get("bookingId").getAsString().equals(c.params.get("bookingId"))
                    && r.get("packageId").getAsString().equals(c.params.get("packId"))).findFirst().map(r -> pick(r, "id", "name", "comments", "rating", "reviewDateTime", "images"))
                    .orElseThrow(() -> new Fail(404, "No review of this package.")));
        });
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
