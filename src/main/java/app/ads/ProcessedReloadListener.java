/*
 * Reloads ProcessedTransactionFragment when its no-result card is clicked, by rebuilding the
 * fragment's view rather than calling the loader directly.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class ProcessedReloadListener implements View.OnClickListener {
    final ProcessedTransactionFragment fragment;

    ProcessedReloadListener(ProcessedTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        // Detach then attach in one commit destroys and recreates the view, so onCreateView runs
        // again and sends a fresh request.
        fragmentTransaction.detach(fragment);
        fragmentTransaction.attach(fragment);
        fragmentTransaction.commit();
    }
}
