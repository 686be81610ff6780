package bradavik.app.amujamu.Activity.User;

import android.view.View;
import android.widget.AdapterView;

class CountrySelectListener implements AdapterView.OnItemClickListener {

    final UserUpdateInfoActivity activity;

    CountrySelectListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item=parent.getItemAtPosition(position).toString();


        // The picked name indexes countryCodes (the position counts in the filtered list); picking
        // the placeholder sets "0".
        activity.countryCode=activity.countryCodes.get(activity.countryNames.indexOf(item));

    }
}
