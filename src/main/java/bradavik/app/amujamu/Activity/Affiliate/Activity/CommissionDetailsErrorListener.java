package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

/**
 * Volley error callback for the commission details request. On any failure it hides the loading
 * animation and shows the no-result card, and it never reads the error passed in.
 */
class CommissionDetailsErrorListener implements com.android.volley.Response.ErrorListener {
    final CommissionDetailsActivity commissionDetailsActivity;

    CommissionDetailsErrorListener(CommissionDetailsActivity commissionDetailsActivity) {
        this.commissionDetailsActivity = commissionDetailsActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        commissionDetailsActivity.loadingAnimation.setVisibility(View.GONE);
        commissionDetailsActivity.noResultCard.setVisibility(View.VISIBLE);
    }
}
