/*
 * Wraps a list of CartItem entries; the no-argument constructor leaves that list null.
 */
package app.model.response;

import java.util.ArrayList;

public class ItemWrapper {
    private ArrayList<CartItem> items;

    public ItemWrapper() {
    }

    public ItemWrapper(ArrayList<CartItem> items) {
        this.items = items;
    }

    public ArrayList<CartItem> getItems() {
        return items;
    }
}
