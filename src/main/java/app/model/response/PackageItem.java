package app.model.response;

/**
 * One booked package line: its name, how many were booked, the price and its currency.
 */
public class PackageItem {
    private String name;
    private int quantity;
    private double price;
    private String currency;

    public PackageItem(String name, int quantity, double price, String currency) {
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
