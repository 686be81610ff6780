/*
 * Handles a failed login request by reading the server's error body as JSON and showing its
 * "message" field in an alert titled ERROR. The loading animation is hidden in every case.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final  SuggestionLogInActivity activity;

    LoginErrorListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        // Timeouts and connection failures carry no network response, so no alert appears; a body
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
