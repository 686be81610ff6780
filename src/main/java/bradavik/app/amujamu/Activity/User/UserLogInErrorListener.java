/*
 * Handles a failed login request by showing the server's "message" in a long toast and hiding the
 * loader.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class UserLogInErrorListener implements Response.ErrorListener {
    final UserLogInActivity activity;

    UserLogInErrorListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // The body is decoded with the platform's default charset. With no body, or one that isn't
        // JSON with a "message", no toast appears.
        if (networkResponse != null && networkResponse.data != null) {
            String jsonError = new String(networkResponse.data);
            try {
                JSONObject reader = new JSONObject(jsonError);
                Toast.makeText(activity, reader.getString("message"), Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs in every case, including timeouts with no response.
        activity.loadingView.setVisibility(View.GONE);
    }
}
