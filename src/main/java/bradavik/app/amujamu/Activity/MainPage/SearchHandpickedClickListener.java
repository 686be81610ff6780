/*
 * Click handler that starts TourListActivity from SearchActivity without finishing it, so Back
 * returns to search.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

/**
 * "Show all" opens the full list of handpicked (featured) tours.
 */
class SearchHandpickedClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchHandpickedClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TourListActivity.class);
        // TITLE is the only extra set on this intent.
        intent.putExtra("TITLE", "Handpicked Tour");
        activity.startActivity(intent);
    }
}
