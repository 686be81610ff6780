package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.x;
import c.b.a.s.a_2;

class BookingErrorLogListener implements a_2 {
    final BookingActivity activity;

    BookingErrorLogListener(BookingActivity activity) {
        this.activity = activity;
    }

    /**
     * Prints the trace and parses error.a.b as JSON, then ignores the result. loader hides on
     * every path.
     */
    @Override
    public void a(x error) {
        error.printStackTrace();
        if (error.a != null && error.a.b != null) {
            String json = new String(error.a.b);
            try {
                JSONObject jsonObject = new JSONObject(json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.loader.setVisibility(View.GONE);
    }
}
