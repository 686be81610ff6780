/*
 * Answers a click by calling showDestinationDialog on the search activity. Nothing is taken from
 * the clicked view.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchResultRetryClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultRetryClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDestinationDialog();
    }
}
