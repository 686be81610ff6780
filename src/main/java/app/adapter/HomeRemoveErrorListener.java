/*
 * Handles a failed favourite removal from HomeAdapter by parsing the error body as JSON and
 * reading its message field. Errors with no network response, such as timeouts, skip parsing. A
 * body that is not JSON or has no message field only prints a stack trace.
 */
package app.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class HomeRemoveErrorListener implements Response.ErrorListener {
    final HomeAdapter owner;

    HomeRemoveErrorListener(HomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String body = new String(error.networkResponse.data);

            try {
                (new JSONObject(body)).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
