/*
 * Rebuilds BookingFragment in place. Detaching and reattaching in one committed transaction
 * destroys its view and runs onCreateView again, while keeping the same fragment instance.
 */
package app.account;

import android.view.View;

class ReloadFragmentListener implements View.OnClickListener {
    final BookingFragment section;

    ReloadFragmentListener(BookingFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        androidx.fragment.app.FragmentTransaction fragTransaction = this.section.getFragmentManager().beginTransaction();
        fragTransaction.detach(this.section);
        fragTransaction.attach(this.section);
        fragTransaction.commit();
    }
}
