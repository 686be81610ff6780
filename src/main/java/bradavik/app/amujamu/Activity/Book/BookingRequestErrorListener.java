package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.x;
import c.b.a.s.a_2;

class BookingRequestErrorListener implements a_2 {
    final BookingActivity activity;

    BookingRequestErrorListener(BookingActivity activity) {
        this.activity = activity;
    }

    /**
     * Prints the trace and parses error.a.b for "message" without showing it. loader hides on
     * every path.
     */
    @Override
    public void a(x error) {

        error.printStackTrace();
        if (error.a != null && error.a.b != null) {
            String json = new String(error.a.b);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        activity.loader.setVisibility(View.GONE);
    }
}
