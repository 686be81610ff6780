package app.ads;

import android.view.View;

/**
 * Only hides the loader. No other view changes when the request fails.
 */
class AcceptedErrorListener implements c.b.a.s.a_2 {
    final AcceptedTransactionFragment fragment;

    AcceptedErrorListener(AcceptedTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.b.a.x error) {
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
