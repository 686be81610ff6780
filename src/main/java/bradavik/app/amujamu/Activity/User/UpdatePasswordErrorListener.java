/*
 * Failure handler for password updates. It shows the server's "message" in the activity's alert
 * with "ERROR" as the title and false as the flag, then hides the loader.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePasswordErrorListener implements Response.ErrorListener {
    final UserUpdatePasswordActivity activity;

    UpdatePasswordErrorListener(UserUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No alert appears when the failure carries no body, or the body is not JSON with a
        // "message" field. The loader is hidden regardless.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String str = new String(error.networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(str);
                String message = jsonObject.getString("message");
                this.activity.showAlertDialog("ERROR", message, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.loader.setVisibility(View.GONE);
    }
}
