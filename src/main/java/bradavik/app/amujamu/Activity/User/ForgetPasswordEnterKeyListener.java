package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.VolleyLog;

class ForgetPasswordEnterKeyListener implements TextView.OnEditorActionListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordEnterKeyListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Because && binds tighter than ||, Done submits even when event is null. Returning false
     * leaves the action to the system in both cases.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // If triggered by an enter key, this is the event; otherwise, this is null.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            // Enter pressed
            Log.i(VolleyLog.TAG, "Enter pressed");

            activity.attemptSubmit();
        }
        // Let system handle all other null KeyEvents
        return false;
    }
}
