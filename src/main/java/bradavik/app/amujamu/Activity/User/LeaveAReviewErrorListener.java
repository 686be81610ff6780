package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class LeaveAReviewErrorListener implements c.b.a.s.a_2 {

    final LeaveAReviewActivity activity;

    LeaveAReviewErrorListener(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    // Error callback of the shrunk Volley listener; logs the server message from the response body
    @Override
    public void a(c.b.a.x error) {


        // Both checks must pass before the body is parsed; otherwise only the loading view is
        // hidden.
        if(error.a!=null && error.a.b!=null){

            String json = new String(error.a.b);
            try {
                JSONObject resp = new JSONObject(json);

                Log.e("er ms",resp.getString("message"));

            }catch (JSONException e)
            {e.printStackTrace();}

        }
        // Hidden whether or not the body parsed as JSON.
        activity.loadingView.setVisibility(View.GONE);
    }
}
