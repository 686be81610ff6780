package app.ads;

import android.view.View;

import androidx.fragment.app.F;

/**
 * Runs when the no-result card is tapped. The fragment must still be attached for
 * getFragmentManager() to return a manager.
 */
class RejectedCloseListener implements View.OnClickListener {
    final RejectedTransactionFragment fragment;

    RejectedCloseListener(RejectedTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        F fragmentTransaction = fragment.getFragmentManager().a();
        fragmentTransaction.b(fragment);
        fragmentTransaction.a(fragment);
        fragmentTransaction.a();
    }
}
