/*
 * Dialog button handler that does nothing when pressed. The button only closes the dialog through
 * AlertDialog's default dismiss behaviour.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;

    EmptyClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
