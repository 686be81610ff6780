package app.ads;

import android.view.View;

/**
 * Only hides the loader. No other view changes when the request fails.
 */
class SearchBoxErrorListener implements c.b.a.s.a_2 {
    final SearchBoxFragment fragment;

    SearchBoxErrorListener(SearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.b.a.x error) {
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
