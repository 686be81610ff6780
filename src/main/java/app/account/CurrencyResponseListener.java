/*
 * Handles a successful currency fetch. It takes the "data" array, caches its text under
 * currencyList, refills the fragment's parallel name and code lists, and then opens the picker.
 * The cached field currencyListJson is not updated, so the next click fetches again until the view
 * is rebuilt.
 */
package app.account;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CurrencyResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final AccountFragment fragment;

    CurrencyResponseListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            this.fragment.currencyCodes = new ArrayList<>();
            this.fragment.currencyNames = new ArrayList<>();

            // A response without "data" throws here, before anything is stored, leaving both lists
            // empty and no dialog shown.
            JSONArray currencies = response.getJSONArray("data");

            SharedPreferences.Editor editor = this.fragment.prefs.edit();
            editor.putString("currencyList", currencies.toString());
            editor.apply();

            for (int i = 0; i < currencies.length(); i++) {
                JSONObject currency = currencies.getJSONObject(i);

                // Both keys are read before either add, so an element missing one adds nothing to
                // either list. The exception then skips the dialog, unlike
                // loadCurrenciesFromPrefs.
                String title = currency.getString("name");
                String code = currency.getString("code");

                this.fragment.currencyNames.add(title);
                this.fragment.currencyCodes.add(code);
            }

            this.fragment.showCurrencyDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
