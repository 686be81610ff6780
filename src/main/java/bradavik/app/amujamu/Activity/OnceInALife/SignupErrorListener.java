/*
 * Turns a failed signup response into an alert titled ERROR that shows the server's "message"
 * text, then hides the loading animation in every case.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class SignupErrorListener implements com.android.volley.Response.ErrorListener {
    final  SuggestionLogInActivity activity;

    SignupErrorListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        // Timeouts and connection failures have no network response, so no alert appears; a body
        // that isn't JSON or lacks "message" is printed and skipped.
        if (networkResponse != null && networkResponse.data != null) {
            // The bytes are decoded with the platform's default charset.
            String json = new String(networkResponse.data);
            try {
                JSONObject responseObj = new JSONObject( json );
                String message = responseObj.getString("message");
                activity.showAlert("ERROR",message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.loadingAnimation.setVisibility( View.GONE );
    }
}
