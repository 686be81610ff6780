/*
 * Saves a reply's data array in sessionPrefs as a JSON string under "mycards". It then has the
 * activity rebuild its card list from that stored value through loadStoredCards.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class CardsResponseListener implements Listener<JSONObject> {
    final NextLevelBookingActivity activity;

    CardsResponseListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray cardInfo = response.getJSONArray("data");
            SharedPreferences.Editor editor;
            editor = activity.sessionPrefs.edit();
            editor.putString("mycards", cardInfo.toString());
            // apply() updates the in-memory preferences at once, so loadStoredCards below reads
            // the new "mycards" value even before the disk write finishes.
            editor.apply();

            activity.loadStoredCards();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
