package app.model;

/**
 * A booked quantity of a package, e.g. 2 of "Adult".
 */
public class QuantityItem {
    private int id;
    private String name;
    private int quantity;

    public QuantityItem(int id, String name, int quantity) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }
}
