package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When error data is present and parses as JSON with a "message" field, that message is shown in
 * an alert. Otherwise only the loading animation is hidden.
 */
class LoginErrorListener implements c.b.a.s.a_2 {
    final  SuggestionLogInActivity activity;

    LoginErrorListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void a(c.b.a.x error) {

        c.b.a.m networkResponse = error.a;
        if (networkResponse != null && networkResponse.b != null) {
            String json = new String(networkResponse.b);
            try {
                JSONObject responseObj = new JSONObject( json );
                String message = responseObj.getString("message");
                activity.showAlert("ERROR",message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not an alert was shown.
        activity.loadingAnimation.setVisibility( View.GONE );
    }
}
