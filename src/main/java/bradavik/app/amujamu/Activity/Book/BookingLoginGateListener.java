package bradavik.app.amujamu.Activity.Book;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

/**
 * Adds the current selection to the cart, sending guests to login first.
 */
class BookingLoginGateListener implements View.OnClickListener {

    BookingActivity activity;

    BookingLoginGateListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In cart mode the cart request is sent, not a booking request; set before the login
        // check, so the mode is already cart when the login result returns.
        activity.bookMode = false;
        activity.cartMode = true;
        if (activity.loggedIn) {
            activity.submitCartRequest();
        } else {
            Intent loginIntent = new Intent(activity, UserLogInActivity.class);
            activity.startActivityForResult(loginIntent, 100);
        }
    }
}
