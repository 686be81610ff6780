/*
 * Completes a successful signup the same way a login completes. It reads the token type, the
 * access token and the profile link, starts the countries, profile and cards fetches, then saves
 * both token parts to preferences. The loading animation is hidden afterwards, even on a parse
 * error.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class SignupSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final SuggestionLogInActivity activity;

    SignupSuccessListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data             = response.getJSONObject("data");
            String accessTokenType      = data.getString("tokenType");
            String accessToken          = data.getString("accessToken");
            // All three values are read before any fetch, so a response missing one of them starts
            // no request and saves no token.
            String profileUrl           = response.getJSONObject("links").getString("profile");
            activity.fetchCountries();
            activity.fetchWithAuth(profileUrl,accessTokenType,accessToken);
            activity.fetchCards(accessTokenType,accessToken);

            // Each token part is written by its own editor and applied asynchronously.
            SharedPreferences.Editor edit_type = activity.prefs.edit();
            edit_type.putString("token_type", accessTokenType);
            edit_type.apply();
            SharedPreferences.Editor edit_token = activity.prefs.edit();
            edit_token.putString("access_token", accessToken);
            edit_token.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingAnimation.setVisibility( View.GONE );
    }
}
