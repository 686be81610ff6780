/*
 * Toolbar navigation handler that calls onBackPressed on the TransactionActivity it was built
 * with, so the arrow acts like the back key.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class TransactionBackClickListener implements View.OnClickListener {
    final TransactionActivity activity;

    TransactionBackClickListener(TransactionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
