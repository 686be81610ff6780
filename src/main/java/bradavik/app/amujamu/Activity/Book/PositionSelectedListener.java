/*
 * Records the clicked list position as the activity's selectedCardIndex.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.AdapterView;

class PositionSelectedListener implements AdapterView.OnItemClickListener {
    final NextLevelBookingActivity activity;

    PositionSelectedListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        String selectedItem = adapterView.getItemAtPosition(i).toString();
        // The adapter position is stored as is, with no offset, so it points to whatever item sits
        // at that position in the clicked list.
        activity.selectedCardIndex = i;
    }
}
