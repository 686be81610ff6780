/*
 * Builds Ad entries from the search-box reply and shows them in SearchBoxFragment's list, or shows
 * noLinkText when there are none. Each ad contributes its name and generatedCode, and its nested
 * site object contributes the url and name. A JSONException from any missing or mistyped field
 * shows the retry card, and the loader is hidden in every case.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.Ad;

class SearchBoxResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchBoxFragment fragment;

    SearchBoxResponseListener(SearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // A new list on each reply, so a reload never appends to old entries.
        fragment.searchBoxes = new ArrayList<Ad>();

        try {

            JSONObject obj = response.getJSONObject("data");
            JSONArray adsList = obj.getJSONArray("ads");

            for (int i = 0; i < adsList.length(); i++) {

                JSONObject rec = adsList.getJSONObject(i);

                // The value is discarded, but a missing or non-integer id still raises
                // JSONException and ends parsing.
                rec.getInt("id");
                String adName = rec.getString("name");
                String code = rec.getString("generatedCode");


                JSONObject site = rec.getJSONObject("site");

                String mainUrl = site.getString("url");
                String siteName = site.getString("name");

                // Constructor order is ad name, site name, site url, code; for example, an ad
                // whose site has a url and a name passes those two as the second and third
                // arguments.
                fragment.searchBoxes.add(new Ad(adName, siteName, mainUrl, code));

            }

            // An empty ads array hides the list and shows noLinkText, leaving the adapter
            // unchanged.
            if (adsList.length() < 1) {
                fragment.noLinkText.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {

                fragment.searchBoxAdapter.setData(fragment.searchBoxes, fragment.getContext());
                fragment.recyclerView.setAdapter(fragment.searchBoxAdapter);
                fragment.searchBoxAdapter.notifyDataSetChanged();

                fragment.noLinkText.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            e.printStackTrace();

            fragment.noResultCard.setVisibility(View.VISIBLE);
        }


        // Placed after the try and catch so the loader stops on success, empty data and failure
        // alike.
        fragment.loadingAnimation.setVisibility(View.GONE);

    }
}
