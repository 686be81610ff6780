package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.m;
import c.b.a.s.a_2;
import c.b.a.x;

class RegistrationEmailErrorListener implements a_2 {

    final UserRegistrationActivity activity;

    RegistrationEmailErrorListener(UserRegistrationActivity activity) {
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
                    JSONObject errorObj = jsonObject.getJSONObject("errors");
                    JSONArray emailArray = errorObj.getJSONArray("email");

                    // Shows the last e-mail error reported by the server
                    String alertMessage = "";
                    // With ["taken", "invalid"] the dialog shows "invalid". An empty array still
                    // opens the dialog, with empty text.
                    for (int i = 0; i < emailArray.length(); i++) {
                        alertMessage = (String) emailArray.get(i);
                    }
                    activity.showDialog("ERROR", alertMessage);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
