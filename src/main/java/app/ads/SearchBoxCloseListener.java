package app.ads;

import android.view.View;

import androidx.fragment.app.F;

/**
 * Runs when the no-result card is tapped. The fragment must still be attached for
 * getFragmentManager() to return a manager.
 */
class SearchBoxCloseListener implements View.OnClickListener {
    final SearchBoxFragment fragment;

    SearchBoxCloseListener(SearchBoxFragment fragment) {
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
