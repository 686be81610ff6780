package app.adapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Errors without the nested byte array are skipped. A body that is not JSON with a "message"
 * string only prints a stack trace.
 */
class ErrorMessageListener implements c.b.a.s.a_2 {
    final TourAdapter owner;

    ErrorMessageListener(TourAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.b.a.x error) {
        if (error.a != null) {
            if (error.a.b != null) {
                String json = new String(error.a.b);

                try {
                    (new JSONObject(json)).getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
