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
        // of the picked label (the position counts in the filtered list).
        activity.timezoneCode=activity.timezoneNames.get(activity.timezoneLabels.indexOf(item));

    }
}
