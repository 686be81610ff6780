/*
 * Failure handler for profile updates. When the error body holds a "message", it shows that text
 * in the activity's alert with false as the flag and "ERROR" as the title.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateInfoErrorListener implements Response.ErrorListener {
    final UserUpdateInfoActivity activity;

    UpdateInfoErrorListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure with no body, or with a body that is not JSON containing "message", shows no
        // alert. The loader is hidden in either case.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String str = new String(error.networkResponse.data);
            try {
                String message = new JSONObject(str).getString("message");
                this.activity.showAlertDialog(false, "ERROR", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.loader.setVisibility(View.GONE);
    }
}
