/*
 * Turns the withdraw-info reply into form state. It stores data.availableBalance and
 * data.withdrawThreshold on the activity, shows the balance, threshold and message, and sets the
 * amount input and submit button from requestApplicable. It then rebuilds the spinner from
 * data.accounts. Steps run in order, so a JSONException part way leaves earlier fields filled,
 * reveals noResultCard and skips the rest. The progress view is hidden on both paths.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bradavik.app.amujamu.R;

/**
 * Fills the withdraw form with the balance and accounts from the response
 */
class WithdrawInfoResponseListener implements Response.Listener<JSONObject>
{
    final WithdrawRequestActivity activity;
    WithdrawInfoResponseListener(WithdrawRequestActivity activity)
    {
        // initialize the activity
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            JSONObject data = response.getJSONObject("data");

            this.activity.availableBalance = data.getString("availableBalance");
            activity.minimumAmount = data.getInt("withdrawThreshold");
            String message = data.getString("message");
            boolean requestApplicable = data.getBoolean("requestApplicable");

            activity.messageText.setText(message);

            // The balance string gets a THB suffix, for example 1200.50 becomes 1200.50 THB. The
            // field is disabled so it only displays.
            this.activity.availableBalanceInput.setText(this.activity.availableBalance+" THB");
            this.activity.availableBalanceInput.setEnabled(false);

            // A threshold of 500 shows as (Minimum Transaction Amount: 500 THB).
            this.activity.withdrawThresholdText.setText("(Minimum Transaction Amount: "+this.activity.minimumAmount+" THB)");

            // When false, the submit button is hidden and the amount input disabled, so the amount
            // cannot be edited.
            if(requestApplicable) {
                this.activity.submitButton.setVisibility(View.VISIBLE);
                this.activity.withdrawAmountInput.setEnabled(true);
            } else {
                this.activity.submitButton.setVisibility(View.GONE);
                this.activity.withdrawAmountInput.setEnabled(false);
            }

            JSONArray bankAccounts = data.getJSONArray("accounts");

            // The three lists are replaced on every reply, and the loop appends to all three
            // together, so index i in each refers to the same account.
            // WithdrawAccountSelectListener reads ids and codes by spinner position and depends on
            // this.
            this.activity.bankAccountNames = new ArrayList<>();
            this.activity.bankAccountIds = new ArrayList<>();
            this.activity.bankAccountCodes = new ArrayList<>();

            for(int i = 0; i < bankAccounts.length(); i ++) {
                JSONObject bankAccount = bankAccounts.getJSONObject(i);
                int id = bankAccount.getInt("id");
                String accountName = bankAccount.getString("account_name");
                String entryType = bankAccount.getString("entry_type");
                bankAccount.getBoolean("status");
                bankAccount.getBoolean("default");
                // The label joins name and entry type, so Savings with type bank gives
                // Savings(bank).
                this.activity.bankAccountNames.add(accountName+"("+entryType+")");
                this.activity.bankAccountIds.add(id);
                this.activity.bankAccountCodes.add(entryType);
            }

            // Creating adapter for spinner
            this.activity.bankAccountAdapter = new ArrayAdapter<String>(this.activity, R.layout.spinner_item_my_style, this.activity.bankAccountNames);

            // Drop down layout style
            this.activity.bankAccountAdapter.setDropDownViewResource(R.layout.spinner_item_my_style);

            // attaching data adapter to spinner
            this.activity.bankAccountInput.setAdapter(this.activity.bankAccountAdapter);
            // With an empty accounts array the spinner has no items, so
            // WithdrawAccountSelectListener is not called and the selected account fields keep
            // their earlier values.
            this.activity.bankAccountAdapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.noResultCard.setVisibility(View.VISIBLE);
        }
        // hide the loading progress
        this.activity.progressView.setVisibility(View.GONE);

    }

}
