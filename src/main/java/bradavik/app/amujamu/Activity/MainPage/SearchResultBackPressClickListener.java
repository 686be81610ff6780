/*
 * Passes a click to the search screen's back handling, so the button acts like the system back
 * key.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchResultBackPressClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultBackPressClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
