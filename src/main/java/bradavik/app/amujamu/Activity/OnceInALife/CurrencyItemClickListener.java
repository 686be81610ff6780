/*
 * Reacts to a tap in the currency list by saving that row's currency code as "baseCurrency", then
 * moving the preference screen on to the permission step.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class CurrencyItemClickListener implements AdapterView.OnItemClickListener {
    final PreferenceActivity activity;

    CurrencyItemClickListener(PreferenceActivity preferenceActivity ){
        activity = preferenceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // The row position indexes currencyValues, which the list response fills in the same order
        // as the displayed names, so tapping row 2 picks the third code.
        String currencyCode = activity.currencyValues.get(position);
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putString("baseCurrency", currencyCode );
        edit.apply();
        activity.goToPermission();
    }
}
