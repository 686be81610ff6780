package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.x;
import c.b.a.s.a_2;

class NextLevelErrorListener implements a_2 {
    final NextLevelBookingActivity activity;

    NextLevelErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        // b is read as JSON only when error.a and its b are both set. Its "message" then appears
        // in an ERROR dialog; otherwise nothing is shown.
        if (error.a != null && error.a.b != null) {
            String json = new String(error.a.b);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.getString("message");

                activity.showMessageDialog("ERROR", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This is outside the checks, so the spinner always hides.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
