package bradavik.app.amujamu.Activity.Book;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

/**
 * Behaves the same as BookingLoginGateListener, for a second button.
 */
class BookingAltLoginGateListener implements View.OnClickListener {

    BookingActivity activity;

    BookingAltLoginGateListener(BookingActivity activity) {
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
