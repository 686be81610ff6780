/*
 * Rebuilds SearchResultActivity's destinationLabels from the "name" field of each item in the
 * response's "data" array.
 */
package bradavik.app.amujamu.Activity.MainPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResultNamesResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final SearchResultActivity activity;

	SearchResultNamesResponseListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			JSONArray array = response.getJSONArray("data");
			// The list is cleared only after "data" is found. A response without it leaves the old
			// labels in place.
			activity.destinationLabels.clear();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);

				String label = jsonObject.getString("name");

				activity.destinationLabels.add(label);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
