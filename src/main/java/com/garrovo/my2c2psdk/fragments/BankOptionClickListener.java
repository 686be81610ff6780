/*
 * Handles a tap in InstallmentFragment's bank list. The chosen bank becomes the fragment's
 * selection, its name fills the bank field, and its bank code and country code are written to the
 * shared SDK object before the fragment's installment choices are reset. The dialog then closes,
 * and the optional callback runs last.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.garrovo.my2c2psdk.callbacks.SelectionCallback;

final class BankOptionClickListener implements AdapterView.OnItemClickListener {

    private InstallmentFragment paymentFragment;
    private final boolean isSelect;
    private final AlertDialog dialog;
    private final SelectionCallback callback;

    BankOptionClickListener(InstallmentFragment fragment, boolean isSelect, AlertDialog dialog, SelectionCallback callback) {
        this.paymentFragment = fragment;
        this.isSelect = isSelect;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into bankOptionList.
        paymentFragment.selectedBankOptions = paymentFragment.bankOptionList.get(position);
        paymentFragment.bankEdit.setText(paymentFragment.selectedBankOptions.getBankName());
        paymentFragment.m2C2PSDK.panBank = paymentFragment.selectedBankOptions.getBankCode();
        paymentFragment.m2C2PSDK.panCountry = paymentFragment.selectedBankOptions.getCountryCodeA2();
        // Runs after panBank and panCountry are set, so both hooks see the new bank. The old
        // installment option is cleared before the new bank's options are offered.
        InstallmentFragment.clearInstallmentOption(paymentFragment);
        // isSelect is passed on unchanged and decides how the fragment refreshes its options.
        InstallmentFragment.refreshInstallmentOption(paymentFragment, isSelect);
        dialog.dismiss();
        if (callback != null)
            callback.onSelected();
    }
}
