/*
 * Turns a transactions response into AffiliationTransaction rows on PendingTransactionFragment.
 * The "data" object carries id, name, year and month once, and its "transactions" array holds the
 * per-row amounts and statuses. Each row therefore repeats the same id, name, year and month. The
 * currency is fixed at "THB". Success or a JSON error, the loader is hidden at the end.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.AffiliationTransaction;

class TransactionsResponseListener implements com.android.volley.Response.Listener<JSONObject>
{
    final PendingTransactionFragment fragment;

    TransactionsResponseListener(PendingTransactionFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(JSONObject response)
    {
        // Replaced on every response, so rows from an earlier request do not carry over.
        fragment.transactions = new ArrayList<>();
        try
        {
            JSONObject object = response.getJSONObject("data");
            int id          = object.getInt("id");
            String name     = object.getString("name");
            String year     = object.getString("year");
            String month    = object.getString("month");

            JSONArray array = object.getJSONArray("transactions");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);

                String transactionAmount = object1.getString("transactionAmount");
                String availableBalance = object1.getString("availableBalance");
                String status = object1.getString("status");
                // Amounts are kept as the strings the JSON gives, so TransactionAdapter prints
                // them unchanged.
                fragment.transactions.add(new AffiliationTransaction(id, name, transactionAmount, availableBalance, "THB", status, year, month));
            }
            // With an empty array the adapter is not updated, so it keeps its earlier rows, but
            // the list is hidden behind the no-data layout.
            if(array.length() < 1)
            {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
            else
            {
                fragment.adapter.setData(fragment.transactions, fragment.getContext());
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();

                fragment.noDataLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Rows parsed before the error are not passed to the adapter; only the retry card is
            // shown.
            fragment.noResultCard.setVisibility(View.VISIBLE);
        }
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
