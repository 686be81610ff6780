/*
 * Keeps the search screen's category selection in step with a multi-choice dialog: each tick or
 * untick updates the checked array and the activity's parallel lists of selected positions and
 * names.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class CategoryChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final SearchResultActivity activity;
    final boolean[] checked;

    CategoryChoiceListener(SearchResultActivity activity, boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        checked[which] = isChecked;
        String availableItem = activity.categoryLabels.get(which);
        if (!isChecked) {
            for (int j = 0; j < activity.categoryIds.size(); j++) {
                // The stored ids are dialog positions, not server ids. Only the first match is
                // removed, so a duplicated position would leave one copy behind.
                if (which == activity.categoryIds.get(j)) {
                    activity.categoryIds.remove(j);
                    break;
                }
            }
            for (int j = 0; j < activity.categoryNames.size(); j++) {
                if (availableItem.equals(activity.categoryNames.get(j))) {
                    activity.categoryNames.remove(j);
                    break;
                }
            }
        } else {
            // Ticking appends to the end, so both lists grow in selection order. For example,
            // ticking positions 2 then 0 gives ids [2, 0].
            activity.categoryIds.add(which);
            activity.categoryNames.add(availableItem);
        }
    }
}
