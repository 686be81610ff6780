package app.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.m;
import c.b.a.s;
import c.b.a.x;

/**
 * Error listener that parses a JSON error body and shows nothing to the user.
 */
class WishlistMessageErrorListener implements s.a_2 {
    final HomeAdapter owner;

    WishlistMessageErrorListener(final HomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(x error) {
        final m networkResponse = error.a;
        // With no network response or no body, nothing happens. The body is decoded with the
        // platform default charset.
        if (networkResponse != null) {
            if (networkResponse.b != null) {
                final String msg = new String(networkResponse.b);
                try {
                    final JSONObject response = new JSONObject(msg);
                    response.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
