package app.ads;

import android.view.View;

import androidx.fragment.app.F;

/**
 * Click handler for a TextLinksFragment. The fragment must still be attached for
 * getFragmentManager() to return a manager.
 */
class OtherDismissListener implements View.OnClickListener {
    final TextLinksFragment fragment;

    OtherDismissListener(TextLinksFragment fragment) {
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
