/*
 * After an automatic agent pick, disables CounterFragment's agent field so the agent dialog can no
 * longer be opened from it.
 */
package com.garrovo.my2c2psdk.fragments;

import com.garrovo.my2c2psdk.callbacks.SelectionCallback;

final class DisableAgentFieldCallback implements SelectionCallback {

    private CounterFragment fragment;

    DisableAgentFieldCallback(CounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected() {
        fragment.agentField.setEnabled(false);
    }
}
