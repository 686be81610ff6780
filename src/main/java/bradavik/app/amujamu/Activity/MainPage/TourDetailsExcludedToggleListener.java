package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourDetailsExcludedToggleListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsExcludedToggleListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // excludedCollapsed is true while the excluded view is hidden. Each click flips the view, the
        // button sign and the flag together.
        if (activity.excludedCollapsed) {
            activity.excludedWebView.setVisibility(View.VISIBLE);
            activity.excludedFeaturePlus.setText("-");
            activity.excludedCollapsed = false;
        } else {
            activity.excludedWebView.setVisibility(View.GONE);
            activity.excludedFeaturePlus.setText("+");
            activity.excludedCollapsed = true;
        }
    }
}
