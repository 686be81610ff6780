/*
 * Click handler that detaches and re-attaches ImageLinksFragment in one committed transaction,
 * which destroys and recreates its view so that its onCreateView runs again.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class ImageLinksReloadListener implements View.OnClickListener {

    final ImageLinksFragment fragment;

    ImageLinksReloadListener(ImageLinksFragment fragment){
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
