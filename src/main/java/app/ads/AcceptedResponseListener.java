/*
 * Turns the accepted-transactions JSON reply into AffiliationTransaction rows on the owning
 * fragment and switches its list, empty-state and error views. Affiliate id, name, year and month
 * are read once from the data object and copied into every row, and the currency is always THB. A
 * missing or mistyped field stops parsing and shows the no-result card; the loader is hidden in
 * both cases.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.AffiliationTransaction;

class AcceptedResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final AcceptedTransactionFragment fragment;

    AcceptedResponseListener(AcceptedTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Replaced on each reply, so rows from an earlier load never pile up.
        fragment.transactions = new ArrayList<AffiliationTransaction>();
        try {

            JSONObject data = response.getJSONObject("data");

            int affiliateId = data.getInt("id");
            String affiliateName = data.getString("name");
            String transactionYear = data.getString("year");
            String transactionMonth = data.getString("month");


            JSONArray transactions = data.getJSONArray("transactions");

            for (int i = 0; i < transactions.length(); i++) {

                JSONObject obj = transactions.getJSONObject(i);

                String transactionAmount = obj.getString("transactionAmount");
                String balance = obj.getString("availableBalance");
                String status = obj.getString("status");

                // For example, a data object with three transactions yields three rows that share
                // the same id, name, year and month.
                fragment.transactions.add(new AffiliationTransaction(affiliateId, affiliateName,
                        transactionAmount, balance, "THB", status, transactionYear, transactionMonth));


            }

            // An empty array shows the no-data layout and leaves the adapter as it was.
            if (transactions.length() < 1) {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);

            } else {

                fragment.adapter.setData(fragment.transactions, fragment.getContext());
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();

                fragment.noDataLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);


            }


        } catch (JSONException e) {
            e.printStackTrace();
            fragment.noResultCard.setVisibility(View.VISIBLE);

        }

        // Outside the try, so the loader stops after success and after a parse failure alike.
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
