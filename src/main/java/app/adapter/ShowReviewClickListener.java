/*
 * Opens MyReviewActivity for one booked package. It passes the booking id, tour name, image, pack
 * name and pack id as intent extras, and starts the activity from the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Category;
import bradavik.app.amujamu.Activity.User.MyReviewActivity;

class ShowReviewClickListener implements View.OnClickListener {
    final UserBookPackAdapter adapter;
    final Category item;

    ShowReviewClickListener(UserBookPackAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyReviewActivity.class);
        // Ids are turned into Strings by joining them to an empty string; this screen reads the
        // booking id under the key bookingId.
        intent.putExtra("bookingId", "" + item.getSort());
        intent.putExtra("tourName", item.getIcon());
        intent.putExtra("tourImage", item.getColor());
        intent.putExtra("packName", item.getCode());
        intent.putExtra("packId", "" + item.getId());
        adapter.context.startActivity(intent);
    }
}
