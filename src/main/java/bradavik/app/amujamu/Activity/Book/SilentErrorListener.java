package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * Reads "message" from error.a.b when present but shows no dialog. Only the spinner is hidden.
 */
class SilentErrorListener implements a_2 {
    final NextLevelBookingActivity activity;

    SilentErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        if (error.a != null && error.a.b != null) {
            String json = new String(error.a.b);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
