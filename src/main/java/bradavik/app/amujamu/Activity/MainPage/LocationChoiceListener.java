/*
 * Mirrors each tick in the search screen's location dialog into the checked array and the
 * activity's parallel lists of selected destination positions and names.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class LocationChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final SearchResultActivity activity;
    final boolean[] checked;

    LocationChoiceListener(SearchResultActivity activity, boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        checked[which] = isChecked;
        String availableItem = activity.destinationLabels.get(which);
        if (!isChecked) {
            for (int j = 0; j < activity.destinationIds.size(); j++) {
                // Matches on the dialog position, not a server id, and removes only the first
                // match. The name list is searched separately by label text.
                if (which == activity.destinationIds.get(j)) {
                    activity.destinationIds.remove(j);
                    break;
                }
            }
            for (int j = 0; j < activity.destinationNames.size(); j++) {
                if (availableItem.equals(activity.destinationNames.get(j))) {
                    activity.destinationNames.remove(j);
                    break;
                }
            }
        } else {
            // Checking appends to both lists, so they stay the same length and follow selection
            // order. For example, ticking 1 then 3 gives ids [1, 3].
            activity.destinationIds.add(which);
            activity.destinationNames.add(availableItem);
        }
    }
}
