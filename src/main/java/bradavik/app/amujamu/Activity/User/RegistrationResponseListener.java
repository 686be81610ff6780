/*
 * After a successful registration, reads the token type, access token and profile link, and starts
 * the countries, profile and cards loads. It then saves both token parts to preferences.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RegistrationResponseListener implements Response.Listener<JSONObject> {
    final UserRegistrationActivity activity;

    RegistrationResponseListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing tokenType, accessToken or links.profile throws before any load starts or
            // anything is saved.
            JSONObject authData = response.getJSONObject("data");
            String tokenType = authData.getString("tokenType");
            String accessToken = authData.getString("accessToken");
            String profileUrl = response.getJSONObject("links").getString("profile");
            activity.loadCountries();
            // fetchProfile and loadCards receive the tokens as arguments, before the tokens are
            // written to preferences below.
            activity.fetchProfile(profileUrl, tokenType, accessToken);
            activity.loadCards(tokenType, accessToken);
            SharedPreferences.Editor editor = activity.preferences.edit();
            // Saved under "token_type" and "access_token", the keys SavePaymentsActivity reads in
            // its onCreate.
            editor.putString("token_type", tokenType);
            editor.apply();
            SharedPreferences.Editor accessEditor = activity.preferences.edit();
            accessEditor.putString("access_token", accessToken);
            accessEditor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on success and parse failure alike.
        activity.loadingView.setVisibility(View.GONE);
        activity.noInternetText.setVisibility(View.GONE);
    }
}
