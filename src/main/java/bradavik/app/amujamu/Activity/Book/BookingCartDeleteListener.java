/*
 * Handles a click that switches the booking screen to booking mode. A logged-in user has the
 * booking request sent at once; anyone else is sent to the login screen first. The mode flags are
 * already set when the login result comes back under request code 100.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class BookingCartDeleteListener implements View.OnClickListener {

    BookingActivity activity;

    BookingCartDeleteListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bookMode = true;
        activity.cartMode = false;
        if (activity.loggedIn) {
            SharedPreferences.Editor editor = activity.appPrefs.edit();
            editor.putBoolean("deleteCartItem", false);
            editor.apply();
            activity.submitBookingRequest();
        } else {
            Intent loginIntent = new Intent(activity, UserLogInActivity.class);
            activity.startActivityForResult(loginIntent, 100);
        }
    }
}
