/*
 * A click calls showFilterDialog on the search activity. The clicked view itself is not read.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchResultSortClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultSortClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFilterDialog();
    }
}
