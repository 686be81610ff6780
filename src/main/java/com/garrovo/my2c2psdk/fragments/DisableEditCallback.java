/*
 * Selection callback that disables one given EditText on onSelected; selectInstallmentOption
 * passes it to showInstallmentPicker when a bank has exactly one installment option.
 */
package com.garrovo.my2c2psdk.fragments;

import android.widget.EditText;

import com.garrovo.my2c2psdk.callbacks.SelectionCallback;

final class DisableEditCallback implements SelectionCallback {

    private final EditText edit;

    DisableEditCallback(EditText edit) {
        this.edit = edit;
    }

    @Override
    public void onSelected() {
        edit.setEnabled(false);
    }
}
