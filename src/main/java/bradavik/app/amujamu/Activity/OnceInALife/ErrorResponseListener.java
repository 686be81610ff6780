package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

/**
 * Any request failure hides the loading animation and shows the no-result card so the user can
 * retry.
 */
class ErrorResponseListener implements c.b.a.s.a_2 {
    final PreferenceActivity activity;

    ErrorResponseListener( PreferenceActivity preferenceActivity ){
        activity = preferenceActivity;
    }

    @Override
    public void a(c.b.a.x error) {
        activity.loadingAnimation.setVisibility( View.GONE );
        activity.noResultCard.setVisibility( View.VISIBLE );
    }
}
