/*
 * Dialog button handler for the review screen whose click has no effect, so the activity stays
 * open, unlike LeaveAReviewDialogListener, which finishes it.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class LeaveAReviewCancelListener implements android.content.DialogInterface.OnClickListener {

    final LeaveAReviewActivity activity;

    LeaveAReviewCancelListener(LeaveAReviewActivity leaveAReviewActivity) {
        this.activity = leaveAReviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
