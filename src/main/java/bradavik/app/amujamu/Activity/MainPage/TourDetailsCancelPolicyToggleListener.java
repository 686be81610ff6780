package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourDetailsCancelPolicyToggleListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsCancelPolicyToggleListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // cancelPolicyCollapsed is true while the cancel policy view is hidden. Each click flips the
        // view, the button sign and the flag together.
        if (activity.cancelPolicyCollapsed) {
            activity.cancelPolicyWebView.setVisibility(View.VISIBLE);
            activity.cancelPolicyPlus.setText("-");
            activity.cancelPolicyCollapsed = false;
        } else {
            activity.cancelPolicyWebView.setVisibility(View.GONE);
            activity.cancelPolicyPlus.setText("+");
            activity.cancelPolicyCollapsed = true;
        }
    }
}
