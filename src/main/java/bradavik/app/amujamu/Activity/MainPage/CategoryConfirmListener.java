package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class CategoryConfirmListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;

    CategoryConfirmListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds each selected name and a comma onto whatever categories already holds, without
     * resetting it first, then refreshes the search.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < activity.categoryNames.size(); i++) {
            activity.categories += activity.categoryNames.get(i) + ",";
        }
        activity.refreshSearch();
    }
}
