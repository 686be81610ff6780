/*
 * Tag click handler, set up as a TagClickListener, that opens tour details.
 */
package bradavik.app.amujamu.Activity.MainPage;

import com.github.tommykw.tagview.TagView;

import app.model.SearchItem;

/**
 * A featured tour tag opens that tour's details.
 */
class SearchTagRemoveListener implements TagView.TagClickListener<SearchItem> {
    final SearchActivity activity;

    SearchTagRemoveListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(SearchItem item) {
        // The id goes through as an int and the image is not passed.
        activity.openTourDetails(item.getName(), item.getId());
    }
}
