/*
 * Handles the checkout tap on the booking screen. It switches the activity to booking mode instead
 * of cart mode. A logged-in user's booking is then submitted at once; otherwise the login screen
 * opens.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class BookingCheckoutClickListener implements View.OnClickListener {
    final BookingActivity activity;

    BookingCheckoutClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.bookMode = true;
        activity.cartMode = false;

        if (activity.loggedIn) {
            // Stores deleteCartItem as false before the submit. apply() updates the in-memory
            // preferences at once and writes them to disk in the background.
            SharedPreferences.Editor editor = activity.appPrefs.edit();
            editor.putBoolean("deleteCartItem", false);
            editor.apply();

            activity.submitBookingRequest();
        } else {
            // ask to login or sign up
            Intent loginIntent = new Intent(activity, UserLogInActivity.class);
            // startActivityForResult returns the login screen's result to the activity, tagged
            // with request code 100.
            activity.startActivityForResult(loginIntent, 100);
        }
    }
}
