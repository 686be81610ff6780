// Stand-in for the app's backend: the routes of tour browsing (feed, search, tours, favourites).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static stubs.server.StubServer.data;
import static stubs.server.StubServer.pick;

/**
 * The routes of tour browsing: home feed, search and filters, destinations, tour details, reviews,
 * favourites and recently viewed tours. Everything is worked out from the catalogue on each call;
 * prices are converted to the X-Currency header's currency (THB when it names none).
 */
public final class TourRoutes {

    private TourRoutes() {
    }

    public static void register(StubServer s) {
        Map<String, CopyOnWriteArrayList<Integer>> viewed = new ConcurrentHashMap<>(), favourites = new ConcurrentHashMap<>();
        s.route("GET", "/api/v2/locations/popular", c -> data(locations(s, l -> l.get("popular").getAsBoolean())));
        s.route("GET", "/api/v2/locations", c -> data(locations(s, l -> true)));
        s.route("GET", "/api/v2/categories", c -> data(items(s, "categories").map(k -> count(s, pick(k, "id", "name", "slug"),
                t -> has(t.getAsJsonArray("categoryIds"), k.get("id")))).collect(JsonArray::new, JsonArray::add, JsonArray::addAll)));
        s.route("GET", "/api/v2/helpers/tours/pricerange", c -> {
            DoubleSummaryStatistics range = items(s, "tours").mapToDouble(t -> convert(s, c, t, price(t))).summaryStatistics();
            JsonObject o = new JsonObject();
            o.addProperty("minimum", range.getCount() == 0 ? 0 : (int) Math.floor(range.getMin()));
            o.addProperty("maximum", range.getCount() == 0 ? 0 : (int) Math.ceil(range.getMax()));
            return data(o);
        });
        s.route("GET", "/api/v2/tours/featured", c -> data(tours(s, c, t -> t.get("featured").getAsBoolean(), null)));
        s.route("GET", "/api/v2/tours/bestselling", c -> data(tours(s, c, t -> true, sort("popular"))));
        s.route("GET", "/api/v2/tours/bestreviewed", c -> data(tours(s, c, t -> rating(s, t)[1] > 0, sort("rating"))));
        s.route("GET", "/api/v2/tours/recent", c -> data(tours(s, c, t -> true, Comparator.comparing((JsonObject o) -> o.get("id").getAsInt()).reversed())));
        s.route("GET", "/api/v2/search", c -> {
            JsonObject o = new JsonObject();
            o.add("tours", tours(s, c, filter(s, c), sort(c.query.get("sortBy"))));
            return data(o);
        });
        s.route("GET", "/api/v2/categories/{id}/tours", c -> {
            JsonElement id = find(s, "categories", c.params.get("id")).get("id");
            return data(tours(s, c, t -> has(t.getAsJsonArray("categoryIds"), id), null));
        });
        s.route("GET", "/api/v2/locations/{id}", c -> data(location(s, find(s, "locations", c.params.get("id")))));
        s.route("GET", "/api/v2/locations/{id}/tours", c -> data(tours(s, c, in(s, c), null)));
        s.route("GET", "/api/v2/locations/{id}/tours/featured", c -> data(tours(s, c, in(s, c).and(t -> t.get("featured").getAsBoolean()), null)));
        s.route("GET", "/api/v2/locations/{id}/tours/bestselling", c -> data(tours(s, c, in(s, c), sort("popular"))));
        s.route("GET", "/api/v2/locations/{id}/tours/discounted", c -> data(tours(s, c, in(s, c).and(t -> t.get("discountedPrice").getAsDouble() > 0), null)));
        s.route("GET", "/api/v2/locations/{id}/filter", c -> data(tours(s, c, in(s, c).and(filter(s, c)), sort(c.query.get("sortBy")))));
        s.route("GET", "/api/v2/locations/{id}/nearby", c -> {
            JsonArray near = find(s, "locations", c.params.get("id")).getAsJsonArray("nearby"), out = new JsonArray();
            near.forEach(id -> out.add(location(s, find(s, "locations", id.getAsString()))));
            return data(out);
        });
        s.route("GET", "/api/v2/tours/{id}", c -> {
            JsonObject t = find(s, "tours", c.params.get("id"));
            String token = token(c);
            if (token != null) {
                List<Integer> seen = viewed.computeIfAbsent(token, k -> new CopyOnWriteArrayList<>());
                seen.remove((Integer) t.get("id").getAsInt());
                seen.add(0, t.get("id").getAsInt());
            }
            return data(details(s, c, t));
        });
        s.route("GET", "/api/v2/tours/{id}/packages", c -> {
            JsonObject t = find(s, "tours", c.params.get("id"));
            JsonArray out = new JsonArray();
            items(s, "packages").filter(p -> p.get("tourId").equals(t.get("id"))).forEach(p -> items(s, "prices")
                    .filter(r -> r.get("packageId").equals(p.get("id"))).findFirst().ifPresent(r -> out.add(prices(s, c, t, r, pick(p, "id", "name", "description")))));
            return data(out);
        });
        s.route("GET", "/api/v2/tours/{id}/recommended", c -> {
            JsonObject t = find(s, "tours", c.params.get("id"));
            return data(tours(s, c, o -> !o.get("id").equals(t.get("id")) && (o.get("locationId").equals(t.get("locationId"))
                    || StreamSupport.stream(o.getAsJsonArray("categoryIds").spliterator(), false).anyMatch(k -> has(t.getAsJsonArray("categoryIds"), k))), sort("popular")));
        });
        s.route("GET", "/api/v2/tours/{id}/reviews", c -> {
            JsonElement id = find(s, "tours", c.params.get("id")).get("id");
            List<JsonObject> all = items(s, "reviews").filter(r -> r.get("tourId").equals(id))
                    .sorted(Comparator.comparing((JsonObject r) -> r.get("reviewDateTime").getAsString()).reversed()).collect(Collectors.toList());
            int offset = Integer.parseInt(c.query.getOrDefault("offset", "0")), limit = Integer.parseInt(c.query.getOrDefault("limit", "20"));
            JsonObject out = data(all.stream().skip(offset).limit(limit).map(r -> pick(r, "id", "name", "avatar", "rating", "comments", "reviewDateTime", "images"))
                    .collect(JsonArray::new, JsonArray::add, JsonArray::addAll)), meta = new JsonObject();
            meta.addProperty("total", all.size());
            meta.addProperty("offset", offset);
            meta.addProperty("limit", limit);
            out.add("meta", meta);
            return out;
        });
        s.route("GET", "/api/v2/tours/{id}/gallery", c -> {
            JsonObject t = find(s, "tours", c.params.get("id"));
            JsonArray out = new JsonArray();
            out.add(t.get("thumbnailImageUrl"));
            items(s, "reviews").filter(r -> r.get("tourId").equals(t.get("id"))).forEach(r -> r.getAsJsonArray("images").forEach(i -> out.add(i.getAsJsonObject().get("src"))));
            return data(out);
        });
        s.route("GET", "/api/v2/user/myrecentviewedtours", c -> {
            c.user();
            return data(listed(s, c, viewed.getOrDefault(token(c), new CopyOnWriteArrayList<>())));
        });
        s.route("GET", "/api/v2/user/myfavorites", c -> data(listed(s, c, favourites.getOrDefault(account(c.user()), new CopyOnWriteArrayList<>()))));
        s.route("POST", "/api/v2/user/myfavorites/{tourId}", c -> {
            String account = account(c.user());
            favourites.computeIfAbsent(account, k -> new CopyOnWriteArrayList<>()).addIfAbsent(find(s, "tours", c.params.get("tourId")).get("id").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return data(o);
        });
        s.route("DELETE", "/api/v2/user/myfavorites/{tourId}", c -> {
            String account = account(c.user());
            favourites.getOrDefault(account, new CopyOnWriteArrayList<>()).remove((Integer) find(s, "tours", c.params.get("tourId")).get("id").getAsInt());
            return null;
        });
        s.route("GET", "/api/v2/affiliators/getsiteid", c -> {
            String aid = c.query.getOrDefault("aid", ""), tid = c.query.getOrDefault("tid", "");
            JsonObject a = items(s, "affiliates").filter(o -> o.get("id").getAsString().equals(aid)
                    || o.getAsJsonObject("profile").get("code").getAsString().equals(aid)).findFirst()
                    .orElseThrow(() -> new StubServer.Fail(404, "No affiliate " + aid));
            JsonElement sid = stream(a.getAsJsonArray("ads")).filter(ad -> ad.has("tourId") && ad.get("tourId").getAsString().equals(tid)).map(ad -> ad.get("siteId")).findFirst()
                    .orElseGet(() -> a.getAsJsonArray("sites").get(0).getAsJsonObject().get("id"));
            JsonObject o = new JsonObject();
            o.add("sid", sid);
            return o;
        });
    }

    /** The catalogue list under the key, as objects (none when the catalogue has no such list). */
    private static Stream<JsonObject> items(StubServer s, String key) {
        return stream(s.catalogue.getAsJsonArray(key));
    }

    private static Stream<JsonObject> stream(JsonArray list) {
        return list == null ? Stream.empty() : StreamSupport.stream(list.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The item with this id or slug; 404 when there is none. */
    private static JsonObject find(StubServer s, String key, String idOrSlug) {
        return items(s, key).filter(o -> o.get("id").getAsString().equals(idOrSlug) || o.has("slug") && o.get("slug").getAsString().equals(idOrSlug))
                .findFirst().orElseThrow(() -> new StubServer.Fail(404, "No " + key + " " + idOrSlug));
    }

    private static boolean has(JsonArray list, JsonElement value) {
        return list.contains(value);
    }

    /** The signed-in token, or null when the Authorization header names no signed-in user (public routes). */
    private static String token(StubServer.Call c) {
        try {
            c.user();
            return c.headers.getFirst("Authorization").substring(7);
        } catch (StubServer.Fail f) {
            return null;
        }
    }

    private static String account(JsonObject user) {
        return String.valueOf(user.has("email") ? user.get("email") : user.get("id"));
    }

    private static JsonObject count(StubServer s, JsonObject o, Predicate<JsonObject> tours) {
        o.addProperty("tourCount", items(s, "tours").filter(tours).count());
        return o;
    }

    private static JsonObject location(StubServer s, JsonObject l) {
        return count(s, pick(l, "id", "name", "slug", "country", "image", "weatherInfo"), t -> t.get("locationId").equals(l.get("id")));
    }

    private static JsonArray locations(StubServer s, Predicate<JsonObject> keep) {
        return items(s, "locations").filter(keep).map(l -> location(s, l)).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    /** Tours of the location in the path. */
    private static Predicate<JsonObject> in(StubServer s, StubServer.Call c) {
        JsonElement id = find(s, "locations", c.params.get("id")).get("id");
        return t -> t.get("locationId").equals(id);
    }

    /** The cards of the tours with these ids, in the list's order. */
    private static JsonArray listed(StubServer s, StubServer.Call c, List<Integer> ids) {
        return tours(s, c, t -> ids.contains(t.get("id").getAsInt()), Comparator.comparingInt(o -> ids.indexOf(o.get("id").getAsInt())));
    }

    /** The cards of the tours kept, in catalogue order or sorted. */
    private static JsonArray tours(StubServer s, StubServer.Call c, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> cards = items(s, "tours").filter(keep).map(t -> card(s, c, t)).collect(Collectors.toList());
        if (order != null) cards.sort(order);
        JsonArray out = new JsonArray();
        cards.forEach(out::add);
        return out;
    }

    /** The price a tour, package price or card sells at: the discounted one when there is one. */
    private static double price(JsonObject o) {
        return o.get("discountedPrice").getAsDouble() > 0 ? o.get("discountedPrice").getAsDouble() : o.get("amujamuPrice").getAsDouble();
    }

    /** Sorts cards by a sortBy tag (res/values tour_sort_by_tag); null (catalogue order) for "" or another value. */
    private static Comparator<JsonObject> sort(String by) {
        Comparator<JsonObject> bookings = Comparator.comparingInt(o -> o.get("totalBookings").getAsInt()), byPrice = Comparator.comparingDouble(TourRoutes::price);
        Comparator<JsonObject> rating = Comparator.comparingDouble((JsonObject o) -> o.get("averageRating").getAsDouble()).thenComparingInt(o -> o.get("reviewCount").getAsInt());
        return "popular".equals(by) ? bookings.reversed() : "price_asc".equals(by) ? byPrice : "price_desc".equals(by) ? byPrice.reversed()
                : "rating".equals(by) ? rating.reversed() : null;
    }

    /** The search and filter query: keyword, locations and categories by name (comma lists), minimumRating, priceRange "min-max" and 0/1 switches. */
    private static Predicate<JsonObject> filter(StubServer s, StubServer.Call c) {
        Map<String, String> q = c.query;
        String keyword = q.getOrDefault("keyword", "").trim().toLowerCase();
        List<String> places = names(q.get("locations")), kinds = names(q.get("categories")), range = Arrays.asList(q.getOrDefault("priceRange", "").split("-"));
        double minRating = q.getOrDefault("minimumRating", "").isEmpty() ? 0 : Double.parseDouble(q.get("minimumRating"));
        return t -> {
            JsonObject l = find(s, "locations", t.get("locationId").getAsString());
            List<String> cats = items(s, "categories").filter(k -> has(t.getAsJsonArray("categoryIds"), k.get("id")))
                    .map(k -> k.get("name").getAsString().toLowerCase()).collect(Collectors.toList());
            String text = (t.get("name").getAsString() + "\n" + l.get("name").getAsString() + "\n" + l.get("country").getAsString() + "\n" + String.join("\n", cats)).toLowerCase();
            double price = convert(s, c, t, price(t));
            return text.contains(keyword) && (places.isEmpty() || places.contains(l.get("name").getAsString().toLowerCase()))
                    && (kinds.isEmpty() || cats.stream().anyMatch(kinds::contains)) && rating(s, t)[0] >= minRating
                    && (range.size() != 2 || price >= Double.parseDouble(range.get(0)) && price <= Double.parseDouble(range.get(1)))
                    && (!"1".equals(q.get("instantBooking")) || t.get("isInstantBookingAllowed").getAsBoolean())
                    && (!"1".equals(q.get("fullDay")) || t.get("isFullDay").getAsBoolean())
                    && (!"1".equals(q.get("transport")) || t.get("isTransportAllowed").getAsBoolean());
        };
    }

    /** "Bangkok,Chiang Mai," as lower-case names; empty for none. */
    private static List<String> names(String list) {
        return list == null ? List.of() : Arrays.stream(list.split(",")).map(n -> n.trim().toLowerCase()).filter(n -> !n.isEmpty()).collect(Collectors.toList());
    }

    /** The tour's average rating (two decimals) and review count. */
    private static double[] rating(StubServer s, JsonObject t) {
        double[] ratings = items(s, "reviews").filter(r -> r.get("tourId").equals(t.get("id"))).mapToDouble(r -> r.get("rating").getAsDouble()).toArray();
        return new double[] {Math.round(Arrays.stream(ratings).average().orElse(0) * 100) / 100.0, ratings.length};
    }

    /** The request's currency: X-Currency when the catalogue knows it, else THB. */
    private static JsonObject currency(StubServer s, StubServer.Call c) {
        return currency(s, c.headers.getFirst("X-Currency")).orElseGet(() -> currency(s, "THB").orElseThrow());
    }

    private static Optional<JsonObject> currency(StubServer s, String code) {
        return items(s, "currencies").filter(k -> k.get("code").getAsString().equals(code)).findFirst();
    }

    /** An amount in the tour's currency, in the request's currency, to two decimals. */
    private static double convert(StubServer s, StubServer.Call c, JsonObject tour, double amount) {
        double rate = currency(s, c).get("rate").getAsDouble() / currency(s, tour.get("currency").getAsString()).orElseThrow().get("rate").getAsDouble();
        return Math.round(amount * rate * 100) / 100.0;
    }

    /** Adds currency and the three prices of `from` (priced in the tour's currency) to `to`. */
    private static JsonObject prices(StubServer s, StubServer.Call c, JsonObject tour, JsonObject from, JsonObject to) {
        to.add("currency", currency(s, c).get("code"));
        for (String key : new String[] {"marketPrice", "amujamuPrice", "discountedPrice"}) to.addProperty(key, convert(s, c, tour, from.get(key).getAsDouble()));
        return to;
    }

    /** The tour as the lists show it. */
    private static JsonObject card(StubServer s, StubServer.Call c, JsonObject t) {
        JsonObject o = pick(t, "id", "name", "slug", "thumbnailImageUrl", "totalBookings", "isInstantBookingAllowed"), l = find(s, "locations", t.get("locationId").getAsString());
        o.add("location", l.get("name"));
        o.add("country", l.get("country"));
        double[] rating = rating(s, t);
        o.addProperty("averageRating", rating[0]);
        o.addProperty("reviewCount", (int) rating[1]);
        o.addProperty("hasFeaturedVideo", !t.get("featuredVideoUrl").getAsString().isEmpty());
        return prices(s, c, t, t, o);
    }

    /** The tour as its details screen reads it. */
    private static JsonObject details(StubServer s, StubServer.Call c, JsonObject t) {
        JsonObject o = card(s, c, t), stars = new JsonObject(), links = new JsonObject();
        for (String key : new String[] {"address", "latitude", "longitude", "activityType", "isTransportAllowed", "isCashPaymentAllowed", "description", "itinerary",
                "cancellationPolicy", "insurancePolicy", "includedFeatures", "excludedFeatures", "highlights", "featuredVideoUrl", "transferType"}) o.add(key, t.get(key));
        for (String key : new String[] {"location", "country"}) {
            JsonObject named = new JsonObject();
            named.add("name", o.get(key));
            o.add(key, named);
        }
        String[] names = {"oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
        for (int i = 0; i < 5; i++) stars.addProperty(names[i], 0);
        items(s, "reviews").filter(r -> r.get("tourId").equals(t.get("id"))).forEach(r -> {
            String star = names[Math.max(1, Math.min(5, (int) Math.round(r.get("rating").getAsDouble()))) - 1];
            stars.addProperty(star, stars.get(star).getAsInt() + 1);
        });
        o.add("detailedRatings", stars);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        o.add("coupons", items(s, "coupons").filter(k -> k.get("type").getAsString().equals("general") && k.get("expiresAt").getAsString().compareTo(now) > 0
                && (k.getAsJsonArray("tourIds").size() == 0 || has(k.getAsJsonArray("tourIds"), t.get("id")))).map(k -> {
            JsonObject coupon = pick(k, "id", "name", "type", "percentage", "expiresAt");
            coupon.addProperty("amount", convert(s, c, k, k.get("amount").getAsDouble()));
            coupon.add("currency", currency(s, c).get("code"));
            return coupon;
        }).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        String host = c.headers.getFirst("Host"), base = (host == null ? s.url() : "http://" + host) + "/api/v2/tours/" + t.get("id").getAsString();
        links.addProperty("packages", base + "/packages");
        links.addProperty("recommendedTours", base + "/recommended");
        links.addProperty("reviews", base + "/reviews");
        o.add("links", links);
        return o;
    }
}
