/*
 * Editor callback of the search field that sends the IME search action or a hardware Enter to
 * performSearch.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key, or Enter, runs the search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends both down and up events; searching only on down, or when no
            // event comes, runs one search per press.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.performSearch();
            }
            // Up events are still consumed, so Enter does nothing further.
            return true;
        }
        return false;
    }
}
