/*
 * Handles a pick in the currency dialog. The chosen index maps into currencyCodes, which is in the
 * same order as the dialog rows. The code is shown in both currency labels and saved as
 * baseCurrency.
 */
package app.account;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class CurrencyChoiceListener implements DialogInterface.OnClickListener {
    final AccountFragment fragment;

    CurrencyChoiceListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        fragment.selectedCurrency = fragment.currencyCodes.get(item);
        fragment.appCurrencyView.setText(fragment.selectedCurrency);
        fragment.appCurrencyOutView.setText(fragment.selectedCurrency);

        SharedPreferences.Editor settings = fragment.prefs.edit();
        settings.putString("baseCurrency", fragment.selectedCurrency);
        settings.apply();

        // A tap on a single-choice row does not close the dialog by itself, so it is dismissed
        // here.
        dialog.dismiss();
    }
}
