package bradavik.app.amujamu.Activity.User;

/**
 * Despite its name, this shows no dialog and leaves the loading view alone.
 */
class UserLogInErrorDialogListener implements com.android.volley.Response.ErrorListener {

    final UserLogInActivity activity;

    UserLogInErrorDialogListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
