package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.s.b_2;
import bradavik.app.amujamu.R;

/**
 * Fills the weather card from data.weatherInfo. A missing key stops parsing there, and no text is
 * updated.
 */
class DestinationWeatherListener implements b_2<JSONObject> {
    final DestinationLandingActivity activity;

    DestinationWeatherListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            JSONObject weatherInfo = data.getJSONObject("weatherInfo");
            activity.rating = weatherInfo.getDouble("temperature");
            activity.locationName = weatherInfo.getString("weatherStatus");
            activity.locationImage = weatherInfo.getString("icon");

            // US locale keeps a dot separator, so 21.5 shows as "21.50°C".
            activity.weatherTemp.setText(String.format(Locale.US,"%.2f", activity.rating) + "°C");
            activity.weatherStatus.setText(activity.locationName);
            c.h.a.J imageRequest = c.h.a.C.a(activity).a(activity.locationImage);
            imageRequest.a(R.drawable.mascot_amujamu);
            imageRequest.a(activity.weatherIcon);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This sits outside the try, so the spinner hides even when parsing fails.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
