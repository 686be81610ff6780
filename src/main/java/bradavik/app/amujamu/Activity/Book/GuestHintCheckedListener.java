/*
 * Switches the hints of the first name, family name and email fields between guest wording and the
 * user's own wording whenever the checked state changes.
 */
package bradavik.app.amujamu.Activity.Book;

import android.widget.CompoundButton;

class GuestHintCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NextLevelBookingActivity activity;

    GuestHintCheckedListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads guestCheckBox directly rather than the isChecked argument, so the hints follow
        // that checkbox even if this listener is attached to another button.
        if (activity.guestCheckBox.isChecked()) {
            activity.firstNameLayout.setHint("Guest's First Name (as on Travel Document)");
            activity.lastNameLayout.setHint("Guest's Family Name (as on Travel Document)");
            activity.emailLayout.setHint("Guest's Email (To Receive Voucher)");
        } else {
            activity.firstNameLayout.setHint("First Name (as on Travel Document)");
            activity.lastNameLayout.setHint("Family Name (as on Travel Document)");
            activity.emailLayout.setHint("Email (To Receive Voucher)");
        }
    }
}
