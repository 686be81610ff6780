package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class CartErrorListener implements c.b.a.s.a_2 {
    final NextLevelBookingActivity activity;

    CartErrorListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    /**
     * Only the loading animation changes on screen. The error body is parsed for "message", and a
     * parse failure is logged.
     */
    public void a(c.b.a.x error) {
        if (error.a != null) {
            byte[] body = error.a.b;
            if (body != null) {
                try {
                    new JSONObject(new String(body)).getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
