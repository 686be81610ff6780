/*
 * Opens SearchActivity from DestinationFragment when clicked, using the fragment's context. The
 * fragment must be attached, since getContext returns null otherwise.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.MainPage.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final DestinationFragment fragment;

    SearchClickListener(DestinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
