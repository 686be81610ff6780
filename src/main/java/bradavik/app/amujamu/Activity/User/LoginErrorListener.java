/*
 * Error handler for login requests that tries to read a "message" field from the server's error
 * body.
 */
package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class LoginErrorListener implements Response.ErrorListener {
    final UserLogInActivity activity;

    LoginErrorListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures have no networkResponse, so they skip the parsing
        // entirely.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // new String(byte[]) decodes with the platform default charset. A body that is not
            // JSON, or has no "message", only prints a stack trace.
            String str = new String(error.networkResponse.data);
            try {
                new JSONObject(str).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
