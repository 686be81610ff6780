package app.ads;

import android.view.View;

import androidx.fragment.app.F;

/**
 * Click handler for a BannerLinksFragment. The fragment must still be attached for
 * getFragmentManager() to return a manager.
 */
class FragmentDismissListener implements View.OnClickListener {
    final BannerLinksFragment fragment;

    FragmentDismissListener(BannerLinksFragment fragment) {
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
