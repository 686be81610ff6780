/*
 * Runs when the location dialog is confirmed: rebuilds the comma-terminated locations string from
 * the selected names, then reruns the search.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class LocationConfirmListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;

    LocationConfirmListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Rebuilt from empty each time, so deselected names drop out. For example, [Lake, Hill]
        // becomes "Lake,Hill,".
        activity.locations = "";
        for (int i = 0; i < activity.destinationNames.size(); i++) {
            activity.locations += activity.destinationNames.get(i) + ",";
        }
        activity.refreshSearch();
    }
}
