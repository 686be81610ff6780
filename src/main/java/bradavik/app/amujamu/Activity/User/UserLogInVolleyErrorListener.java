/*
 * Error handler for login-screen requests that writes the error message to Volley's debug log; it
 * hides no loading view and shows nothing to the user.
 */
package bradavik.app.amujamu.Activity.User;

class UserLogInVolleyErrorListener implements com.android.volley.Response.ErrorListener {

    final UserLogInActivity activity;

    UserLogInVolleyErrorListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
