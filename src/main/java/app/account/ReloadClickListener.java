/*
 * Reloads the home screen from the no-result card by detaching and reattaching the fragment. That
 * recreates its view, so onCreateView runs again and requests every row.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class ReloadClickListener implements View.OnClickListener {

    final HomeFragment home;

    ReloadClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction fragmentTransaction = home.getFragmentManager().beginTransaction();
        fragmentTransaction.detach(home);
        fragmentTransaction.attach(home);
        fragmentTransaction.commit();
    }
}
