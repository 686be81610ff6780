/*
 * Completes a successful login. It reads the token type, the access token and the profile link
 * from the response, starts the countries, profile and cards fetches on the activity, then saves
 * both token parts to preferences. The loading animation is hidden afterwards even when parsing
 * fails.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final SuggestionLogInActivity activity;

    LoginSuccessListener(SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data                  = response.getJSONObject("data");
            String accessTokenType           = data.getString("tokenType");
            String accessToken               = data.getString("accessToken");
            // All three values are read before any fetch starts, so a response missing any of them
            // triggers no request and saves no token.
            String profileUrl                = response.getJSONObject("links").getString("profile");
            activity.fetchCountries();
            activity.fetchWithAuth(profileUrl,accessTokenType,accessToken);
            activity.fetchCards(accessTokenType,accessToken);

            // Two separate editors each apply one key, and both writes are asynchronous.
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
