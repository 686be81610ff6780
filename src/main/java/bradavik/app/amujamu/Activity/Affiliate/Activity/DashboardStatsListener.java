/*
 * Handles the dashboard stats response by copying fields from its "data" object into the
 * dashboard's text views. A missing or mistyped key shows the activity's no-result card instead.
 * The loading animation is hidden in both cases.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DashboardStatsListener implements Response.Listener<JSONObject> {
    final DashboardActivity dashboard;

    DashboardStatsListener(DashboardActivity activity) {
        dashboard = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            // All keys are read before any text view is set, so one bad key leaves every stat
            // unchanged instead of partly updated.
            JSONObject dataObject = response.getJSONObject("data");
            int id              = dataObject.getInt("id");
            String name         = dataObject.getString("name");
            String emailAddress = dataObject.getString("email");
            int totalClick      = dataObject.getInt("totalClick");
            int totalBooking    = dataObject.getInt("totalBooking");
            double totalBookingAmount = dataObject.getDouble("totalBookingAmount");
            String conversion         = dataObject.getString("conversion");
            double totalCommission    = dataObject.getDouble("totalCommission");
            double totalWithdraw      = dataObject.getDouble("totalWithdraw");
            String statusMsg          = dataObject.getString("status");

            dashboard.affiliateStatusText.setText(statusMsg);
            // Counts are shown as plain integers, so 42 clicks shows as "42".
            dashboard.totalClickText.setText(totalClick + "");
            dashboard.totalBookingText.setText(totalBooking + "");
            // Amounts use the double's default text after the prefix, so 1500 shows as "THB
            // 1500.0".
            dashboard.totalBookingAmountText.setText("THB " + totalBookingAmount);
            dashboard.totalCommissionText.setText("THB " + totalCommission);
            dashboard.totalWithdrawalAmountText.setText("THB " + totalWithdraw);
            dashboard.conversionAmountText.setText(conversion);
            
        } catch (JSONException e) {
            e.printStackTrace();
            dashboard.noResultCard.setVisibility(View.VISIBLE);
        }

        // Sits outside the try block, so it runs after both a success and a parse failure.
        dashboard.loadingAnimation.setVisibility(View.GONE);
    }
}
