/*
 * Country-change callback for the country code picker on the profile-update screen; it reads the
 * selected country's name but changes no activity state.
 */
package bradavik.app.amujamu.Activity.User;

import com.rilixtech.CountryCodePicker;

class CountryPickerListener implements CountryCodePicker.OnCountryChangeListener {

    final UserUpdateInfoActivity activity;

    CountryPickerListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected(com.rilixtech.Country picker) {


        picker.getName();
    }
}
