/*
 * Starts WithdrawRequestActivity from the transaction screen with an explicit intent that carries
 * no extras, so the new screen receives no data from here.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Intent;
import android.view.View;

class TransactionWithdrawClickListener implements View.OnClickListener {
    final TransactionActivity activity;

    TransactionWithdrawClickListener(TransactionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity,WithdrawRequestActivity.class);
        this.activity.startActivity(intent);
    }
}
