/*
 * When a country is picked, stores its code and runs checkCashAvailability for it.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.AdapterView;

class CountryCodeSelectedListener implements AdapterView.OnItemClickListener {
    final NextLevelBookingActivity activity;

    CountryCodeSelectedListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        String selectedItem = adapterView.getItemAtPosition(i).toString();
        // Indexes countryCodes by the clicked position, so it must line up with the list's items;
        // CountryListResponseListener puts the placeholder code "0" at index 0.
        activity.selectedCountryCode = activity.countryCodes.get(i);
        activity.checkCashAvailability(activity.selectedCountryCode);
    }
}
