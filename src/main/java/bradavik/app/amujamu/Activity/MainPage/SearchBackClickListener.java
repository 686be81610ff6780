package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

/**
 * The toolbar's back arrow acts like the system back key.
 */
class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
