/*
 * Retry handler for the saved-cards screen.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class SavePaymentsRetryClickListener implements View.OnClickListener {
    final SavePaymentsActivity activity;

    SavePaymentsRetryClickListener(SavePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When offline, shows emptyCardsHelper and keeps the retry card visible. When online,
        // hides the card and calls loadCards again.
        if (!this.activity.networkChecker.isNetworkConnected()) {
            this.activity.emptyCardsHelper.show();
            this.activity.noResultCard.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.noResultCard.setVisibility(View.GONE);
        this.activity.loadCards();
    }
}
