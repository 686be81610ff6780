/*
 * On any click, closes the full-screen image viewer by finishing the activity passed to its
 * constructor.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class ImageFullViewCloseListener implements View.OnClickListener{

    final ImageFullViewActivity activity;

    ImageFullViewCloseListener(ImageFullViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
