/*
 * Response callback for the featured tours request. It rebuilds SearchActivity's suggestedTours
 * from the reply's data array and pushes that list into tourTagView, then reveals the suggestion
 * view.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.model.SearchItem;

/**
 * Fills the featured tour tags from the "data" array; each tag shows the tour's name.
 */
class SearchFeaturedToursListener implements Response.Listener<JSONObject> {
    final SearchActivity activity;

    SearchFeaturedToursListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The list is replaced, not cleared, so a second response never adds to the old tags.
        activity.suggestedTours = new ArrayList<SearchItem>();
        try {
            JSONArray array = response.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject tour = array.getJSONObject(i);
                activity.suggestedTours.add(new SearchItem(tour.getInt("id"), tour.getString("name"), tour.getString("thumbnailImageUrl"), 0));
            }
        } catch (JSONException e) {
            // A parse error ends the loop but not the method, so the tours parsed before the bad
            // entry are still shown; without a data array no tags appear.
            e.printStackTrace();
        }
        activity.tourTagView.setTags(activity.suggestedTours, SearchItem::getName);
        // Shown even when the list is empty.
        activity.suggestionView.setVisibility(View.VISIBLE);
    }
}
