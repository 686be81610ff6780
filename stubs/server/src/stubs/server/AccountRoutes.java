// Stand-in for the app's backend: the routes of log-in, sign-up and the user's profile.
package stubs.server;

import static stubs.server.StubServer.data;
import static stubs.server.StubServer.message;
import static stubs.server.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;

/**
 * The accounts' routes: log-in (password or a provider's token), sign-up, the e-mail check and
 * password reset, and the signed-in user's profile (the saved cards are BookingRoutes'). Accounts are the catalogue's
 * "users" (a sign-up adds one there, in memory); a log-in issues a token into server.tokens.
 */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    public static void register(StubServer server) {
        server.route("POST", "/api/v2/auth/login", c -> {
            JsonObject body = body(c, "email", "password"), user = user(server, text(body, "email"));
            if (user == null || !text(user, "password").equals(text(body, "password")))
                throw new Fail(401, "These credentials do not match our records.");
            return session(server, user);
        });
        server.route("POST", "/api/v2/auth/social", c -> {
            JsonObject body = body(c, "provider", "token");
            for (JsonElement e : server.catalogue.getAsJsonArray("socialAccounts")) {
                JsonObject a = e.getAsJsonObject();
                if (text(a, "provider").equals(text(body, "provider")) && text(a, "token").equals(text(body, "token")))
                    return session(server, user(server, text(a, "email")));
            }
            throw new Fail(401, "The " + text(body, "provider") + " sign-in could not be verified.");
        });
        server.route("POST", "/api/v2/auth/register", c -> {
            JsonObject body = body(c, "firstName", "lastName", "email", "password");
            String email = text(body, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("email", "The email must be a valid email address.");
            if (user(server, email) != null) throw invalid("email", "The email has already been taken.");
            if (text(body, "password").length() < 6) throw invalid("password", "The password must be at least 6 characters.");
            JsonArray users = server.catalogue.getAsJsonArray("users");
            int id = 0;
            for (JsonElement u : users) id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
            JsonObject user = pick(body, "firstName", "lastName", "email", "password");
            user.addProperty("id", id + 1);
            for (String key : new String[] {"contactNumber", "countryCode", "timezone"}) user.addProperty(key, "");
            user.addProperty("affiliateId", 0);
            users.add(user);
            return data(pick(user, "id", "firstName", "lastName", "email"));
        });
        server.route("POST", "/api/v2/auth/check", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("isUserExist", user(server, text(body(c, "email"), "email")) != null);
            return data(d);
        });
        server.route("POST", "/api/v2/auth/reset", c -> {
            if (user(server, text(body(c, "email"), "email")) == null) throw new Fail(404, "We can't find a user with that email address.");
            JsonObject d = new JsonObject();
            d.addProperty("success", true);
            return data(d);
        });
        server.route("GET", "/api/v2/user/myprofile", c -> profile(c.user()));
    }

    /** The account as the app stores it ("userInfo"): without the password and cards. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        p.remove("cards");
        if (!p.has("avater")) p.addProperty("avater", "");
        if (!p.has("rewardPoints")) p.addProperty("rewardPoints", 0);
        return data(p);
    }

    /** The tokens of a new session for the account, and where its profile is. */
    private static JsonObject session(StubServer server, JsonObject user) {
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, user);
        JsonObject d = new JsonObject(), links = new JsonObject(), out = data(d);
        d.addProperty("tokenType", "Bearer");
        d.addProperty("accessToken", token);
        links.addProperty("profile", server.url() + "/api/v2/user/myprofile");
        out.add("links", links);
        return out;
    }

    /** The account with this e-mail (any case), or null. */
    private static JsonObject user(StubServer server, String email) {
        for (JsonElement u : server.catalogue.getAsJsonArray("users"))
            if (text(u.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return u.getAsJsonObject();
        return null;
    }

    /** The JSON body; 422 naming the first of the fields that is missing or blank. */
    private static JsonObject body(Call c, String... required) {
        JsonObject body = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject() : new JsonObject();
        for (String key : required)
            if (text(body, key).trim().isEmpty()) throw invalid(key, "The " + key + " field is required.");
        return body;
    }

    /** A validation failure as the app reads it: message, and errors by field. */
    private static Fail invalid(String field, String text) {
        JsonObject out = message("The given data was invalid."), errors = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(text);
        errors.add(field, list);
        out.add("errors", errors);
        return new Fail(422, out);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
