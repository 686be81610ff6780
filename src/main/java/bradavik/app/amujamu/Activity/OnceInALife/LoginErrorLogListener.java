/*
 * Writes a failed request's message to Volley's debug log for the login activity and does nothing
 * else, so the loading animation and screen stay as they were.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

class LoginErrorLogListener implements com.android.volley.Response.ErrorListener {

    final SuggestionLogInActivity activity;

    LoginErrorLogListener( SuggestionLogInActivity suggestionLogInActivity ) {
        activity = suggestionLogInActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
