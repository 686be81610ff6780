/*
 * Stores the affiliate referral code once the site-id lookup succeeds. The code joins the location
 * and tour ids taken from the link with the returned sid.
 */
package app.account;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class ReferralResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment home;
    final String locationId;
    final String tourId;

    ReferralResponseListener(HomeFragment home, String locationId, String tourId) {
        this.home = home;
        this.locationId = locationId;
        this.tourId = tourId;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int sid = response.getInt("sid");
            SharedPreferences.Editor editor = home.preferences.edit();
            // Example: location 3, sid 42 and tour 2 give "L-3:S-42:T-2". A missing sid throws
            // before this line and leaves any earlier code untouched.
            editor.putString("referralCode", "L-" + locationId + ":S-" + sid + ":T-" + tourId);
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
