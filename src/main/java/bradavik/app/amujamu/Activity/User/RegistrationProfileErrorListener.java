/*
 * Error callback for the registration profile request. It only writes the error message to
 * Volley's debug log, which Volley emits only when its debug logging is on, and changes no screen
 * state.
 */
package bradavik.app.amujamu.Activity.User;

class RegistrationProfileErrorListener implements com.android.volley.Response.ErrorListener {
    final UserRegistrationActivity activity;

    RegistrationProfileErrorListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
