/*
 * Closes the package description sheet by setting it to GONE; WebContentClickListener is what
 * makes the sheet visible.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final BookingActivity activity;

    HideViewClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.packageDescriptionSheet.setVisibility(View.GONE);
    }
}
