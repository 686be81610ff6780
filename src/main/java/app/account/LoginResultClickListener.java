/*
 * Starts UserLogInActivity from BookingFragment with request code 100, so the result comes back to
 * that fragment's onActivityResult under that code.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class LoginResultClickListener implements View.OnClickListener {
    final BookingFragment section;

    LoginResultClickListener(BookingFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.section.getContext(), UserLogInActivity.class);
        this.section.startActivityForResult(i, 100);
    }
}
