/*
 * When a request from the preference screen fails, hides the loading animation and shows the
 * no-result card, so the user sees the failure rather than a spinner.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

class ErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final PreferenceActivity activity;

    ErrorResponseListener( PreferenceActivity preferenceActivity ){
        activity = preferenceActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.loadingAnimation.setVisibility( View.GONE );
        activity.noResultCard.setVisibility( View.VISIBLE );
    }
}
