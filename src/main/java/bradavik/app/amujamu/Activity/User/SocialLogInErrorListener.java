/*
 * Handles a failed social login request: when the server returned a body, its "message" is shown
 * in an "ERROR" dialog, and the loading view is hidden either way.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class SocialLogInErrorListener implements com.android.volley.Response.ErrorListener {

    final UserLogInActivity activity;

    SocialLogInErrorListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {


        // A timeout or lost connection has no networkResponse, so no dialog appears and only the
        // loading view is hidden.
        if(error.networkResponse!=null && error.networkResponse.data!=null){

            String json = new String(error.networkResponse.data);
            try {
                JSONObject resp = new JSONObject(json);
                String message=resp.getString("message");
                activity.showDialog("ERROR",message);
            }catch (JSONException e)
            {e.printStackTrace();}

        }

        activity.loadingView.setVisibility(View.GONE);


    }
}
