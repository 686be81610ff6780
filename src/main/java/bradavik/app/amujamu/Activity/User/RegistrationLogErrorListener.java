package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegistrationLogErrorListener implements Response.ErrorListener {
    final UserRegistrationActivity activity;

    RegistrationLogErrorListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
    }
}
