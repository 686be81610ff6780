package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class CategoryConfirmListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;

    CategoryConfirmListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds categories from scratch with a trailing comma, for example ["Beach", "Food"] gives
     * "Beach,Food,", then refreshes the search.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.categories = "";
        for (int i = 0; i < activity.categoryNames.size(); i++) {
            activity.categories += activity.categoryNames.get(i) + ",";
        }
        activity.refreshSearch();
    }
}
