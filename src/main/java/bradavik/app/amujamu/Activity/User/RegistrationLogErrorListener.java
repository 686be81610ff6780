/*
 * Only logs a failed request's message through VolleyLog.d, which prints only when Volley debug
 * logging is on. The screen, loader included, is left unchanged.
 */
package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegistrationLogErrorListener implements Response.ErrorListener {
    final UserRegistrationActivity activity;

    RegistrationLogErrorListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
