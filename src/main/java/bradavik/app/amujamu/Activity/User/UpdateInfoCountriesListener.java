/*
 * Fills the profile screen's country list from a server reply: a "Select a country" placeholder
 * with code "0" goes first, then each entry's "name" and "a3Code" are appended in step, so
 * countryNames index i pairs with countryCodes index i; then the adapter is refreshed, the loader
 * hidden and selectCountry called.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateInfoCountriesListener implements com.android.volley.Response.Listener<JSONObject> {

    final UserUpdateInfoActivity activity;

    UpdateInfoCountriesListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {



        try {
            JSONArray data = response.getJSONArray("data");

            activity.countryNames.add("Select a country");
            activity.countryCodes.add("0");

            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);

                String name=obj.getString("name");
                // Both fields are read before either list is touched, so an entry missing one of
                // them cannot leave the two lists uneven.
                String code=obj.getString("a3Code");

                activity.countryNames.add(name);
                activity.countryCodes.add(code);

            }

            activity.countryAdapter.notifyDataSetChanged();
            activity.loader.setVisibility(View.GONE);

            activity.selectCountry();



        } catch (JSONException e) {
            // The rows added before the failure are still shown, but selectCountry is not run.
            e.printStackTrace();
            activity.countryAdapter.notifyDataSetChanged();
            activity.loader.setVisibility(View.GONE);
            Toast.makeText(activity, "Could not load the country list", Toast.LENGTH_SHORT).show();
        }
    }
}
