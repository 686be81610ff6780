/*
 * Forwards a click straight to the success activity's openTicketPdf; the listener keeps no state
 * of its own besides the activity.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class SuccessBookingRefreshListener implements View.OnClickListener {

    SuccessBookingActivity activity;

    SuccessBookingRefreshListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTicketPdf();
    }
}
