package bradavik.app.amujamu.Activity.MainPage;

/**
 * Errors are ignored: no message is shown and no state changes.
 */
class EmptyErrorListener implements c.b.a.s.a_2 {
    final TourDetailsActivity activity;

    EmptyErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {

    }
}
