/*
 * Click handler that refreshes the given BannerLinksFragment by detaching and reattaching it in
 * one committed transaction, which makes that fragment rebuild its view and rerun onCreateView.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class BannerLinksReloadListener implements View.OnClickListener {
    final BannerLinksFragment fragment;

    BannerLinksReloadListener(BannerLinksFragment fragment) {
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
