/*
 * Fills the preference screen's currency list from a server response. The whole "data" array is
 * first cached as JSON under "currencyList"; then each entry adds a display label to currencyNames
 * and its code to currencyValues, at the same index, for the click listener to use. The adapter is
 * told to refresh afterwards, and the loading animation is hidden whether or not parsing worked.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CurrencyListResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final PreferenceActivity activity;

    CurrencyListResponseListener(PreferenceActivity preferenceActivity ){
        activity = preferenceActivity;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONArray currencyArray = response.getJSONArray( "data" );
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putString("currencyList", currencyArray.toString() );
            edit.apply();
            for ( int i = 0; i < currencyArray.length(); i++ ){
                JSONObject obj = currencyArray.getJSONObject( i );
                String code     = obj.getString( "code" );
                String name     = obj.getString( "name" );
                String symbol   = obj.getString( "symbol" );

                // The label is the HTML-decoded symbol, seven spaces, the code in parentheses,
                // then the name: symbol "&euro;", code EUR and name Euro give "€       (EUR)
                // Euro".
                activity.currencyNames.add(  Html.fromHtml(symbol) + "       (" + code + ") " + name  );
                activity.currencyValues.add( code );
            }
            activity.currencyAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // A bad entry stops the loop partway, so entries before it stay in both lists and the
            // cached array is already saved while the no-result card appears.
            e.printStackTrace();
            activity.noResultCard.setVisibility( View.VISIBLE );
        }
        activity.loadingAnimation.setVisibility( View.GONE );
    }
}
