package bradavik.app.amujamu.Activity.MainPage;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * Acts only when error.a and its b are non-null. A body that is not JSON, or lacks "message", is
 * printed and never rethrown.
 */
class TourDetailsErrorListener2 implements a_2 {
    final TourDetailsActivity activity;

    TourDetailsErrorListener2(TourDetailsActivity activity) {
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
