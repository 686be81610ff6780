/*
 * Volley error callback that only hides the activity's progressView. The error is not examined,
 * and no card or message is shown, so the form keeps whatever state it had.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WithdrawErrorListener implements Response.ErrorListener
{
    final WithdrawRequestActivity activity;
    WithdrawErrorListener(WithdrawRequestActivity activity)
    {
        // initialize the activity
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // hide the loading progress
        activity.progressView.setVisibility(View.GONE);
    }
}
