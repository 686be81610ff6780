/*
 * Resets the booking screen for the selected date: it hides the package sections, sets the total
 * to zero, empties the cart list and disables the booking buttons. It then requests the packages
 * for that tour and date.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import java.util.ArrayList;

class BookingReloadClickListener implements View.OnClickListener {
    final BookingActivity activity;

    BookingReloadClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.packageContentLayout.setVisibility(View.GONE);
        activity.packageDetailsLayout.setVisibility(View.GONE);
        activity.buttonLayout.setVisibility(View.GONE);
        activity.totalText.setText(activity.baseCurrency + " " + 0);

        activity.cartItems = new ArrayList<>();

        // All four buttons are made unclickable so none acts on the emptied cart while the
        // packages are being fetched.
        activity.bookNowButton1.setClickable(false);
        activity.bookNowButton2.setClickable(false);
        activity.addToCartButton1.setClickable(false);
        activity.addToCartButton2.setClickable(false);

        String url = "https://portal.travelshop.example/api/v2/tours/" + activity.tourId + "/packages/" + activity.isoDate;
        activity.loadPackagesForDate(url);
    }
}
