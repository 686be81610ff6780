/*
 * Handles a successful sign-up. It reads the tokens from data and the profile link from links,
 * starts the country, profile and card loads, logs a sign_up analytics event tagged with the
 * method given at construction, then stores both tokens in shared preferences. A JSON error skips
 * everything after the failing read, and the loading view is hidden either way.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class RegistrationSuccessListener implements Listener<JSONObject> {

    final UserRegistrationActivity activity;
    final String method;

    RegistrationSuccessListener(UserRegistrationActivity activity, String method) {
        this.activity = activity;
        this.method = method;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            String tokenType = data.getString("tokenType");
            String accessToken = data.getString("accessToken");

            JSONObject links = response.getJSONObject("links");
            String profileUrl = links.getString("profile");

            activity.loadCountries();
            activity.fetchProfile(profileUrl, tokenType, accessToken);
            activity.loadCards(tokenType, accessToken);

            // Logging comes after the three loads start, so a missing profile link also means no
            // sign_up event.
            Bundle params = new Bundle();
            params.putString("method", method);
            activity.analytics.logEvent("sign_up", params);

            // These are the same token_type and access_token keys the login success listener
            // writes.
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
