/*
 * Sets the activity's title field to the entry of titleOptions at the clicked position.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.AdapterView;

class TitleSelectedListener implements AdapterView.OnItemClickListener {
    final NextLevelBookingActivity activity;

    TitleSelectedListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        String selectedItem = adapterView.getItemAtPosition(i).toString();
        // Indexes titleOptions by the click position, so that list needs one entry for each item,
        // at the same position as in the clicked list.
        activity.title = activity.titleOptions.get(i);
    }
}
