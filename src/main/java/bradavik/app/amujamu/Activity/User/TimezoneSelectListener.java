package bradavik.app.amujamu.Activity.User;

import android.view.View;
import android.widget.AdapterView;

class TimezoneSelectListener implements AdapterView.OnItemClickListener {

    final UserUpdateInfoActivity activity;

    TimezoneSelectListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item=parent.getItemAtPosition(position).toString();


        activity.timezoneCode=activity.timezoneLabels.get(position);
        // Only this second assignment survives, so timezoneCode ends up as the timezoneNames entry
        // at the list position.
        activity.timezoneCode=activity.timezoneNames.get(position);

    }
}
