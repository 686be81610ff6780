package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourDetailsIncludedToggleListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsIncludedToggleListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // includedCollapsed is true while the included view is hidden. Each click flips the view, the
        // button sign and the flag together.
        if (activity.includedCollapsed) {
            activity.includedWebView.setVisibility(View.VISIBLE);
            activity.includedFeaturePlus.setText("-");
            activity.includedCollapsed = false;
        } else {
            activity.includedWebView.setVisibility(View.GONE);
            activity.includedFeaturePlus.setText("+");
            activity.includedCollapsed = true;
        }
    }
}
