/*
 * Switches the payment screen to the card-entry panel and hides the other three panels. It marks
 * card mode and the payment tab as chosen, clears hasCards and ticks the store-card box.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class NextLevelPaymentTabListener implements View.OnClickListener {

    NextLevelBookingActivity activity;

    NextLevelPaymentTabListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.creditCardLayout.setVisibility(View.VISIBLE);
        activity.storeCardLayout.setVisibility(View.GONE);
        activity.payPalLayout.setVisibility(View.GONE);
        activity.cashPaymentLayout.setVisibility(View.GONE);
        activity.payNowButton.setVisibility(View.VISIBLE);

        // payPalMode and cashPaymentMode are left as they were.
        activity.cardPaymentMode = true;
        activity.paymentTabSelected = true;
        activity.hasCards = false;

        activity.storeCardCheckBox.setChecked(true);
    }
}
