/*
 * Shows the server's "message" from a failed registration request in a dialog and hides the
 * loader.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class RegistrationErrorListener implements Response.ErrorListener {
    final UserRegistrationActivity activity;

    RegistrationErrorListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Without a response body, or when the body isn't JSON with a "message", no dialog
        // appears; the loader is hidden either way.
        if (!(networkResponse == null || networkResponse.data == null)) {
            try {
                activity.showDialog("ERROR", new JSONObject(new String(networkResponse.data)).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
