package bradavik.app.amujamu.Activity.Cart;

import android.view.View;
import android.widget.Toast;

import c.b.a.s.a_2;
import c.b.a.x;

class ErrorToastListener implements a_2 {
    final CartFragment cartFragment;

    ErrorToastListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    /**
     * Every failure gets one generic toast without error details; the loader hides first.
     */
    @Override
    public void a(x error) {
        cartFragment.loadingAnimation.setVisibility(View.GONE);
        Toast.makeText(cartFragment.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
    }
}
