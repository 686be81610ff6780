/*
 * Turns the commission reply into one Commission per site and refreshes EarnedCommissionFragment's
 * list. The reply is an array under "data" with one object per site. Each site's "commissions"
 * array is scanned, and only its last entry's year, month and amount are kept. A site with no
 * entries gets month "1", year "1" and amount 0.0. The no-data layout replaces the list only when
 * no site had any entry. A JSONException shows the no-result card and skips the adapter update.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.Commission;

class EarnedCommissionListener implements Response.Listener<JSONObject> {
    final EarnedCommissionFragment fragment;

    EarnedCommissionListener(final EarnedCommissionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Logs the whole reply at error level before any parsing.
        Log.e("commission", response.toString());

        // Replaced on each reply; a failure partway through leaves only the sites parsed so far,
        // and these never reach the adapter.
        fragment.commissions = new ArrayList<>();
        try {

            JSONArray dataArr = response.getJSONArray("data");
            boolean hasCommissions = false;

            for (int i = 0 ; i < dataArr.length(); i++){

                JSONObject dataObj = dataArr.getJSONObject(i);

                int siteId = dataObj.getInt("id");
                String siteName = dataObj.getString("name");

                String status = dataObj.getString("status");

                JSONArray commissonArr = dataObj.getJSONArray("commissions");

                String month = "1";
                String year = "1";
                double amount = 0.0;

                for (int j = 0 ; j < commissonArr.length(); j++){

                    JSONObject commissonObj = commissonArr.getJSONObject(j);
                    String yearMonth = commissonObj.getString("yearMonth");

                    // "yearMonth" must hold the year, a space, then the month; the first two
                    // space-separated parts become the year and month strings.
                    String[] yearMonthArr = yearMonth.split(" ");

                    year = yearMonthArr[0];
                    month = yearMonthArr[1];

                    amount = commissonObj.getDouble("amount");
                }

                fragment.commissions.add(new Commission(siteId, siteName, month, year, status, amount));
                // Turns true once any site has at least one entry; sites with an empty array still
                // add a row to the list.
                hasCommissions |= commissonArr.length() > 0;
            }

            // The no-data layout shows only when no site has commissions, as with an empty "data".
            if (!hasCommissions){

                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
            else {

                fragment.noDataLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
            // The month button stays, with or without data, so another month can be picked.
            fragment.selectDateButton.setVisibility(View.VISIBLE);

            // Runs for empty and non-empty replies alike, so rows from an earlier month are
            // replaced even when the list is hidden.
            fragment.adapter.setData(fragment.commissions, fragment.getContext());
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            fragment.noResultCard.setVisibility(View.VISIBLE);
        }
        // Runs after both the success path and the JSONException path.
        fragment.loadingView.setVisibility(View.GONE);
    }
}
