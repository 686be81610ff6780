/*
 * Does nothing on click, so pressing the button only closes the dialog, as AlertDialog buttons do
 * by default.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final SavePaymentsActivity activity;

    NoOpClickListener(SavePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
