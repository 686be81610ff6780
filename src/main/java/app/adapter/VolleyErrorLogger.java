package app.adapter;

import c.b.a.s;
import c.b.a.x;
import c.b.a.y;

/**
 * Only logs the error message; no view changes.
 */
class VolleyErrorLogger implements s.a_2 {
    final WishlistAdapter owner;

    VolleyErrorLogger(final WishlistAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(final x error) {
        y.a(y.a, "Error: " + error.getMessage());
    }
}
