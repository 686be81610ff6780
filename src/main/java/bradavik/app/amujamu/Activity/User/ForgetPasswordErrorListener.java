/*
 * Handles a failed forget password request by hiding the loading view and showing a long toast
 * that asks the user to check the email. The text is the same for every error because the response
 * is never examined.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ForgetPasswordErrorListener implements ErrorListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordErrorListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "Request failed, please check the email and try again.", Toast.LENGTH_LONG).show();
    }
}
