/*
 * Error callback for a UserRegistrationActivity request. A JSON error body's "message" is logged
 * and shown as a long toast. The activity's loading view is then hidden, whether or not a message
 * was found.
 */
package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RegistrationGoogleErrorListener implements ErrorListener {

    final UserRegistrationActivity activity;

    RegistrationGoogleErrorListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            if (networkResponse.data != null) {
                // The body is decoded with the platform default charset; a missing response or
                // body skips the toast.
                String errors = new String(error.networkResponse.data);
                try {
                    JSONObject jsonObject = new JSONObject(errors);
                    String message = jsonObject.getString("message");
                    // The log tag is the literal "message", and the server text is logged at error
                    // level.
                    Log.e("message", message);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }
        // This runs after every path, including a parse failure, so the loader never stays visible
        // after an error.
        activity.loadingView.setVisibility(View.GONE);
    }
}
