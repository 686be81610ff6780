/*
 * Fills the commission details screen from a response. The status, month and year under "data" are
 * shared by every entry of "commissions", and each entry becomes one CommissionDetail. The status
 * is shown in upper case, and the list is handed to the adapter and the list view. Any missing key
 * ends parsing, shows the no-result card and leaves the list unbound. The loading animation is
 * hidden on both paths.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.model.CommissionDetail;

class CommissionDetailsResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final CommissionDetailsActivity commissionDetailsActivity;

    CommissionDetailsResponseListener(CommissionDetailsActivity commissionDetailsActivity) {
        this.commissionDetailsActivity = commissionDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The list is replaced on every response, so lines from an earlier response are dropped.
        commissionDetailsActivity.commissions=new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            String year = data.getString("year");
            String month = data.getString("month");
            String status = data.getString("status");
            commissionDetailsActivity.statusText.setText(status.toUpperCase());
            JSONArray commissionsJson=data.getJSONArray("commissions");

            for(int i=0;i<commissionsJson.length();i++)
            {
                JSONObject commissionJson=commissionsJson.getJSONObject(i);
                String bookingNumber=commissionJson.getString("bookingNo");
                String bookingAmount=commissionJson.getString("bookingAmount");
                String commissionAmount=commissionJson.getString("commissionAmount");

                CommissionDetail commission= new CommissionDetail(status,month,year,bookingNumber,bookingAmount,commissionAmount);
                commissionDetailsActivity.commissions.add(commission);
            }


            // setData runs before setAdapter, so the list view gets an adapter that already holds
            // the new lines.
            commissionDetailsActivity.adapter.setData(commissionDetailsActivity.commissions, commissionDetailsActivity);
            commissionDetailsActivity.commissionList.setAdapter(commissionDetailsActivity.adapter);
            commissionDetailsActivity.adapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
            commissionDetailsActivity.noResultCard.setVisibility(View.VISIBLE);
        }

        commissionDetailsActivity.loadingAnimation.setVisibility(View.GONE);

    }
}
