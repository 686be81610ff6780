/*
 * Turns a pending-commission response into Commission rows on PendingCommissionFragment and
 * chooses between the list and the no-data layout. The "data" array holds one entry per item, each
 * with id, name, status and a nested "commissions" array, and every entry becomes exactly one
 * Commission. Whether parsing succeeds or fails, the loader is hidden at the end.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.Commission;

class PendingCommissionResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final PendingCommissionFragment fragment;

    PendingCommissionResponseListener(PendingCommissionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        // A fresh list per response keeps rows from an earlier month out of the new result; the
        // adapter only receives it once parsing completes.
        fragment.commissions = new ArrayList<>();
        try {
            JSONArray array = response.getJSONArray("data");
            int id = 0;
            String name = "", status = "",yearMonth = "";
            boolean hasCommissions = false;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                id = object.getInt("id");
                name = object.getString("name");
                status = object.getString("status");

                JSONArray commissions = object.getJSONArray("commissions");
                // An entry whose commissions array is empty keeps these defaults, so it still
                // yields a row with amount 0 and month "1", which CommissionAdapter shows as
                // January.
                String year = "1",month = "1";
                double amount = 0;

                // Each pass overwrites year, month and amount, so the row keeps the last element's
                // values: with elements for months "04" and "05", the row shows "05" and that
                // element's amount.
                for(int j = 0; j < commissions.length(); j++)
                {
                    JSONObject object1 = commissions.getJSONObject(j);
                    yearMonth = object1.getString("yearMonth");
                    // The first space-separated part is taken as the year and the second as the
                    // month; the month stays a string such as "05", which CommissionAdapter later
                    // parses to index 4, "May".
                    String yearMonthArray[] = yearMonth.split(" ");
                    year = yearMonthArray[0];
                    month = yearMonthArray[1];
                    amount = object1.getDouble("amount");
                }
                fragment.commissions.add(new Commission(id, name, month, year, status, amount));
                hasCommissions |= commissions.length() > 0;
            }
            // The no-data layout shows only when no entry has commissions, as with an empty "data".
            if(!hasCommissions)
            {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
            else
            {
                fragment.noDataLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
            // The month button stays, with or without data, so another month can be picked.
            fragment.selectDateButton.setVisibility(View.VISIBLE);
            fragment.adapter.setData(fragment.commissions, fragment.getContext());
            // The adapter is set again and notified, so the list redraws with the new rows.
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // After a JSONException, commissions may hold part of the rows, but the adapter never
            // receives them; only the retry card is shown.
            fragment.noResultCard.setVisibility(View.VISIBLE);
        }

        fragment.loadingView.setVisibility(View.GONE);
    }
}
