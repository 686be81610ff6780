/*
 * Dialog button handler for the review screen: whichever button index it gets, a click closes the
 * review activity by finishing it.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class LeaveAReviewDialogListener implements android.content.DialogInterface.OnClickListener {

    final LeaveAReviewActivity activity;

    LeaveAReviewDialogListener(LeaveAReviewActivity leaveAReviewActivity) {
        this.activity = leaveAReviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }
}
