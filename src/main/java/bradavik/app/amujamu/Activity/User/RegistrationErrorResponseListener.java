package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.m;
import c.b.a.s.a_2;
import c.b.a.x;

class RegistrationErrorResponseListener implements a_2 {

    final UserRegistrationActivity activity;

    RegistrationErrorResponseListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        m networkResponse = error.a;
        if (networkResponse != null) {
            if (networkResponse.b != null) {
                String errors = new String(error.a.b);
                try {
                    JSONObject jsonObject = new JSONObject(errors);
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
