package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import c.b.a.x;
import c.b.a.y;
import c.b.a.s.a_2;

/**
 * Logs the message through y and hides the spinner. No retry is started.
 */
class SearchResultErrorListener3 implements a_2 {
    final SearchResultActivity activity;

    SearchResultErrorListener3(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        y.a(y.a, "Error: " + error.getMessage());
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
