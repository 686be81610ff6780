package bradavik.app.amujamu.Activity.User;

/**
 * Logs the profile request's error; it shows no dialog and leaves the loading view alone.
 */
class UserLogInUserInfoErrorListener implements com.android.volley.Response.ErrorListener {

    final UserLogInActivity activity;

    UserLogInUserInfoErrorListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
