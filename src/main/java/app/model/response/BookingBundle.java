/*
 * Value type for a booking bundle: code, name, type, URL, amount with currency, and a list of
 * PackageItem entries.
 */
package app.model.response;

import java.util.ArrayList;

public class BookingBundle {
    private String code;
    private String name;
    private String type;
    private String url;
    private double amount; //primitive
    private String currency;

    private ArrayList<PackageItem> items;

    /**
     * Private, so code outside this class must build bundles through the full constructor.
     */
    private BookingBundle() {
    }

    public BookingBundle(String code, String name, String type, String url, double amount, String currency, ArrayList<PackageItem> items) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.url = url;
        this.amount = amount;
        this.currency = currency;
        this.items = items;
    }

    public String getUrl() {
        return url;
    }

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ArrayList<PackageItem> getItems() {
        // Returns the stored list itself, not a copy, so changes made by callers show in the
        // bundle.
        return items;
    }

    public double getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }
}
