/*
 * Forwards a click to the payment activity's selectCashPayment, so the choice logic stays in the
 * activity.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class NextLevelConfirmListener implements View.OnClickListener {

    NextLevelBookingActivity activity;

    NextLevelConfirmListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectCashPayment();
    }
}
