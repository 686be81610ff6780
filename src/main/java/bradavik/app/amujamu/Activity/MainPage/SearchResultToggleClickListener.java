/*
 * A click calls showSortDialog on the search activity, and nothing is taken from the clicked view.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchResultToggleClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultToggleClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSortDialog();
    }
}
