/*
 * Fills the fragment's ad list from a server reply and switches its views to match. Each entry
 * under data.ads becomes an Ad built from its name, generated code and its site's url and name. An
 * empty array shows the no-links text, a non-empty one feeds the adapter and shows the list, and a
 * malformed reply shows the no-result card. The loading view is hidden at the end in each of these
 * cases.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.Ad;
import com.android.volley.Response;

class AdsResponseListener implements Response.Listener<JSONObject> {
    final ImageLinksFragment owner;

    AdsResponseListener(final ImageLinksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final JSONObject response) {
        // The list is replaced before parsing, so a malformed reply leaves only the ads parsed
        // before the failure.
        owner.ads = new ArrayList<>();
        try {
            // Throws when data or ads is missing, which goes to the catch below.
            final JSONArray ads = response.getJSONObject("data").getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                final JSONObject adJson = ads.getJSONObject(i);
                final int id_ad = adJson.getInt("id");
                final String name = adJson.getString("name");
                final String generatedCode = adJson.getString("generatedCode");
                final JSONObject siteJson = adJson.getJSONObject("site");
                final String site_url = siteJson.getString("url");
                final String site_name = siteJson.getString("name");
                // The Ad gets the ad name, site name, site url and generated code in that order.
                owner.ads.add(new Ad(name, site_name, site_url, generatedCode));
            }
            // An empty array hides the list and shows the no-links text instead.
            if (ads.length() < 1) {
                owner.noLinkText.setVisibility(View.VISIBLE);
                owner.recyclerView.setVisibility(View.GONE);
            } else {
                // Data is handed to the adapter before it is attached and redrawn, so the first
                // layout already has the new ads.
                owner.adapter.setData(owner.ads, owner.getContext());
                owner.recyclerView.setAdapter(owner.adapter);
                owner.adapter.notifyDataSetChanged();
                owner.noLinkText.setVisibility(View.GONE);
                owner.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.noResultCard.setVisibility(View.VISIBLE);
        }
        // Runs after both the success and the JSON-error paths.
        owner.loadingView.setVisibility(View.GONE);
    }
}
