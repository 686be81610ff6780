/*
 * Click handler for the earned-commission no-result card. Detaching and re-attaching the fragment
 * in one transaction destroys and rebuilds its view, so onCreateView runs again: it rechecks the
 * network and reloads the commissions.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class EarnedCommissionBackListener implements View.OnClickListener {
    final EarnedCommissionFragment fragment;

    EarnedCommissionBackListener(final EarnedCommissionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        FragmentTransaction transaction = fragment.getFragmentManager()
                .beginTransaction();

        transaction.detach(fragment);
        transaction.attach(fragment);
        transaction.commit();
    }
}
