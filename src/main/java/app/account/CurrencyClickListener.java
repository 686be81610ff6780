/*
 * Opens the currency picker. It uses the cached list text when there is one; otherwise it fetches
 * the list if the device is online, or shows the no-connection dialog if not.
 */
package app.account;

import android.view.View;

class CurrencyClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    CurrencyClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currencyListJson.equals("")) {
            if (!fragment.networkChecker.isNetworkConnected()) {
                fragment.noConnectionDialog.show();
            } else {
                fragment.fetchCurrencies();
            }
        } else {
            fragment.loadCurrenciesFromPrefs();
        }
    }
}
