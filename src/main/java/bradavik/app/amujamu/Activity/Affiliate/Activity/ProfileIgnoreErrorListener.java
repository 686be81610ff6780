/*
 * Volley error callback with an empty body, so a failed request leaves the profile screen and its
 * loading state exactly as they were.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

class ProfileIgnoreErrorListener implements com.android.volley.Response.ErrorListener {
    final AffiliateProfileActivity profileActivity;

    ProfileIgnoreErrorListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {


    }
}
