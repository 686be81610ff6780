/*
 * Starts a log-in attempt when the keyboard on the log-in form sends Enter or its done action.
 */
package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyEditorActionListener implements TextView.OnEditorActionListener {
    final UserLogInActivity activity;

    EnterKeyEditorActionListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // 66 is the Enter key code, 6 the IME "done" action
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || id == 6) {
            Log.i(com.android.volley.VolleyLog.TAG, "Enter pressed");
            activity.attemptLogIn();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the attempt has started.
        return false;
    }
}
