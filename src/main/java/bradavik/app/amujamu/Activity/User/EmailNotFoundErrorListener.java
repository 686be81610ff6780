/*
 * Handles a failed request on the forget password screen by hiding the loading view and showing a
 * fixed not-found alert through showAlert, whatever the status or body of the failure.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class EmailNotFoundErrorListener implements ErrorListener {

    final ForgetPasswordActivity activity;

    EmailNotFoundErrorListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        activity.loadingView.setVisibility(View.GONE);
        activity.showAlert("Sorry", "We couldn't found your email address.");
    }
}
