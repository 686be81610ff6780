/*
 * Long-click handler that asks SearchActivity to paste from the clipboard. It returns false, so
 * the long click is not consumed.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchLongClickListener implements View.OnLongClickListener {
    final SearchActivity activity;

    SearchLongClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.pasteFromClipboard();
        return false;
    }
}
