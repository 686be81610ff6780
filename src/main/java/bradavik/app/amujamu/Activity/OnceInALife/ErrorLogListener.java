/*
 * Volley error handler for the login activity that writes the error message to Volley's debug log
 * and nothing more; the screen and preferences are untouched.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

class ErrorLogListener implements com.android.volley.Response.ErrorListener {
    final SuggestionLogInActivity activity;

    ErrorLogListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
