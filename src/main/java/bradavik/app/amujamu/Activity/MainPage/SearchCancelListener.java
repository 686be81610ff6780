/*
 * Handles the filter dialog's Cancel button. Its onClick does nothing, so pressing Cancel only
 * lets the dialog close on its own.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class SearchCancelListener implements DialogInterface.OnClickListener {

    final SearchResultActivity activity;

    SearchCancelListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
