package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.x;
import c.b.a.s.a_2;

class NextLevelRequestErrorListener implements a_2 {
    final NextLevelBookingActivity activity;

    NextLevelRequestErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        // b is parsed as JSON only when error.a and its b are both set, and its "message" is shown
        // in an ERROR dialog.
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
        // The spinner hides on every path.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
