/*
 * Parses the text-ads reply, expected as an "ads" array inside a "data" object, into Ad objects
 * and refreshes TextLinksFragment's list. Each ad needs "id", "name", "generatedCode" and a "site"
 * object with "url" and "name". Any missing key throws JSONException, which skips the adapter
 * update and shows the no-result card. The loading animation is hidden after both the success and
 * the JSONException path.
 */
package app.ads;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.Ad;

class TextAdsResponseListener implements Response.Listener<JSONObject> {

    final TextLinksFragment fragment;

    TextAdsResponseListener(TextLinksFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Reset first, so one reply never appends to an earlier one; after a failure partway
        // through the array, the list holds only the ads parsed before it and is not given to the
        // adapter.
        fragment.textAds = new ArrayList<>();
        try {
            JSONObject reader = response.getJSONObject("data");

            JSONArray adser = reader.getJSONArray("ads");
            for (int k = 0; k < adser.length(); k++) {

                JSONObject adsReader = adser.getJSONObject(k);

                int bannerId = adsReader.getInt("id");
                String bannerName = adsReader.getString("name");
                String bannerCode = adsReader.getString("generatedCode");
                JSONObject site = adsReader.getJSONObject("site");
                String url = site.getString("url");
                String urlName = site.getString("name");

                fragment.textAds.add(new Ad(bannerName, urlName, url, bannerCode));

            }

            // An empty "ads" array shows the no-link text and hides the list, and leaves the
            // adapter's earlier data in place.
            if (adser.length() < 1) {

                fragment.noLinkText.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {

                fragment.adapter.setData(fragment.textAds, fragment.getContext());
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
                fragment.noLinkText.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            fragment.noResultCard.setVisibility(View.VISIBLE);
        }
        fragment.loadingView.setVisibility(View.GONE);
    }
}
