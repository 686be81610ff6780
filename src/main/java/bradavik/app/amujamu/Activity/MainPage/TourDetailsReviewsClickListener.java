/*
 * Click handler that opens AllReviewActivity for the current tour, passing tourId as a String
 * extra under "id".
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.SubPage.AllReviewActivity;

class TourDetailsReviewsClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsReviewsClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AllReviewActivity.class);
        intent.putExtra("id", activity.tourId + "");
        activity.startActivity(intent);
    }
}
