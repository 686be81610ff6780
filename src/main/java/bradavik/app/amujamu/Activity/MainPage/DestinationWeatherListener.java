/*
 * Reads the weather block from a location reply, shows the temperature, status text and icon, then
 * hides the spinner even if parsing failed.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import bradavik.app.amujamu.R;

class DestinationWeatherListener implements Listener<JSONObject> {
    final DestinationLandingActivity activity;

    DestinationWeatherListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            JSONObject weatherInfo = data.getJSONObject("weatherInfo");
            // Temperature, status and icon URL are stored in the activity fields rating,
            // locationName and locationImage. A missing key stops here and leaves the views that
            // follow unchanged.
            activity.rating = weatherInfo.getDouble("temperature");
            activity.locationName = weatherInfo.getString("weatherStatus");
            activity.locationImage = weatherInfo.getString("icon");

            // Uses Locale.US and two decimals, so 21.456 shows as "21.46°C" with a dot in any
            // device locale.
            activity.weatherTemp.setText(String.format(Locale.US,"%.2f", activity.rating) + "°C");
            activity.weatherStatus.setText(activity.locationName);
            RequestCreator imageRequest = Picasso.with(activity).load(activity.locationImage);
            // The mascot drawable shows while the icon downloads.
            imageRequest.placeholder(R.drawable.mascot_amujamu);
            imageRequest.into(activity.weatherIcon);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
