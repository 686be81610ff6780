/*
 * Forwards a click to the payment activity's selectCardPayment, so the choice logic stays in the
 * activity.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class NextLevelRefreshListener implements View.OnClickListener {

    NextLevelBookingActivity activity;

    NextLevelRefreshListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectCardPayment();
    }
}
