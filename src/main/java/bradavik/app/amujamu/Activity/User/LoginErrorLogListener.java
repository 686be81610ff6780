/*
 * Error handler that only passes the failure text to VolleyLog.d and changes nothing on screen.
 */
package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class LoginErrorLogListener implements Response.ErrorListener {
    final UserLogInActivity activity;

    LoginErrorLogListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
