/*
 * Selection callback that turns off the installment fragment's bank field when its onSelected
 * fires; updateCardView hands it to showBankPicker when only one bank is offered.
 */
package com.garrovo.my2c2psdk.fragments;

import com.garrovo.my2c2psdk.callbacks.SelectionCallback;

final class DisableBankCallback implements SelectionCallback {

    private InstallmentFragment installmentFragment;

    DisableBankCallback(InstallmentFragment installmentFragment) {
        this.installmentFragment = installmentFragment;
    }

    @Override
    public void onSelected() {
        installmentFragment.bankEdit.setEnabled(false);
    }

}
