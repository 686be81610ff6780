package app.adapter;

/**
 * Passes "Error: " plus the error message on. Nothing is shown to the user.
 */
class ErrorLogListener implements c.b.a.s.a_2 {
    final TourAdapter owner;

    ErrorLogListener(TourAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
    }
}
