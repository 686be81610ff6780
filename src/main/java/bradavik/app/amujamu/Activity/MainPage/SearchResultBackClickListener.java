/*
 * Click listener that forwards a tap to the search result activity's onBackPressed, so the tapped
 * view behaves like the system back key.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchResultBackClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultBackClickListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
