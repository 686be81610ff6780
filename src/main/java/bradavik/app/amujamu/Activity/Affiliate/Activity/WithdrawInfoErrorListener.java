/*
 * Volley error callback that hides the activity's progressView and nothing more. Unlike a parse
 * failure in WithdrawInfoResponseListener, it does not reveal noResultCard.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WithdrawInfoErrorListener implements Response.ErrorListener
{
    final WithdrawRequestActivity activity;
    WithdrawInfoErrorListener(WithdrawRequestActivity activity)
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
