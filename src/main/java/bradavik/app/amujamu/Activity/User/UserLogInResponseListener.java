/*
 * Handles a successful login reply: it reads the token type, access token and profile link, starts
 * the country, profile and card loads with that token, stores both token parts in shared
 * preferences, and hides the loading view.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class UserLogInResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final UserLogInActivity activity;

    UserLogInResponseListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONObject obj=response.getJSONObject("data");

            String tokenType=obj.getString("tokenType");
            String accessToken=obj.getString("accessToken");
            JSONObject links=response.getJSONObject("links");
            String profileUrl=links.getString("profile");

            // The token goes to the loads as arguments because it is written to preferences only
            // further down.
            activity.loadCountries();
            activity.fetchProfile(profileUrl, tokenType, accessToken);
            activity.loadCards(tokenType, accessToken);

            SharedPreferences.Editor tTokenEditor = activity.preferences.edit();
            tTokenEditor.putString("token_type",tokenType);
            tTokenEditor.apply();

            SharedPreferences.Editor aTokenEditor = activity.preferences.edit();
            aTokenEditor.putString("access_token",accessToken);
            aTokenEditor.apply();
        }catch (JSONException e)
        {e.printStackTrace();}

        // A malformed reply starts no loads and stores no token, yet the loading view is still
        // hidden.
        activity.loadingView.setVisibility(View.GONE);
    }
}
