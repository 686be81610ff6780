/*
 * Handles a tap in the installment dialog. The chosen option of the selected bank becomes the
 * fragment's installment choice, and its label fills the given text field. Its period and interest
 * type are written to the shared SDK object before the dialog closes and the optional callback
 * runs.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.garrovo.my2c2psdk.callbacks.SelectionCallback;

final class InstallmentOptionClickListener implements AdapterView.OnItemClickListener {

    private InstallmentFragment paymentFragment;
    private final EditText installmentText;
    private final AlertDialog dialog;
    private final SelectionCallback callback;

    InstallmentOptionClickListener(InstallmentFragment InstallmentFragment, EditText installmentText, AlertDialog dialog, SelectionCallback callback) {
        this.paymentFragment = InstallmentFragment;
        this.installmentText = installmentText;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the IPP options of the bank already selected, so a bank must be chosen
        // before this dialog is used.
        paymentFragment.selectedInstallmentOption = paymentFragment.selectedBankOptions.getIppOptions().get(position);
        installmentText.setText(paymentFragment.selectedInstallmentOption.getOptionLabel());
        paymentFragment.m2C2PSDK.installmentPeriod = paymentFragment.selectedInstallmentOption.getOption();
        paymentFragment.m2C2PSDK.interestType = paymentFragment.selectedInstallmentOption.getInterestType();
        dialog.dismiss();
        if (callback != null)
            callback.onSelected();
    }
}
