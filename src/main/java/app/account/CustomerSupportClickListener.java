/*
 * Opens CustomerSupportActivity from AccountFragment's customer_support row, using the fragment's
 * context. It is started without a request code, so no result comes back.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.SubPage.CustomerSupportActivity;

class CustomerSupportClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    CustomerSupportClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), CustomerSupportActivity.class);
        fragment.startActivity(i);
    }
}
