/*
 * Reloads DestinationFragment when clicked by detaching and reattaching it in one transaction.
 * This destroys and recreates its view, so the fragment's view setup runs again.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class RefreshClickListener implements View.OnClickListener {
    final DestinationFragment fragment;

    RefreshClickListener(DestinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // reload the fragment
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.detach(fragment);
        ft.attach(fragment);
        ft.commit();
    }
}
