/*
 * Tag click handler that opens a destination from a SearchItem.
 */
package bradavik.app.amujamu.Activity.MainPage;

import com.github.tommykw.tagview.TagView;

import app.model.SearchItem;

/**
 * A popular destination tag opens that destination's page.
 */
class SearchTagClickListener implements TagView.TagClickListener<SearchItem> {
    final SearchActivity activity;

    SearchTagClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(SearchItem item) {
        // Concatenating with "" turns id 42 into the text 42 that openDestination takes.
        activity.openDestination(item.getName(), "" + item.getId(), item.getImage());
    }
}
