/*
 * Opens LeaveAReviewActivity for one booked package. It passes that package's booking, tour and
 * pack identifiers, names and image as intent extras, and starts the activity from the adapter's
 * context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Category;
import bradavik.app.amujamu.Activity.User.LeaveAReviewActivity;

class LeaveReviewClickListener implements View.OnClickListener {
    final UserBookPackAdapter adapter;
    final Category item;

    LeaveReviewClickListener(UserBookPackAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, LeaveAReviewActivity.class);
        // Numeric getters are joined to an empty string so every id travels as a String; the
        // target activity must read these exact keys.
        intent.putExtra("booking_id", "" + item.getSort());
        intent.putExtra("tourId", "" + item.getLevel());
        intent.putExtra("packId", "" + item.getId());
        intent.putExtra("packName", item.getCode());
        intent.putExtra("tourName", item.getIcon());
        intent.putExtra("tourImage", item.getColor());
        adapter.context.startActivity(intent);
    }
}
