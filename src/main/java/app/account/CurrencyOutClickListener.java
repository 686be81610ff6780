/*
 * Currency picker for the currency_out row, the same as CurrencyClickListener. It uses the cached
 * list text when present; otherwise it fetches the list if online, or shows the no-connection
 * dialog if not.
 */
package app.account;

import android.view.View;

class CurrencyOutClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    CurrencyOutClickListener(AccountFragment fragment) {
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
