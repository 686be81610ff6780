/*
 * Click handler that refreshes the given TextLinksFragment by detaching and reattaching it in one
 * committed transaction, which rebuilds that fragment's view and reruns its onCreateView.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class TextLinksReloadListener implements View.OnClickListener {
    final TextLinksFragment fragment;

    TextLinksReloadListener(TextLinksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.detach(fragment);
        fragmentTransaction.attach(fragment);
        fragmentTransaction.commit();
    }
}
