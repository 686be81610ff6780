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
        if (activity.loggedIn) {
            // In cart mode the cart request is sent, not a booking request.
            activity.bookMode = false;
            activity.cartMode = true;
            activity.submitCartRequest();
        } else {
            Intent loginIntent = new Intent(activity, UserLogInActivity.class);
            activity.startActivityForResult(loginIntent, 100);
        }
    }
}
