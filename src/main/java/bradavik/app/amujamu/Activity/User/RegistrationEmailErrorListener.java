/*
 * Turns a failed registration request into a dialog that shows an email error from the server's
 * JSON body. The body must hold message and an errors object with an email array. If there is no
 * response or body, or any of these is missing, no dialog appears and only the loading view is
 * hidden.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RegistrationEmailErrorListener implements ErrorListener {

    final UserRegistrationActivity activity;

    RegistrationEmailErrorListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            if (networkResponse.data != null) {
                // The raw response bytes are decoded with the platform default charset before JSON
                // parsing.
                String errors = new String(error.networkResponse.data);
                try {
                    JSONObject jsonObject = new JSONObject(errors);
                    String message = jsonObject.getString("message");
                    JSONObject errorObj = jsonObject.getJSONObject("errors");
                    JSONArray emailArray = errorObj.getJSONArray("email");

                    // Shows the last e-mail error reported by the server
                    String alertMessage = "";
                    // Each pass overwrites alertMessage, so with two entries only the second
                    // reaches the dialog.
                    for (int i = 0; i < emailArray.length(); i++) {
                        alertMessage = (String) emailArray.get(i);
                    }
                    // An empty email array still opens the dialog, with the initial alertMessage
                    // as its text.
                    activity.showDialog("ERROR", alertMessage);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }
        // Runs on every path, including a missing body or a JSON error, so this handler always
        // hides the loading view.
        activity.loadingView.setVisibility(View.GONE);
    }
}
