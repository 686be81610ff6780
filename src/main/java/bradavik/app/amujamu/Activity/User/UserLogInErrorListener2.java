package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's "message" in an ERROR dialog. Without a body, no dialog appears.
 */
class UserLogInErrorListener2 implements c.b.a.s.a_2 {

    final UserLogInActivity activity;

    UserLogInErrorListener2(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {


        if(error.a!=null && error.a.b!=null){

            String json = new String(error.a.b);
            try {
                JSONObject resp = new JSONObject(json);
                String message=resp.getString("message");
                // A body without "message" throws and skips the dialog.
                activity.showDialog("ERROR",message);
            }catch (JSONException e)
            {e.printStackTrace();}

        }

        activity.loadingView.setVisibility(View.GONE);


    }
}
