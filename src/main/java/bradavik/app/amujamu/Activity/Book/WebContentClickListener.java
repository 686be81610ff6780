/*
 * Opens the package description sheet. It loads the activity's packageType string into
 * packDesWebView as UTF-8 HTML, shows or hides the hotel pick-up row according to
 * isPickUpRequired, then makes the sheet visible.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class WebContentClickListener implements View.OnClickListener {
    final BookingActivity activity;

    WebContentClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // With a null base URL, WebView loads the page as about:blank, so relative links in the
        // HTML do not resolve.
        activity.packDesWebView.loadDataWithBaseURL(null, activity.packageType, "text/html; charset=utf-8", "utf-8", null);
        if (activity.isPickUpRequired) {
            activity.hotelPickUpRow.setVisibility(View.VISIBLE);
        } else {
            activity.hotelPickUpRow.setVisibility(View.GONE);
        }
        activity.packageDescriptionSheet.setVisibility(View.VISIBLE);
    }

}
