/*
 * Retry handler for the preference screen. When offline, it shows the dialog helper and makes the
 * no-result card visible; when online, it starts loading currencies and hides the card.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

class ToggleLayoutClickListener implements View.OnClickListener {
    final PreferenceActivity activity;

    ToggleLayoutClickListener( PreferenceActivity preferenceActivity ){
        activity = preferenceActivity;
    }

    @Override
    public void onClick(View view) {
        if( !activity.networkHelper.isNetworkConnected() ){
            activity.dialogHelper.show();
            activity.noResultCard.setVisibility( View.VISIBLE );
        }
        else {
            activity.loadCurrencies();
            activity.noResultCard.setVisibility( View.GONE );
        }
    }
}
