// Stand-in for the app's backend: the routes of the site-content pages.
package stubs.server;

import static stubs.server.StubServer.data;
import static stubs.server.StubServer.pick;

import com.google.gson.JsonObject;

import stubs.server.StubServer.Fail;

/**
 * The site-content pages (terms, privacy, copyright...) from the catalogue's "siteContents", keyed
 * as the app's About rows name them. Public: the app sends no token.
 */
public final class ContentRoutes {
    private ContentRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "/api/v2/sitecontents/{key}", c -> {
            JsonObject page = server.catalogue.getAsJsonObject("siteContents").getAsJsonObject(c.params.get("key"));
            if (page == null) throw new Fail(404, "No content for " + c.params.get("key") + ".");
            return data(pick(page, "title", "content"));
        });
    }
}
