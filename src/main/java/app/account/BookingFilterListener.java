/*
 * Reacts to a change in the booking filter radio group by reloading the matching booking list for
 * a logged-in user. Each of the four filter buttons follows the same steps: hide the list and the
 * empty-state layout, set the empty message to name the chosen filter, then either report no
 * network or ask the owning BookingFragment to fetch that filter's endpoint. All shared state
 * lives on the owner fragment, which this listener reads and changes directly.
 */
package app.account;

import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;

import bradavik.app.amujamu.R;

class BookingFilterListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Fragment whose views, login flag, network helper and loader this listener drives; it is set
     * once in the constructor.
     */
    final BookingFragment owner;

    BookingFilterListener(BookingFragment bookingFragment) {
        this.owner = bookingFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The checked button is read from the owner's radio group; an id that matches none of the
        // four cases does nothing.
        switch (owner.bookingRadioGroup.getCheckedRadioButtonId()) {
            case R.id.paid_book_radio:
                // When the user is not logged in, selecting a filter changes no view and starts no
                // load.
                if (owner.loggedIn) {
                    // Both result views are hidden first so the previous filter's list or empty
                    // state is not left on screen while the new state is decided.
                    owner.bookingList.setVisibility(View.GONE);
                    owner.noBookingLayout.setVisibility(View.GONE);
                    owner.noBookingText.setText(Html.fromHtml("Your <b>PAID</b> booking list is empty"));

                    // When offline, no request is made; the dialog and the no-result card are
                    // shown instead.
                    if (!owner.networkHelper.isNetworkConnected()) {
                        owner.noInternetDialog.show();
                        owner.noResultCard.setVisibility(View.VISIBLE);
                    } else {
                        owner.loadBookings("https://manage.travel-app.example/api/v2/user/mybookings/paid");
                    }
                }
                break;
            case R.id.pending_book_radio:
                if (owner.loggedIn) {
                    owner.bookingList.setVisibility(View.GONE);
                    owner.noBookingLayout.setVisibility(View.GONE);
                    owner.noBookingText.setText(Html.fromHtml("Your <b>PENDING</b> booking list is empty"));

                    if (!owner.networkHelper.isNetworkConnected()) {
                        owner.noInternetDialog.show();
                        owner.noResultCard.setVisibility(View.VISIBLE);
                    } else {
                        owner.loadBookings("https://manage.travel-app.example/api/v2/user/mybookings/pending");
                    }
                }
                break;
            case R.id.initiated_book_radio:
                if (owner.loggedIn) {
                    owner.bookingList.setVisibility(View.GONE);
                    owner.noBookingLayout.setVisibility(View.GONE);
                    owner.noBookingText.setText(Html.fromHtml("Your <b>INITIATED</b> booking list is empty"));

                    if (!owner.networkHelper.isNetworkConnected()) {
                        owner.noInternetDialog.show();
                        owner.noResultCard.setVisibility(View.VISIBLE);
                    } else {
                        owner.loadBookings("https://manage.travel-app.example/api/v2/user/mybookings/initiated");
                    }
                }
                break;
            case R.id.cancel_book_radio:
                if (owner.loggedIn) {
                    owner.bookingList.setVisibility(View.GONE);
                    owner.noBookingLayout.setVisibility(View.GONE);
                    owner.noBookingText.setText(Html.fromHtml("Your <b>CANCELLED</b> booking list is empty"));

                    if (!owner.networkHelper.isNetworkConnected()) {
                        owner.noInternetDialog.show();
                        owner.noResultCard.setVisibility(View.VISIBLE);
                    } else {
                        owner.loadBookings("https://manage.travel-app.example/api/v2/user/mybookings/canceled");
                    }
                }
                break;
        }
    }
}
