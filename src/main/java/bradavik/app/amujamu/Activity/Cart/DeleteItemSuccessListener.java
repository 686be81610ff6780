/*
 * Handles the server reply to an item deletion. It toasts the outcome, refreshes the cart through
 * fetchCart only on success, and always hides the loading animation.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class DeleteItemSuccessListener implements Listener<JSONObject> {
    final CartFragment cartFragment;

    DeleteItemSuccessListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Success needs "data.success" to read as true. False, a missing key or an unreadable
            // value all end in the same error toast.
            if (response.getJSONObject("data").getBoolean("success")) {
                Toast.makeText(cartFragment.getContext(), "Item deleted", Toast.LENGTH_SHORT).show();
                cartFragment.fetchCart();
            } else {
                Toast.makeText(cartFragment.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(cartFragment.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        cartFragment.loadingAnimation.setVisibility(View.GONE);
    }
}
