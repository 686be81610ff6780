/*
 * Builds a removal payload for one cart row and passes it to the CartFragment's remove dialog
 * rather than deleting the item directly.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartItemDeleteClickListener implements View.OnClickListener {
    final CartTourAdapter adapter;
    final CartTourItem item;

    CartItemDeleteClickListener(CartTourAdapter adapter, CartTourItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The payload has the shape tours, an array of one object holding id, date and a
        // one-element packages array. For example, tour 12 with package 7 gives
        // {"tours":[{"id":12,"date":…,"packages":[7]}]}.
        JSONObject tourData = new JSONObject();

        try {
            // tour object
            JSONArray tourArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            JSONArray packageArray = new JSONArray();
            packageArray.put(item.getPackageId());
            jsonObject.put("id", item.getTourId());
            jsonObject.put("date", item.getDate());
            jsonObject.put("packages", packageArray);

            tourArray.put(jsonObject);
            tourData.put("tours", tourArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((CartFragment) adapter.presenter).showRemoveDialog(tourData);

    }
}
