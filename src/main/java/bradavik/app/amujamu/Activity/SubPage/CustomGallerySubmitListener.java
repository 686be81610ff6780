/*
 * Copies the text of every selected gallery item into a String array and returns it as the
 * activity result, then closes the screen.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import bradavik.app.amujamu.Support.TextToggleState;

/**
 * Returns the paths of the selected images to the caller under "all_path".
 */
class CustomGallerySubmitListener implements View.OnClickListener {

    final CustomGalleryActivity activity;

    CustomGallerySubmitListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<TextToggleState> selected = activity.galleryAdapter.getSelectedItems();
        // With nothing selected the array is empty, and the caller still receives RESULT_OK.
        String[] paths = new String[selected.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = selected.get(i).text;
        }
        // This is the same "all_path" key that a single-pick tap uses, so a caller reads one extra
        // in both modes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("all_path", paths));
        activity.finish();
    }
}
