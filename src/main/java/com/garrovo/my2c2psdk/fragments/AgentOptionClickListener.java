/*
 * Handles a tap in the agent list dialog: it stores the chosen agent on CounterFragment, shows its
 * name in the agent field, closes the dialog and then notifies the optional callback.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.garrovo.my2c2psdk.callbacks.SelectionCallback;

final class AgentOptionClickListener implements AdapterView.OnItemClickListener {

    private CounterFragment fragment;
    private final AlertDialog dialog;
    private final SelectionCallback callback;

    AgentOptionClickListener(CounterFragment CounterFragment, AlertDialog dialog, SelectionCallback callback) {
        this.fragment = CounterFragment;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same agent kiosk list that the dialog's adapter is built from.
        fragment.selectedAgent = fragment.merchantInfo.getOptions().getAgentKioskList().get(position);
        fragment.agentField.setText(fragment.selectedAgent.getName());
        dialog.dismiss();
        if (callback != null)
            callback.onSelected();
    }
}
