/*
 * Builds the text the tag view shows for each SearchItem from its name and tour count.
 */
package bradavik.app.amujamu.Activity.MainPage;

import app.model.SearchItem;

class SearchTagTransfer implements com.github.tommykw.tagview.DataTransform<SearchItem> {
    final SearchResponseListener searchListener;

    SearchTagTransfer(SearchResponseListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public String transfer(SearchItem tags) {
        // For example, the name "Paris" with tour count 12 gives "Paris (12)".
        return tags.getName() + " (" + tags.getTourCount() + ")";
    }
}
