/*
 * Ignores the dialog button press completely: neither the dialog, the index nor the activity is
 * used, so no search state changes.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class SearchResultDialogDismissListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;

    SearchResultDialogDismissListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
