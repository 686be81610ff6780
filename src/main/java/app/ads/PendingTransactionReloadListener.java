/*
 * Rebuilds PendingTransactionFragment's view when tapped. Detaching and attaching that fragment in
 * one committed transaction destroys its view and creates it again, so the fragment's own view
 * setup runs once more.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

class PendingTransactionReloadListener implements View.OnClickListener {
    final PendingTransactionFragment fragment;

    PendingTransactionReloadListener(PendingTransactionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.detach(fragment);
        fragmentTransaction.attach(fragment);
        fragmentTransaction.commit();
    }
}
