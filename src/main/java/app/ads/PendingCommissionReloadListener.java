/*
 * Rebuilds PendingCommissionFragment's view when its retry card is tapped. Detaching and attaching
 * in one transaction destroys the view and runs onCreateView again, which rechecks the connection
 * and reloads the commissions.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

class PendingCommissionReloadListener implements View.OnClickListener {
    final PendingCommissionFragment fragment;

    PendingCommissionReloadListener(PendingCommissionFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.detach(fragment);
        fragmentTransaction.attach(fragment);
        // commit schedules the transaction, so the rebuild happens when the fragment manager next
        // executes pending transactions, not inside this click.
        fragmentTransaction.commit();
    }
}
