/*
 * Forwards a click to the payment activity's selectPayPal, so the choice logic stays in the
 * activity.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class NextLevelActionListener implements View.OnClickListener {

    NextLevelBookingActivity activity;

    NextLevelActionListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPayPal();
    }
}
