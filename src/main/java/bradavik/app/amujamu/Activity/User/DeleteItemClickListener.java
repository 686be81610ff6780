/*
 * Handles the positive button of a delete-card confirmation. It keeps the list position given at
 * construction and passes it to deleteCard when pressed.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final SavePaymentsActivity activity;
    final int index;

    DeleteItemClickListener(SavePaymentsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteCard(index);
    }
}
