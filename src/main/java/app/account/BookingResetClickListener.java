/*
 * Handles a click that leaves the info screen: it hides the info layout, clears the first-launch
 * flag and re-enables every filter button, then loads the paid bookings when the user is logged in
 * and online.
 */
package app.account;

import android.view.View;
import android.widget.RadioButton;

class BookingResetClickListener implements View.OnClickListener {
    final BookingFragment owner;

    BookingResetClickListener(BookingFragment bookingFragment) {
        this.owner = bookingFragment;
    }

    @Override
    public void onClick(View v) {
        owner.infoLayout.setVisibility(View.GONE);
        owner.connectivity.setFirstTimeLaunch(false);

        // Each child is cast to RadioButton, so any other child type in the group would throw
        // ClassCastException.
        for (int i = 0; i < owner.bookingRadioGroup.getChildCount(); i++) {
            ((RadioButton) owner.bookingRadioGroup.getChildAt(i)).setEnabled(true);
        }

        if (owner.loggedIn) {
            if (!owner.networkHelper.isNetworkConnected()) {
                owner.noInternetDialog.show();
                owner.noResultCard.setVisibility(View.VISIBLE);
            } else {
                owner.loadBookings("https://manage.travel-app.example/api/v2/user/mybookings/paid");
            }
        }
    }
}
