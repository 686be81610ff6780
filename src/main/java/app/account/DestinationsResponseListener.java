/*
 * Parses a destinations JSON response for DestinationFragment. Each destination with at least one
 * tour becomes a PriceQuote, appended to the fragment's destinations list. After parsing, the
 * listener always reattaches and refreshes the adapter and hides the loading animation.
 * noResultCard appears only when a JSONException stopped the parse.
 */
package app.account;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PriceQuote;

class DestinationsResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final DestinationFragment fragment;

    DestinationsResponseListener(DestinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        boolean parsed = false;
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject quotes = data.getJSONObject(i);
                int destinationId = quotes.getInt("id");
                String destinationName = quotes.getString("name");
                JSONObject image = quotes.getJSONObject("image");
                String destinationImageUrl = image.getString("featureImage");

                String country = quotes.getString("country");
                int toursCount = quotes.getInt("tourCount");

                // The weather keys are required like the others; a missing one throws
                // JSONException and ends the parse.
                JSONObject weatherInfo = quotes.getJSONObject("weatherInfo");
                double temperature = weatherInfo.getDouble("temperature");

                String weatherStatus = weatherInfo.getString("weatherStatus");
                String weatherIcon = weatherInfo.getString("icon");

                // Destinations with a tourCount of 0 are skipped.
                if (toursCount != 0) {
                    PriceQuote quote = new PriceQuote("destinations", destinationName, destinationImageUrl, destinationId, country, toursCount, temperature);
                    // Appends to the fragment's existing list; entries already in it stay.
                    fragment.destinations.add(quote);
                }
            }
            fragment.destinationAdapter.setData(fragment.destinations, fragment.getActivity());
            // Set only after every entry has parsed; it decides noResultCard's visibility below.
            parsed = true;


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("NSON error", e.getMessage());
        }
        fragment.destinationList.setAdapter(fragment.destinationAdapter);
        fragment.destinationAdapter.notifyDataSetChanged();
        fragment.loadingAnimation.setVisibility(View.GONE);
        fragment.noResultCard.setVisibility(parsed ? View.GONE : View.VISIBLE);

    }
}
