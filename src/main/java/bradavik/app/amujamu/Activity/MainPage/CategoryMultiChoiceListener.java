/*
 * Checkbox callback of the category dialog. Each tick or untick updates three things in one step:
 * the shared checked array, the index list and the name list. All of them belong to the caller, so
 * the caller sees each change at once.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

/**
 * Keeps selectedCategoryIndices (dialog positions) and selectedCategories in step with the
 * category checkboxes.
 */
class CategoryMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final TourListActivity activity;
    final boolean[] checked;

    CategoryMultiChoiceListener(TourListActivity activity, boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The array is written in place, so the array the caller passed in shows the new state.
        checked[which] = isChecked;
        String name = activity.categoryNames.get(which);
        if (isChecked) {
            activity.selectedCategoryIndices.add(which);
            activity.selectedCategories.add(name);
        } else {
            // Integer.valueOf forces remove(Object); with a plain int, unticking position 3 while
            // the list holds [5, 3] would try to remove index 3 and throw, not remove the value 3.
            activity.selectedCategoryIndices.remove(Integer.valueOf(which));
            activity.selectedCategories.remove(name);
        }
    }
}
