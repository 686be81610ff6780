/*
 * Click handler for a stored card's remove button; it asks the hosting SavePaymentsActivity to
 * confirm deleting the card by ID, and throws ClassCastException in any other activity.
 */
package app.adapter;

import android.view.View;

import app.model.UserProfile;
import bradavik.app.amujamu.Activity.User.SavePaymentsActivity;

class PaymentCardClickListener implements View.OnClickListener {
    final StoreCardAdapter adapter;
    final UserProfile card;

    PaymentCardClickListener(StoreCardAdapter adapter, UserProfile card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        ((SavePaymentsActivity) adapter.context).confirmDelete(card.getId());
    }
}
