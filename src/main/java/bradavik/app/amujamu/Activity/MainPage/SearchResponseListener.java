/*
 * Parses the destination-suggestion response for SearchActivity. It fills suggestedDestinations
 * with id, name, feature image and tour count, then hands the list to the tag view, which uses
 * SearchTagTransfer for labels, and shows the suggestion view.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.SearchItem;

class SearchResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchActivity activity;

    SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The list is replaced on each response, so old suggestions never carry over.
        activity.suggestedDestinations = new ArrayList<SearchItem>();
        try {
            JSONArray array = response.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                int id = jsonObject.getInt("id");
                String name = jsonObject.getString("name");
                int tour = jsonObject.getInt("tourCount");
                JSONObject imageObject = jsonObject.getJSONObject("image");
                String image = imageObject.getString("featureImage");

                activity.suggestedDestinations.add(new SearchItem(id, name, image, tour));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a parse error, so the suggestion view becomes visible with whatever
        // was parsed.
        activity.destinationTagView.setTags(activity.suggestedDestinations, new SearchTagTransfer(this));
        activity.suggestionView.setVisibility(View.VISIBLE);

    }
}
