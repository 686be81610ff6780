package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.s.a_2;
import c.b.a.x;

class CartErrorListener2 implements a_2 {
    final CartFragment cartFragment;

    CartErrorListener2(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void a(x error) {
        error.printStackTrace();
        // The body is read only when error.a and error.a.b are both non-null; a non-JSON body or
        // missing message is only logged.
        if (!(error.a == null || error.a.b == null)) {
            String responseBody = new String(error.a.b);
            try {
                new JSONObject(responseBody).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cartFragment.loadingAnimation.setVisibility(View.GONE);
    }
}
