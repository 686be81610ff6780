/*
 * Opens CustomerSupportActivity from the customer_support_out row, the same as
 * CustomerSupportClickListener does. No request code is passed, so no result comes back.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.SubPage.CustomerSupportActivity;

class CustomerSupportOutClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    CustomerSupportOutClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), CustomerSupportActivity.class);
        fragment.startActivity(i);
    }
}
