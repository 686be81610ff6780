/*
 * Switches the payment screen to the stored-card panel: only that panel and the pay button are
 * shown, the card, paypal and cash mode flags are cleared, hasCards is set and the store-card box
 * is unchecked.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class NextLevelOtherTabListener implements View.OnClickListener {

    NextLevelBookingActivity activity;

    NextLevelOtherTabListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.creditCardLayout.setVisibility(View.GONE);
        activity.storeCardLayout.setVisibility(View.VISIBLE);
        activity.payPalLayout.setVisibility(View.GONE);
        activity.cashPaymentLayout.setVisibility(View.GONE);
        activity.payNowButton.setVisibility(View.VISIBLE);

        activity.cardPaymentMode = false;
        activity.payPalMode = false;
        activity.cashPaymentMode = false;
        activity.hasCards = true;

        activity.storeCardCheckBox.setChecked(false);
    }
}
