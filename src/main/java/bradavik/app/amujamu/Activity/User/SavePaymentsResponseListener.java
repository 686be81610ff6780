/*
 * Turns the response's "data" array into UserProfile entries for the saved-cards list. It also
 * caches the raw array under "mycards" in the activity's preferences and switches between the list
 * and the no-cards text. The adapter is attached, refreshed and the loader hidden whether or not
 * parsing succeeds.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;

class SavePaymentsResponseListener implements Response.Listener<JSONObject> {
    final SavePaymentsActivity activity;

    SavePaymentsResponseListener(SavePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A new list replaces the old one on every response, so repeated loads do not accumulate
        // cards.
        this.activity.cards = new ArrayList<>();
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                int id = object.getInt("id");
                String cardHolderName = object.getString("cardHolderName");
                String maskedCardNumber = object.getString("maskedCardNumber");
                String storedCardUniqueId = object.getString("storedCardUniqueId");
                String cardType = object.getString("cardType");
                // The last two constructor arguments are false and true for every card built here.
                UserProfile profile = new UserProfile(id, cardHolderName, maskedCardNumber, storedCardUniqueId, cardType, false, true);
                this.activity.cards.add(profile);
            }
            this.activity.cardsAdapter.setData(this.activity.cards, this.activity);
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            editor.putString("mycards", data.toString());
            editor.apply();
            // An empty array shows noCardText and hides the list. A non-empty one shows the list,
            // but leaves noCardText visible if an earlier empty load had shown it.
            if (data.length() > 0) {
                this.activity.cardsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                this.activity.noCardText.setVisibility(View.VISIBLE);
                this.activity.cardsRecyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON error, so the adapter is always attached and refreshed and the
        // loader hidden.
        this.activity.cardsRecyclerView.setAdapter(this.activity.cardsAdapter);
        this.activity.cardsAdapter.notifyDataSetChanged();
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
