/*
 * Handles a successful login response. It reads the token type and access token from data and the
 * profile link from links, starts the follow-up loads on the login activity, then stores both
 * tokens in the activity's shared preferences. A missing field skips the rest of the try block, so
 * nothing is loaded or stored, but the loading view is hidden either way.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class LoginSuccessListener implements Listener<JSONObject> {

    final UserLogInActivity activity;

    LoginSuccessListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            String tokenType = data.getString("tokenType");
            String accessToken = data.getString("accessToken");

            JSONObject links = response.getJSONObject("links");
            String profileUrl = links.getString("profile");

            // Each call receives the tokens as arguments, and the preferences are written only
            // after all four calls return.
            activity.loadCountries();
            activity.fetchProfile(profileUrl, tokenType, accessToken);
            activity.loadCards(tokenType, accessToken);
            activity.loadFavorites(tokenType, accessToken);

            // Two separate edits, each applied on its own. The token_type and access_token keys
            // are the same ones the registration success listener writes.
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("token_type", tokenType);
            editor.apply();

            editor = activity.preferences.edit();
            editor.putString("access_token", accessToken);
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
