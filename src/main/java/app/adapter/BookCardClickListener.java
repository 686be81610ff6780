/*
 * Click handler for a stored card's pay button that forwards the card's phone and first-name
 * fields, with an empty third argument, to the booking activity.
 */
package app.adapter;

import android.view.View;

import app.model.UserProfile;
import bradavik.app.amujamu.Activity.Book.NextLevelBookingActivity;

class BookCardClickListener implements View.OnClickListener {
    final StoreCardAdapter adapter;
    final UserProfile card;

    BookCardClickListener(StoreCardAdapter adapter, UserProfile card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        ((NextLevelBookingActivity) adapter.context).startStoredCardPayment(card.getPhone(),card.getFirstName(),"");
    }
}
