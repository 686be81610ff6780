package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class BookingErrorListener implements c.b.a.s.a_2 {
    final NextLevelBookingActivity activity;

    BookingErrorListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void a(c.b.a.x error) {
        error.printStackTrace();
        // The body is read only when present. A body that is not JSON is logged and ignored.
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
        // Runs whether or not the body parsed, so the loader never stays visible after an error.
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
