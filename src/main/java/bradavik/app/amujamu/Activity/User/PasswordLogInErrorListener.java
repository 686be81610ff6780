/*
 * Error callback for the e-mail and password log-in. When the failed response has a JSON body with
 * a "message" key, that text appears in an ERROR dialog. The loading view is hidden whatever the
 * body held.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PasswordLogInErrorListener implements ErrorListener {

    final UserLogInActivity activity;

    PasswordLogInErrorListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            if (networkResponse.data != null) {
                // The body is decoded with the platform default charset. Errors with no
                // networkResponse or no data skip straight to hiding the loader, with no dialog.
                String errors = new String(error.networkResponse.data);
                try {
                    JSONObject jsonObject = new JSONObject(errors);
                    // A body that is not JSON, or has no "message", throws here, so the dialog is
                    // skipped and the exception is only printed.
                    String message = jsonObject.getString("message");

                    activity.showDialog("ERROR", message);

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
