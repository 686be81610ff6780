/*
 * Keeps the create account button enabled only while the terms box is checked, and shows a long
 * toast each time the box is found unchecked.
 */
package bradavik.app.amujamu.Activity.User;

import android.widget.CompoundButton;
import android.widget.Toast;

class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final UserRegistrationActivity activity;

    TermsCheckedChangeListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state comes from acceptCheckBox itself, not from the buttonView or isChecked
        // arguments.
        if (activity.acceptCheckBox.isChecked()) {
            activity.createAccountButton.setEnabled(true);
        } else {
            Toast.makeText(activity.getApplicationContext(), "You need to accept Terms & Conditions to Sign Up", Toast.LENGTH_LONG).show();
            activity.createAccountButton.setEnabled(false);
        }
    }
}
