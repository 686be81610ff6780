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


        // The position indexes countryCodes directly; picking the placeholder sets "0".
        activity.countryCode=activity.countryCodes.get(position);

    }
}
