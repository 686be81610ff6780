/*
 * Opens the tour details screen for a cart row. It passes the tour id as a string under "id" and
 * the tour name under "TITLE".
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;

class CartItemDetailsClickListener implements View.OnClickListener {
    final CartTourAdapter adapter;
    final CartTourItem item;

    CartItemDetailsClickListener(CartTourAdapter adapter, CartTourItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent detailIntent = new Intent(adapter.context, TourDetailsActivity.class);
        // Appending an empty string turns the id into text, so the details screen has to read it
        // as a String extra.
        detailIntent.putExtra("id", item.getTourId() + "");
        detailIntent.putExtra("TITLE", item.getTourName());
        adapter.context.startActivity(detailIntent);
    }
}
