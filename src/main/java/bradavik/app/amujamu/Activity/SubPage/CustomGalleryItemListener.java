package bradavik.app.amujamu.Activity.SubPage;

import android.app.Activity;
import android.content.Intent;

import app.adapter.LocalGalleryAdapter;

/**
 * In multi-pick mode a tap toggles the image's selection; in single-pick mode it returns that one
 * path to the caller under "all_path".
 */
class CustomGalleryItemListener implements LocalGalleryAdapter.ItemClickListener {

    final CustomGalleryActivity activity;

    CustomGalleryItemListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, LocalGalleryAdapter.GalleryViewHolder holder) {
        if (activity.galleryAdapter.isSelectionMode()) {
            activity.galleryAdapter.toggleSelection(holder, position);
        } else {
            String[] paths = {activity.galleryAdapter.getItem(position).text};
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("all_path", paths));
            activity.finish();
        }
    }
}
