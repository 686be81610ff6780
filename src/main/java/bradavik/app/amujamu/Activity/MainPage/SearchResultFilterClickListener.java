/*
 * Answers a click by calling showCategoryDialog on the search activity. Nothing is read from the
 * clicked view.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchResultFilterClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultFilterClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showCategoryDialog();
    }
}
