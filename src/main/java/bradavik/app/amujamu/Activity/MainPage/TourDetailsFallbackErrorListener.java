package bradavik.app.amujamu.Activity.MainPage;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * Parses error.a.b as JSON only when both are non-null. Parse failures or a missing "message" are
 * printed and swallowed.
 */
class TourDetailsFallbackErrorListener implements a_2 {
    final TourDetailsActivity activity;

    TourDetailsFallbackErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        c.b.a.m response = error.a;
        if (response != null && response.b != null) {
            String json = new String(response.b);
            try {
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
