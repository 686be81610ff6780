/*
 * Opens AboutActivity from the about_out row with a plain startActivity, the same as
 * AboutClickListener does. No request code is passed, so nothing returns to the fragment.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.SubPage.AboutActivity;

class AboutOutClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    AboutOutClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), AboutActivity.class);
        fragment.startActivity(i);
    }
}
